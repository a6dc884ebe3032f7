/*
 * Connects ChoosePassengerActivity's fields to the views found in a given root view and sends
 * clicks on the retry button and bottom bar to its onViewClicked. All lookups happen in the
 * constructor; unbind clears the fields and listeners, and may run only once.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

public class ChoosePassengerActivity_ViewBinding implements Unbinder {
  /**
   * Reference to the bound activity; set to null by unbind to record that bindings are gone.
   */
  private ChoosePassengerActivity target;

  /**
   * These two views had listeners attached, so unbind keeps them to remove those listeners.
   */
  private View btnRetryView;
  private View relBottomView;

  @UiThread
  public ChoosePassengerActivity_ViewBinding(final ChoosePassengerActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: each id must be present in source and match the stated class, or binding
    // fails naming the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onViewClicked'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    btnRetryView = view;
    // Rapid repeat clicks are filtered by the debouncing listener before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'llNetError'", LinearLayout.class);
    target.relError = Utils.findRequiredViewAsType(source, R.id.rel_error, "field 'relError'", RelativeLayout.class);
    target.rvPassenger = Utils.findRequiredViewAsType(source, R.id.rv_passenger, "field 'rvPassenger'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rel_bottom, "field 'relBottom' and method 'onViewClicked'");
    target.relBottom = Utils.castView(view, R.id.rel_bottom, "field 'relBottom'", RelativeLayout.class);
    relBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pull-to-refresh layout is the last view bound.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePassengerActivity target = this.target;
    // Calling unbind twice throws IllegalStateException, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivEmpty = null;
    target.btnRetry = null;
    target.llNetError = null;
    target.relError = null;
    target.rvPassenger = null;
    target.relBottom = null;
    target.swipeRefresh = null;

    // Detaching listeners here means taps after unbind no longer call into the activity.
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
    relBottomView.setOnClickListener(null);
    relBottomView = null;
  }
}
