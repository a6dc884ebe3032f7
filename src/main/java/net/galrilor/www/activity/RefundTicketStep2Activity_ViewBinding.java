/*
 * Wires RefundTicketStep2Activity's layout to its fields. Display views such as the fee lines,
 * reason and description texts, containers and the upload list are looked up and cast. The reason
 * row, description row, upload area, back button and confirm button also get click listeners, and
 * all five call the same onViewClicked(View) with the tapped view, so the activity tells them
 * apart by the view it receives. Each clickable view is kept in its own field so unbind can remove
 * its listener; unbind must run once, after which the target is null and every binding is
 * released.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class RefundTicketStep2Activity_ViewBinding implements Unbinder {
  private RefundTicketStep2Activity target;

  /**
   * These five fields hold the clickable views only for unbind; the activity's own fields are
   * nulled first, so these are what is left to reach the views and detach their listeners.
   */
  private View viewRelReason;

  private View viewRelDesc;

  private View viewLlUploadDoubt;

  private View viewBtnBack;

  private View viewBtnConfirm;

  @UiThread
  public RefundTicketStep2Activity_ViewBinding(RefundTicketStep2Activity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.llFlight = Utils.findRequiredViewAsType(source, R.id.ll_flight, "field 'llFlight'", LinearLayout.class);
    target.tvTitleTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_title_total_price, "field 'tvTitleTotalPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTitleDeduction = Utils.findRequiredViewAsType(source, R.id.tv_title_deduction, "field 'tvTitleDeduction'", TextView.class);
    target.tvDeduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'tvDeduction'", TextView.class);
    target.tvTitleResult = Utils.findRequiredViewAsType(source, R.id.tv_title_result, "field 'tvTitleResult'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvTitleReason = Utils.findRequiredViewAsType(source, R.id.tv_title_reason, "field 'tvTitleReason'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.ivArrowReason = Utils.findRequiredViewAsType(source, R.id.iv_arrow_reason, "field 'ivArrowReason'", ImageView.class);
    // Clickable views use findRequiredView then castView rather than findRequiredViewAsType, so
    // the untyped view can be stored for listener removal while the field still gets the cast
    // type.
    View view;
    view = Utils.findRequiredView(source, R.id.rel_reason, "field 'relReason' and method 'onViewClicked'");
    target.relReason = Utils.castView(view, R.id.rel_reason, "field 'relReason'", RelativeLayout.class);
    viewRelReason = view;
    // Debounced: a rapid second tap right after the first is ignored, so a double tap on any of
    // these five targets reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleDesc = Utils.findRequiredViewAsType(source, R.id.tv_title_desc, "field 'tvTitleDesc'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_desc, "field 'relDesc' and method 'onViewClicked'");
    target.relDesc = Utils.castView(view, R.id.rel_desc, "field 'relDesc'", RelativeLayout.class);
    viewRelDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upload_doubt, "field 'llUploadDoubt' and method 'onViewClicked'");
    target.llUploadDoubt = Utils.castView(view, R.id.ll_upload_doubt, "field 'llUploadDoubt'", LinearLayout.class);
    viewLlUploadDoubt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each lookup is independent, but a missing id at any point throws and stops binding, leaving
    // the fields after it unset.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.relTotalMoney = Utils.findRequiredViewAsType(source, R.id.rel_total_money, "field 'relTotalMoney'", RelativeLayout.class);
    target.rvUpload = Utils.findRequiredViewAsType(source, R.id.rv_upload, "field 'rvUpload'", RecyclerView.class);
    target.llMedia = Utils.findRequiredViewAsType(source, R.id.ll_media, "field 'llMedia'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundTicketStep2Activity target = this.target;
    // A second unbind call throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are dropped so the activity stops holding the layout's views once unbound.
    target.titleBar = null;
    target.llFlight = null;
    target.tvTitleTotalPrice = null;
    target.tvTotalPrice = null;
    target.tvTitleDeduction = null;
    target.tvDeduction = null;
    target.tvTitleResult = null;
    target.tvResult = null;
    target.tvTitleReason = null;
    target.tvReason = null;
    target.ivArrowReason = null;
    target.relReason = null;
    target.tvTitleDesc = null;
    target.tvDesc = null;
    target.relDesc = null;
    target.llUploadDoubt = null;
    target.btnBack = null;
    target.btnConfirm = null;
    target.llContent = null;
    target.relTotalMoney = null;
    target.rvUpload = null;
    target.llMedia = null;

    // Each saved view gets its listener removed before the reference is dropped; the listeners
    // capture the activity, so leaving them set would keep it reachable from the views.
    viewRelReason.setOnClickListener(null);
    viewRelReason = null;
    viewRelDesc.setOnClickListener(null);
    viewRelDesc = null;
    viewLlUploadDoubt.setOnClickListener(null);
    viewLlUploadDoubt = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
