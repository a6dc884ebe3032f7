/*
 * ButterKnife binding for `LoginActivity`. The constructor finds each bound id in `source`, casts
 * it and writes it into the activity's fields. The six clickable views also get a
 * `DebouncingOnClickListener` that forwards to `onViewClicked`, and are kept so `unbind` can
 * detach them. `unbind` nulls every field and listener; a second call throws.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`; a null here marks the bindings as already cleared.
   */
  private LoginActivity target;

  /**
   * Held only for the clickable views, so `unbind` can remove their listeners after the activity's
   * fields are cleared.
   */
  private View ivCloseView;
  private View tvGetCodeView;
  private View btnLoginView;
  private View tvChangeLoginTypeView;
  private View tvForgetPwdView;
  private View tvRegisterView;

  /**
   * `findRequiredView` fails if an id is missing from the layout. The description string names the
   * field or method in that error. Each clickable view is found, cast, recorded and given its
   * listener in turn.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops rapid repeat taps, then passes the clicked view to
    // `onViewClicked`, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_login_type, "field 'tvChangeLoginType' and method 'onViewClicked'");
    target.tvChangeLoginType = Utils.castView(view, R.id.tv_change_login_type, "field 'tvChangeLoginType'", TextView.class);
    tvChangeLoginTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cardMainContainer = Utils.findRequiredViewAsType(source, R.id.card_main_container, "field 'cardMainContainer'", FrameLayout.class);
    target.cardLoginPhone = Utils.findRequiredViewAsType(source, R.id.card_login_phone, "field 'cardLoginPhone'", LinearLayout.class);
    target.cardLoginDefault = Utils.findRequiredViewAsType(source, R.id.card_login_default, "field 'cardLoginDefault'", LinearLayout.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // `dividerLine` is typed as plain `View`, so it is looked up without a cast.
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * `target` is captured and then nulled first, so a repeat call hits the `IllegalStateException`.
   * Fields are then cleared, and listeners removed before the view references are dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.edtAccount = null;
    target.edtPwd = null;
    target.edtPhone = null;
    target.edtCode = null;
    target.tvGetCode = null;
    target.btnLogin = null;
    target.tvChangeLoginType = null;
    target.cardMainContainer = null;
    target.cardLoginPhone = null;
    target.cardLoginDefault = null;
    target.ivLock = null;
    target.tvForgetPwd = null;
    target.dividerLine = null;
    target.tvRegister = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvChangeLoginTypeView.setOnClickListener(null);
    tvChangeLoginTypeView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
