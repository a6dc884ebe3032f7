/*
 * Binds the two buttons of RefundTicketSuccessActivity and sends taps on either to its
 * onViewClicked(View), which switches on the view id. Each button is also kept in a private field
 * so unbind can detach its listener after clearing the activity's fields; unbind may run only
 * once.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;

public class RefundTicketSuccessActivity_ViewBinding implements Unbinder {
  private RefundTicketSuccessActivity target;

  private View viewBtnCheckOrder;

  private View viewBtnGoMain;

  @UiThread
  public RefundTicketSuccessActivity_ViewBinding(RefundTicketSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text lets the error name both the field and the method when the button is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.btn_check_order, "field 'btnCheckOrder' and method 'onViewClicked'");
    target.btnCheckOrder = Utils.castView(view, R.id.btn_check_order, "field 'btnCheckOrder'", Button.class);
    viewBtnCheckOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_main, "field 'btnGoMain' and method 'onViewClicked'");
    target.btnGoMain = Utils.castView(view, R.id.btn_go_main, "field 'btnGoMain'", Button.class);
    viewBtnGoMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundTicketSuccessActivity target = this.target;
    // The target is nulled before anything is cleared, so a repeated unbind throws rather than
    // touching fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCheckOrder = null;
    target.btnGoMain = null;

    viewBtnCheckOrder.setOnClickListener(null);
    viewBtnCheckOrder = null;
    viewBtnGoMain.setOnClickListener(null);
    viewBtnGoMain = null;
  }
}
