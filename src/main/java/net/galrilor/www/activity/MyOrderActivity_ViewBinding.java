/*
 * Connects MyOrderActivity's fields to the views of its layout: a title bar, five tab rows
 * (ll_all, ll_wait_pay, ll_wait_ticket, ll_complete, ll_cancel), each paired with a text view and
 * an image view, an error area with a retry button, and a RecyclerView inside a
 * SwipeRefreshLayout. The constructor looks up each id in source and fails at once on a missing or
 * mistyped view. The retry button and the five rows also get a listener that forwards to the
 * activity's onViewClicked, which has to tell them apart by view id. unbind releases all of this
 * exactly once.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

public class MyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings are already
   * released.
   */
  private MyOrderActivity target;

  /**
   * These six view references are kept only so that unbind can detach their click listeners.
   */
  private View retryView;

  private View allView;

  private View waitPayView;

  private View waitTicketView;

  private View completeView;

  private View cancelView;

  /**
   * Must run on the UI thread once the activity's layout exists, because every id is resolved
   * inside source.
   */
  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing, or if the view is
    // not of the given class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay, "field 'tvWaitPay'", TextView.class);
    target.tvWaitTicket = Utils.findRequiredViewAsType(source, R.id.tv_wait_ticket, "field 'tvWaitTicket'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    // The retry button is fetched as a plain View first, so the same object can be both cast into
    // btnRetry and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onViewClicked'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    retryView = view;
    // The debouncing listener drops a click that arrives before the main thread has run again, so
    // repeated taps do not call onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'llNetError'", LinearLayout.class);
    target.relError = Utils.findRequiredViewAsType(source, R.id.rel_error, "field 'relError'", RelativeLayout.class);
    // The list and its refresh container are bound only as fields; any adapter or refresh listener
    // has to be attached by the activity itself.
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
    // Each tab row is clickable through its LinearLayout, not its text or image, so the whole row
    // forwards its tap to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onViewClicked'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWaitPay = Utils.findRequiredViewAsType(source, R.id.iv_wait_pay, "field 'ivWaitPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wait_pay, "field 'llWaitPay' and method 'onViewClicked'");
    target.llWaitPay = Utils.castView(view, R.id.ll_wait_pay, "field 'llWaitPay'", LinearLayout.class);
    waitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWaitTicket = Utils.findRequiredViewAsType(source, R.id.iv_wait_ticket, "field 'ivWaitTicket'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wait_ticket, "field 'llWaitTicket' and method 'onViewClicked'");
    target.llWaitTicket = Utils.castView(view, R.id.ll_wait_ticket, "field 'llWaitTicket'", LinearLayout.class);
    waitTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivComplete = Utils.findRequiredViewAsType(source, R.id.iv_complete, "field 'ivComplete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_complete, "field 'llComplete' and method 'onViewClicked'");
    target.llComplete = Utils.castView(view, R.id.ll_complete, "field 'llComplete'", LinearLayout.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_cancel, "field 'llCancel' and method 'onViewClicked'");
    target.llCancel = Utils.castView(view, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    cancelView = view;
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
    MyOrderActivity target = this.target;
    // A second call throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the guard above trips on any later call.
    this.target = null;

    // Each bound field on the activity becomes null, so code that runs after this sees no views.
    target.titleBar = null;
    target.tvAll = null;
    target.tvWaitPay = null;
    target.tvWaitTicket = null;
    target.tvComplete = null;
    target.tvCancel = null;
    target.ivEmpty = null;
    target.btnRetry = null;
    target.llNetError = null;
    target.relError = null;
    target.rvOrder = null;
    target.swipeRefresh = null;
    target.ivAll = null;
    target.llAll = null;
    target.ivWaitPay = null;
    target.llWaitPay = null;
    target.ivWaitTicket = null;
    target.llWaitTicket = null;
    target.ivComplete = null;
    target.llComplete = null;
    target.ivCancel = null;
    target.llCancel = null;

    // Removes the listeners, which capture the activity, so the retained views no longer keep the
    // activity reachable.
    retryView.setOnClickListener(null);
    retryView = null;
    allView.setOnClickListener(null);
    allView = null;
    waitPayView.setOnClickListener(null);
    waitPayView = null;
    waitTicketView.setOnClickListener(null);
    waitTicketView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
