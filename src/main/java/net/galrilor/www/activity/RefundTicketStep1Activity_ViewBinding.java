/*
 * Binds RefundTicketStep1Activity's title bar, list and next button to its layout, and routes taps
 * on the button to the activity's parameterless onViewClicked. The button view is also kept in
 * viewBtnNext so unbind can detach the listener after clearing the activity's fields.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

public class RefundTicketStep1Activity_ViewBinding implements Unbinder {
  private RefundTicketStep1Activity target;

  private View viewBtnNext;

  @UiThread
  public RefundTicketStep1Activity_ViewBinding(RefundTicketStep1Activity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.rvRefund = Utils.findRequiredViewAsType(source, R.id.rv_refund, "field 'rvRefund'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    // The debouncing listener ignores a second tap that arrives straight after the first, so one
    // quick double press calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundTicketStep1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvRefund = null;
    target.btnNext = null;

    // Removing the listener stops the anonymous class, which captures target, from keeping the
    // activity reachable through the button.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
