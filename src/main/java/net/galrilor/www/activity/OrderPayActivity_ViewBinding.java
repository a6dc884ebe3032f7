/*
 * Wires views of a layout into fields of an OrderPayActivity and sends clicks on five of them to
 * its onViewClicked method. The constructor looks up each view by resource id inside the given
 * source view, checks its class and assigns it to the activity, in layout order. unbind later
 * undoes both the assignments and the listeners. The five clickable views are also kept in private
 * fields here, so unbind can still remove their listeners after the activity's fields are nulled.
 * Build once per inflated layout on the UI thread and call unbind at most once.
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
import net.galrilor.www.view.TitleBarView;

public class OrderPayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null in unbind, which is how a second unbind call is
   * detected.
   */
  private OrderPayActivity target;

  /**
   * Held apart from target.relAlipay so unbind can remove the listener after that field is nulled;
   * the four View fields below play the same role for the other clickable views.
   */
  private View relAlipayView;

  private View relWechatView;

  private View relBankView;

  private View btnNextView;

  private View llPriceDetailView;

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view, which is looked up once as a plain View, cast for the
    // activity field, saved for unbind, then given a listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvTripType = Utils.findRequiredViewAsType(source, R.id.tv_trip_type, "field 'tvTripType'", TextView.class);
    target.tvOrgCity = Utils.findRequiredViewAsType(source, R.id.tv_org_city, "field 'tvOrgCity'", TextView.class);
    target.ivTripType = Utils.findRequiredViewAsType(source, R.id.iv_trip_type, "field 'ivTripType'", ImageView.class);
    target.tvDstCity = Utils.findRequiredViewAsType(source, R.id.tv_dst_city, "field 'tvDstCity'", TextView.class);
    target.tvOrgTime = Utils.findRequiredViewAsType(source, R.id.tv_org_time, "field 'tvOrgTime'", TextView.class);
    target.tvDstTime = Utils.findRequiredViewAsType(source, R.id.tv_dst_time, "field 'tvDstTime'", TextView.class);
    target.tvPsg = Utils.findRequiredViewAsType(source, R.id.tv_psg, "field 'tvPsg'", TextView.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.ivCheckAlipay = Utils.findRequiredViewAsType(source, R.id.iv_check_alipay, "field 'ivCheckAlipay'", ImageView.class);
    // The description names both the field and the method, so a missing rel_alipay reports that
    // the click binding failed as well.
    view = Utils.findRequiredView(source, R.id.rel_alipay, "field 'relAlipay' and method 'onViewClicked'");
    target.relAlipay = Utils.castView(view, R.id.rel_alipay, "field 'relAlipay'", RelativeLayout.class);
    relAlipayView = view;
    // The debounced listener ignores a click that arrives before the previous click's re-enable
    // task has run on the main thread. That gate is shared by all such listeners, so two quick
    // taps, even on different views here, produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity receives the tapped view, so all five clickable views share one handler and
        // it can only tell them apart through v.
        target.onViewClicked(v);
      }
    });
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.ivCheckWechat = Utils.findRequiredViewAsType(source, R.id.iv_check_wechat, "field 'ivCheckWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_wechat, "field 'relWechat' and method 'onViewClicked'");
    target.relWechat = Utils.castView(view, R.id.rel_wechat, "field 'relWechat'", RelativeLayout.class);
    relWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
    target.ivCheckBank = Utils.findRequiredViewAsType(source, R.id.iv_check_bank, "field 'ivCheckBank'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_bank, "field 'relBank' and method 'onViewClicked'");
    target.relBank = Utils.castView(view, R.id.rel_bank, "field 'relBank'", RelativeLayout.class);
    relBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvTitlePrice = Utils.findRequiredViewAsType(source, R.id.tv_title_price, "field 'tvTitlePrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_price_detail, "field 'llPriceDetail' and method 'onViewClicked'");
    target.llPriceDetail = Utils.castView(view, R.id.ll_price_detail, "field 'llPriceDetail'", LinearLayout.class);
    llPriceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.relBottom = Utils.findRequiredViewAsType(source, R.id.rel_bottom, "field 'relBottom'", RelativeLayout.class);
    target.relContent = Utils.findRequiredViewAsType(source, R.id.rel_content, "field 'relContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so a call that throws midway still counts as unbound.
    this.target = null;

    target.titleBar = null;
    target.tvTripType = null;
    target.tvOrgCity = null;
    target.ivTripType = null;
    target.tvDstCity = null;
    target.tvOrgTime = null;
    target.tvDstTime = null;
    target.tvPsg = null;
    target.ivAlipay = null;
    target.ivCheckAlipay = null;
    target.relAlipay = null;
    target.ivWechat = null;
    target.ivCheckWechat = null;
    target.relWechat = null;
    target.ivBank = null;
    target.ivCheckBank = null;
    target.relBank = null;
    target.tvTips = null;
    target.tvTitlePrice = null;
    target.tvTotalPrice = null;
    target.btnNext = null;
    target.ivArrow = null;
    target.llPriceDetail = null;
    target.relBottom = null;
    target.relContent = null;

    // Uses the private copies because target.relAlipay and the rest were just nulled; removing
    // each listener also drops the anonymous class's captured reference to the activity.
    relAlipayView.setOnClickListener(null);
    relAlipayView = null;
    relWechatView.setOnClickListener(null);
    relWechatView = null;
    relBankView.setOnClickListener(null);
    relBankView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    llPriceDetailView.setOnClickListener(null);
    llPriceDetailView = null;
  }
}
