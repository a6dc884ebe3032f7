/*
 * Connects AccountManagerActivity's annotated fields to views in the inflated layout and sends
 * clicks on the three rows to its onViewClicked. It keeps its own references to those rows so that
 * unbind can remove their listeners after the activity's fields have been cleared.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

public class AccountManagerActivity_ViewBinding implements Unbinder {
  private AccountManagerActivity target;

  /**
   * These are the clickable rows, held here so unbind can detach their listeners.
   */
  private View llLoggedNumView;

  private View llLoginPwdView;

  private View llPaymentPwdView;

  @UiThread
  public AccountManagerActivity_ViewBinding(final AccountManagerActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, this throws, and the quoted description
    // names the field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvLoggedNum = Utils.findRequiredViewAsType(source, R.id.tv_logged_num, "field 'tvLoggedNum'", TextView.class);
    // The view is looked up once and then cast, because the same instance is stored in the field
    // and also gets a click listener.
    view = Utils.findRequiredView(source, R.id.ll_logged_num, "field 'llLoggedNum' and method 'onViewClicked'");
    target.llLoggedNum = Utils.castView(view, R.id.ll_logged_num, "field 'llLoggedNum'", LinearLayout.class);
    llLoggedNumView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks and forwards the rest, with the
    // clicked view, to the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_pwd, "field 'llLoginPwd' and method 'onViewClicked'");
    target.llLoginPwd = Utils.castView(view, R.id.ll_login_pwd, "field 'llLoginPwd'", LinearLayout.class);
    llLoginPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_payment_pwd, "field 'llPaymentPwd' and method 'onViewClicked'");
    target.llPaymentPwd = Utils.castView(view, R.id.ll_payment_pwd, "field 'llPaymentPwd'", LinearLayout.class);
    llPaymentPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * This may be called only once, and a second call throws. It nulls the target's fields and the
   * listeners so the views no longer reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    AccountManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvLoggedNum = null;
    target.llLoggedNum = null;
    target.llLoginPwd = null;
    target.llPaymentPwd = null;

    llLoggedNumView.setOnClickListener(null);
    llLoggedNumView = null;
    llLoginPwdView.setOnClickListener(null);
    llLoginPwdView = null;
    llPaymentPwdView.setOnClickListener(null);
    llPaymentPwdView = null;
  }
}
