/*
 * Connects each view in the order-detail layout to its matching field on a MyOrderDetailActivity,
 * and removes those links again. The constructor finds every view by id in the source view, casts
 * it, and stores it on the target. It routes clicks from eight views (retry, ticket info, refund,
 * check-in, refund rule, customer phone, pay now and cancel order) to the target's onViewClicked.
 * unbind undoes this in two steps: it nulls every target field, then detaches and drops the eight
 * click listeners. Calling unbind a second time fails.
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
import net.galrilor.www.view.TitleBarView;

public class MyOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind. A null value is how unbind detects
   * that it already ran.
   */
  private MyOrderDetailActivity target;

  /**
   * Each of these eight View fields keeps its own copy of a clickable view, separate from the
   * target's typed field. This lets unbind still reach the view to remove its listener after the
   * target fields have been nulled.
   */
  private View viewBtnRetry;

  private View viewRelTicketInfo;

  private View viewBtnRefund2;

  private View viewBtnCheckIn;

  private View viewTvRefundRule;

  private View viewTvCustomerPhone;

  private View viewBtnPayNow;

  private View viewBtnCancelOrder;

  @UiThread
  public MyOrderDetailActivity_ViewBinding(final MyOrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in four steps: find it untyped, cast it into the target
    // field, save it in the matching view field, then attach the click listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    // The description names both the field and the click method, so an error for a missing retry
    // button points to both.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onViewClicked'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    viewBtnRetry = view;
    // All eight clickable views pass the clicked view to the same onViewClicked. That method has
    // to tell the sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'llNetError'", LinearLayout.class);
    target.relError = Utils.findRequiredViewAsType(source, R.id.rel_error, "field 'relError'", RelativeLayout.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    // line is stored as a plain View, so it gets no cast and no type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvTicketNum = Utils.findRequiredViewAsType(source, R.id.tv_ticket_num, "field 'tvTicketNum'", TextView.class);
    target.tvCheckTicket = Utils.findRequiredViewAsType(source, R.id.tv_check_ticket, "field 'tvCheckTicket'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_ticket_info, "field 'relTicketInfo' and method 'onViewClicked'");
    target.relTicketInfo = Utils.castView(view, R.id.rel_ticket_info, "field 'relTicketInfo'", RelativeLayout.class);
    viewRelTicketInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTicketTips = Utils.findRequiredViewAsType(source, R.id.tv_ticket_tips, "field 'tvTicketTips'", TextView.class);
    target.llOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    target.llFlightInfo = Utils.findRequiredViewAsType(source, R.id.ll_flight_info, "field 'llFlightInfo'", LinearLayout.class);
    target.llPassenger = Utils.findRequiredViewAsType(source, R.id.ll_passenger, "field 'llPassenger'", LinearLayout.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
    target.tvDeliveryMethod = Utils.findRequiredViewAsType(source, R.id.tv_deliveryMethod, "field 'tvDeliveryMethod'", TextView.class);
    target.tvRecipientsName = Utils.findRequiredViewAsType(source, R.id.tv_recipientsName, "field 'tvRecipientsName'", TextView.class);
    target.tvRecipientsPhone = Utils.findRequiredViewAsType(source, R.id.tv_recipientsPhone, "field 'tvRecipientsPhone'", TextView.class);
    target.tvRecipientsAddress = Utils.findRequiredViewAsType(source, R.id.tv_recipientsAddress, "field 'tvRecipientsAddress'", TextView.class);
    target.llDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.ll_delivery_address, "field 'llDeliveryAddress'", LinearLayout.class);
    target.tvAdultMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_adult_member_price, "field 'tvAdultMemberPrice'", TextView.class);
    target.relAdultMember = Utils.findRequiredViewAsType(source, R.id.rel_adult_member, "field 'relAdultMember'", RelativeLayout.class);
    target.tvAdultPrice = Utils.findRequiredViewAsType(source, R.id.tv_adult_price, "field 'tvAdultPrice'", TextView.class);
    target.relAdult = Utils.findRequiredViewAsType(source, R.id.rel_adult, "field 'relAdult'", RelativeLayout.class);
    target.tvChildMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_child_member_price, "field 'tvChildMemberPrice'", TextView.class);
    target.relChildMember = Utils.findRequiredViewAsType(source, R.id.rel_child_member, "field 'relChildMember'", RelativeLayout.class);
    target.tvChildPrice = Utils.findRequiredViewAsType(source, R.id.tv_child_price, "field 'tvChildPrice'", TextView.class);
    target.relChild = Utils.findRequiredViewAsType(source, R.id.rel_child, "field 'relChild'", RelativeLayout.class);
    target.tvAdultGasPrice = Utils.findRequiredViewAsType(source, R.id.tv_adult_gas_price, "field 'tvAdultGasPrice'", TextView.class);
    target.relAdultGas = Utils.findRequiredViewAsType(source, R.id.rel_adult_gas, "field 'relAdultGas'", RelativeLayout.class);
    target.tvChildGasPrice = Utils.findRequiredViewAsType(source, R.id.tv_child_gas_price, "field 'tvChildGasPrice'", TextView.class);
    target.relChildGas = Utils.findRequiredViewAsType(source, R.id.rel_child_gas, "field 'relChildGas'", RelativeLayout.class);
    target.tvAdultTaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_adult_tax_price, "field 'tvAdultTaxPrice'", TextView.class);
    target.relAdultTax = Utils.findRequiredViewAsType(source, R.id.rel_adult_tax, "field 'relAdultTax'", RelativeLayout.class);
    target.tvChildTaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_child_tax_price, "field 'tvChildTaxPrice'", TextView.class);
    target.relChildTax = Utils.findRequiredViewAsType(source, R.id.rel_child_tax, "field 'relChildTax'", RelativeLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    target.tvTransactionNo = Utils.findRequiredViewAsType(source, R.id.tv_transaction_no, "field 'tvTransactionNo'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.llPayment = Utils.findRequiredViewAsType(source, R.id.ll_payment, "field 'llPayment'", LinearLayout.class);
    // The refund button follows the same find, cast, save and listen steps as the retry button
    // above.
    view = Utils.findRequiredView(source, R.id.btn_refund2, "field 'btnRefund2' and method 'onViewClicked'");
    target.btnRefund2 = Utils.castView(view, R.id.btn_refund2, "field 'btnRefund2'", Button.class);
    viewBtnRefund2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_in, "field 'btnCheckIn' and method 'onViewClicked'");
    target.btnCheckIn = Utils.castView(view, R.id.btn_check_in, "field 'btnCheckIn'", Button.class);
    viewBtnCheckIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_refund_rule, "field 'tvRefundRule' and method 'onViewClicked'");
    target.tvRefundRule = Utils.castView(view, R.id.tv_refund_rule, "field 'tvRefundRule'", TextView.class);
    viewTvRefundRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_phone, "field 'tvCustomerPhone' and method 'onViewClicked'");
    target.tvCustomerPhone = Utils.castView(view, R.id.tv_customer_phone, "field 'tvCustomerPhone'", TextView.class);
    viewTvCustomerPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRule = Utils.findRequiredViewAsType(source, R.id.ll_rule, "field 'llRule'", LinearLayout.class);
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_now, "field 'btnPayNow' and method 'onViewClicked'");
    target.btnPayNow = Utils.castView(view, R.id.btn_pay_now, "field 'btnPayNow'", Button.class);
    viewBtnPayNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onViewClicked'");
    target.btnCancelOrder = Utils.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'", Button.class);
    viewBtnCancelOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_title_wait_pay, "field 'tvTitleWaitPay'", TextView.class);
    target.tvTotalPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_total_price2, "field 'tvTotalPrice2'", TextView.class);
    target.relBottom = Utils.findRequiredViewAsType(source, R.id.rel_bottom, "field 'relBottom'", RelativeLayout.class);
    target.relContent = Utils.findRequiredViewAsType(source, R.id.rel_content, "field 'relContent'", RelativeLayout.class);
    target.tvEmptyMsg = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg, "field 'tvEmptyMsg'", TextView.class);
    // llHodo is the last view bound. Any field added to the activity also needs a line here and a
    // matching null in unbind.
    target.llHodo = Utils.findRequiredViewAsType(source, R.id.ll_hodo, "field 'llHodo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view reference the constructor set on the activity, so it no longer holds the
    // old view tree.
    target.titleBar = null;
    target.ivEmpty = null;
    target.btnRetry = null;
    target.llNetError = null;
    target.relError = null;
    target.tvOrderState = null;
    target.tvOrderNo = null;
    target.line = null;
    target.tvTicketNum = null;
    target.tvCheckTicket = null;
    target.relTicketInfo = null;
    target.tvTicketTips = null;
    target.llOrderInfo = null;
    target.llFlightInfo = null;
    target.llPassenger = null;
    target.tvContactName = null;
    target.tvContactPhone = null;
    target.tvDeliveryMethod = null;
    target.tvRecipientsName = null;
    target.tvRecipientsPhone = null;
    target.tvRecipientsAddress = null;
    target.llDeliveryAddress = null;
    target.tvAdultMemberPrice = null;
    target.relAdultMember = null;
    target.tvAdultPrice = null;
    target.relAdult = null;
    target.tvChildMemberPrice = null;
    target.relChildMember = null;
    target.tvChildPrice = null;
    target.relChild = null;
    target.tvAdultGasPrice = null;
    target.relAdultGas = null;
    target.tvChildGasPrice = null;
    target.relChildGas = null;
    target.tvAdultTaxPrice = null;
    target.relAdultTax = null;
    target.tvChildTaxPrice = null;
    target.relChildTax = null;
    target.tvTotalPrice = null;
    target.tvPayMethod = null;
    target.tvTransactionNo = null;
    target.tvPayTime = null;
    target.llPayment = null;
    target.btnRefund2 = null;
    target.btnCheckIn = null;
    target.llBtn = null;
    target.tvRefundRule = null;
    target.tvCustomerPhone = null;
    target.llRule = null;
    target.llBottomBtn = null;
    target.svContainer = null;
    target.btnPayNow = null;
    target.btnCancelOrder = null;
    target.tvTitleWaitPay = null;
    target.tvTotalPrice2 = null;
    target.relBottom = null;
    target.relContent = null;
    target.tvEmptyMsg = null;
    target.llHodo = null;

    // The eight view fields are non-null here, because the constructor only returns after setting
    // all of them. Each listener is removed before its field is dropped.
    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;
    viewRelTicketInfo.setOnClickListener(null);
    viewRelTicketInfo = null;
    viewBtnRefund2.setOnClickListener(null);
    viewBtnRefund2 = null;
    viewBtnCheckIn.setOnClickListener(null);
    viewBtnCheckIn = null;
    viewTvRefundRule.setOnClickListener(null);
    viewTvRefundRule = null;
    viewTvCustomerPhone.setOnClickListener(null);
    viewTvCustomerPhone = null;
    viewBtnPayNow.setOnClickListener(null);
    viewBtnPayNow = null;
    viewBtnCancelOrder.setOnClickListener(null);
    viewBtnCancelOrder = null;
  }
}
