/*
 * Connects EventListActivity's annotated fields to views in the inflated layout and wires the
 * retry button to onViewClicked; unbind reverses each assignment. Each Utils.findRequired* lookup
 * fails if the id is missing or the view has another type, and the field text passed in is used in
 * that error.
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

public class EventListActivity_ViewBinding implements Unbinder {
  private EventListActivity target;

  /**
   * Kept so unbind can remove the listener it installed.
   */
  private View btnRetryView;

  @UiThread
  public EventListActivity_ViewBinding(EventListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    View view;
    // Looked up as a plain View first so the same object can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onViewClicked'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    btnRetryView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, so one tap
    // does not start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View source) {
        target.onViewClicked();
      }
    });
    target.llNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'llNetError'", LinearLayout.class);
    target.relError = Utils.findRequiredViewAsType(source, R.id.rel_error, "field 'relError'", RelativeLayout.class);
    target.rvEvent = Utils.findRequiredViewAsType(source, R.id.rv_event, "field 'rvEvent'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override public void unbind() {
    // The target is cleared first, so a second unbind finds null and throws instead of clearing
    // twice.
    EventListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleBar = null;
    target.ivEmpty = null;
    target.btnRetry = null;
    target.llNetError = null;
    target.relError = null;
    target.rvEvent = null;
    target.swipeRefresh = null;

    // Removing the listener stops the button from calling back into the activity after unbinding.
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
