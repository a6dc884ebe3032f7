/*
 * Wires MeFragment to its layout. The constructor finds each of the seven views in source, stores
 * the label in target.tvLoginState, keeps its own reference to every view, and gives each one a
 * listener that forwards the tap to target.onViewClicked. unbind undoes all of this once; a second
 * call finds target null and throws.
 */
package net.galrilor.www.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;

/**
 * Binds MeFragment's entries; every one of them also sends its clicks to onViewClicked.
 */
public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * Kept only so that unbind can detach the listeners later.
   */
  private View viewTvLoginState;
  private View viewLlMyOrder;
  private View viewLlCommonPassenger;
  private View viewLlAccountManager;
  private View viewLlMessage;
  private View viewLlFeedback;
  private View viewLlSettings;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the description string
    // goes into that error message.
    view = Utils.findRequiredView(source, R.id.tv_login_state, "field 'tvLoginState' and method 'onViewClicked'");
    // Fails if the view is not a TextView, so changing its type in the layout needs a matching
    // field type.
    target.tvLoginState = Utils.castView(view, R.id.tv_login_state, "field 'tvLoginState'", TextView.class);
    viewTvLoginState = view;
    // The debouncing listener ignores further clicks until a re-enable it posts to the main thread
    // has run, so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The entries below get only a listener; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.ll_my_order, "method 'onViewClicked'");
    viewLlMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_common_passenger, "method 'onViewClicked'");
    viewLlCommonPassenger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_manager, "method 'onViewClicked'");
    viewLlAccountManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onViewClicked'");
    viewLlMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
    viewLlFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings, "method 'onViewClicked'");
    viewLlSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a later call fails at the check above instead of touching
    // nulled views.
    this.target = null;

    target.tvLoginState = null;

    // Each listener holds target, so detaching them lets the fragment be collected even while the
    // views are still referenced elsewhere.
    viewTvLoginState.setOnClickListener(null);
    viewTvLoginState = null;
    viewLlMyOrder.setOnClickListener(null);
    viewLlMyOrder = null;
    viewLlCommonPassenger.setOnClickListener(null);
    viewLlCommonPassenger = null;
    viewLlAccountManager.setOnClickListener(null);
    viewLlAccountManager = null;
    viewLlMessage.setOnClickListener(null);
    viewLlMessage = null;
    viewLlFeedback.setOnClickListener(null);
    viewLlFeedback = null;
    viewLlSettings.setOnClickListener(null);
    viewLlSettings = null;
  }
}
