/*
 * Connects ModifyPhoneActivity's annotated fields to views in the inflated layout and routes
 * clicks to its onViewClicked handler. The constructor looks up every view by id, casts it to the
 * field's type and assigns it. The five clickable views also get a debouncing listener and are
 * kept in fields so that unbind can detach those listeners. unbind clears every field on the
 * activity and succeeds only once.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null here means the bindings were already cleared.
   */
  private ModifyPhoneActivity target;

  private View viewCustomerPhone;

  private View viewGetOldVerify;

  private View viewNext;

  private View viewGetNewVerify;

  private View viewConfirm;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.etOldVerify = Utils.findRequiredViewAsType(source, R.id.et_old_verify, "field 'etOldVerify'", EditText.class);
    // Clickable views are first looked up as a plain View, so the same reference can carry the
    // listener and also be cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_get_old_verify, "field 'tvGetOldVerify' and method 'onViewClicked'");
    target.tvGetOldVerify = Utils.castView(view, R.id.tv_get_old_verify, "field 'tvGetOldVerify'", TextView.class);
    viewGetOldVerify = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_phone, "field 'tvCustomerPhone' and method 'onViewClicked'");
    target.tvCustomerPhone = Utils.castView(view, R.id.tv_customer_phone, "field 'tvCustomerPhone'", TextView.class);
    viewCustomerPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The hint layout only gets a field; it has no click handling.
    target.llHintMessage = Utils.findRequiredViewAsType(source, R.id.ll_hint_message, "field 'llHintMessage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOldPhone = Utils.findRequiredViewAsType(source, R.id.ll_old_phone, "field 'llOldPhone'", LinearLayout.class);
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_new_verify, "field 'tvGetNewVerify' and method 'onViewClicked'");
    target.tvGetNewVerify = Utils.castView(view, R.id.tv_get_new_verify, "field 'tvGetNewVerify'", TextView.class);
    viewGetNewVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNewVerify = Utils.findRequiredViewAsType(source, R.id.et_new_verify, "field 'etNewVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNewPhone = Utils.findRequiredViewAsType(source, R.id.ll_new_phone, "field 'llNewPhone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etOldVerify = null;
    target.tvGetOldVerify = null;
    target.tvCustomerPhone = null;
    target.llHintMessage = null;
    target.btnNext = null;
    target.llOldPhone = null;
    target.etNewPhone = null;
    target.tvGetNewVerify = null;
    target.etNewVerify = null;
    target.btnConfirm = null;
    target.llNewPhone = null;

    // Removing the listeners means the retained views no longer hold references back to the
    // activity.
    viewGetOldVerify.setOnClickListener(null);
    viewGetOldVerify = null;
    viewCustomerPhone.setOnClickListener(null);
    viewCustomerPhone = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewGetNewVerify.setOnClickListener(null);
    viewGetNewVerify = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
