/*
 * Binds RefundFeeRuleGMJCActivity's ten annotated view fields to the layout and routes taps on the
 * close icon and the booking button to onViewClicked through debouncing listeners. closeView and
 * bookingView are kept so unbind can detach those listeners after clearing every field on the
 * activity.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class RefundFeeRuleGMJCActivity_ViewBinding implements Unbinder {
  private RefundFeeRuleGMJCActivity target;

  private View closeView;

  private View bookingView;

  @UiThread
  public RefundFeeRuleGMJCActivity_ViewBinding(final RefundFeeRuleGMJCActivity target,
      View source) {
    this.target = target;

    View view;
    // Clickable views go through findRequiredView and castView separately, so the untyped View can
    // also take the listener. Plain fields use findRequiredViewAsType in one step. A missing id or
    // a wrong type throws, naming the field.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // A second tap that arrives before the first is handled is dropped, so a quick double tap on
    // booking cannot run proceedBooking twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views have no click handlers, so only their fields are assigned.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRefundTicket = Utils.findRequiredViewAsType(source, R.id.tv_refund_ticket, "field 'tvRefundTicket'", TextView.class);
    target.tvChangeTicket = Utils.findRequiredViewAsType(source, R.id.tv_change_ticket, "field 'tvChangeTicket'", TextView.class);
    target.llChangeTicket = Utils.findRequiredViewAsType(source, R.id.ll_change_ticket, "field 'llChangeTicket'", LinearLayout.class);
    target.tvEndorse = Utils.findRequiredViewAsType(source, R.id.tv_endorse, "field 'tvEndorse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_booking, "field 'btnBooking' and method 'onViewClicked'");
    target.btnBooking = Utils.castView(view, R.id.btn_booking, "field 'btnBooking'", Button.class);
    bookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCabin = Utils.findRequiredViewAsType(source, R.id.tv_cabin, "field 'tvCabin'", TextView.class);
    target.relBottom = Utils.findRequiredViewAsType(source, R.id.rel_bottom, "field 'relBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundFeeRuleGMJCActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call, before the
    // retained listener views are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.tvRefundTicket = null;
    target.tvChangeTicket = null;
    target.llChangeTicket = null;
    target.tvEndorse = null;
    target.btnBooking = null;
    target.tvPrice = null;
    target.tvCabin = null;
    target.relBottom = null;

    // Removing the listeners stops the retained views from holding the activity through the target
    // captured by the anonymous listener classes.
    closeView.setOnClickListener(null);
    closeView = null;
    bookingView.setOnClickListener(null);
    bookingView = null;
  }
}
