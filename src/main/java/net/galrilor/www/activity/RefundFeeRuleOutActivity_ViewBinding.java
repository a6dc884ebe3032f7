/*
 * Connects a RefundFeeRuleOutActivity to the views of an inflated layout. The constructor looks up
 * each required view by id under source, casts it and stores it in the activity's field. It also
 * wires the close image and the booking button so that clicks on either reach the activity's
 * onViewClicked with the clicked view. unbind reverses this by clearing every field and click
 * listener set here, and it may run only once per binding.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;

public class RefundFeeRuleOutActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which also uses it as the bound flag: null means the bindings were
   * already cleared.
   */
  private RefundFeeRuleOutActivity target;

  /**
   * The close and booking views are kept so unbind can detach the listeners set here after the
   * activity's own fields have been nulled.
   */
  private View closeView;

  private View bookingView;

  @UiThread
  public RefundFeeRuleOutActivity_ViewBinding(final RefundFeeRuleOutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this description when the layout has no view
    // with this id, so a layout missing iv_close stops the bind at its first step.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has handled the current one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRefundTicket = Utils.findRequiredViewAsType(source, R.id.tv_refund_ticket, "field 'tvRefundTicket'", TextView.class);
    target.llRefundTicket = Utils.findRequiredViewAsType(source, R.id.ll_refund_ticket, "field 'llRefundTicket'", LinearLayout.class);
    target.tvChangeTicket = Utils.findRequiredViewAsType(source, R.id.tv_change_ticket, "field 'tvChangeTicket'", TextView.class);
    target.llChangeTicket = Utils.findRequiredViewAsType(source, R.id.ll_change_ticket, "field 'llChangeTicket'", LinearLayout.class);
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
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundFeeRuleOutActivity target = this.target;
    // A second unbind call fails here instead of clearing an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.tvRefundTicket = null;
    target.llRefundTicket = null;
    target.tvChangeTicket = null;
    target.llChangeTicket = null;
    target.btnBooking = null;
    target.tvPrice = null;
    target.tvCabin = null;
    target.relBottom = null;
    target.svContainer = null;

    closeView.setOnClickListener(null);
    closeView = null;
    bookingView.setOnClickListener(null);
    bookingView = null;
  }
}
