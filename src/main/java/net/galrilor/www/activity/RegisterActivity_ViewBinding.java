/*
 * Connects RegisterActivity's view fields to the views in its inflated layout and sends clicks on
 * five of them to the activity's single onViewClicked method: the voucher type row, the date row,
 * the get-code text, the register button and the agreement text. The constructor does every lookup
 * and sets every listener at once, and keeps each clickable view in its own field. unbind later
 * reverses this by nulling the activity's fields and detaching those listeners. Each instance
 * binds one activity and can be unbound only once.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private RegisterActivity target;

  /**
   * Clickable views are also held here, not only on the activity, so unbind can still remove their
   * listeners after the activity's own fields are cleared.
   */
  private View voucherTypeView;
  private View chooseDateView;
  private View getCodeView;
  private View registerView;
  private View agreementView;

  /**
   * Annotated for the UI thread, with source being the activity's root view. Every lookup is
   * required, so a layout that lacks one of these ids, or holds a view of a different type there,
   * makes the lookup throw. The quoted description names the field in that error message.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is first looked up untyped, so the same reference can be
    // cast into the activity field and also given a listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.edtFamilyName = Utils.findRequiredViewAsType(source, R.id.edt_family_name, "field 'edtFamilyName'", EditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.tvVoucherType = Utils.findRequiredViewAsType(source, R.id.tv_voucher_type, "field 'tvVoucherType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_voucher_type, "field 'llVoucherType' and method 'onViewClicked'");
    target.llVoucherType = Utils.castView(view, R.id.ll_voucher_type, "field 'llVoucherType'", LinearLayout.class);
    voucherTypeView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap does not call onViewClicked twice. The activity's handler
    // tells the five sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.edtVoucherNum = Utils.findRequiredViewAsType(source, R.id.edt_voucher_num, "field 'edtVoucherNum'", EditText.class);
    target.tvGenderTitle = Utils.findRequiredViewAsType(source, R.id.tv_gender_title, "field 'tvGenderTitle'", TextView.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
    target.tvBirthdayTitle = Utils.findRequiredViewAsType(source, R.id.tv_birthday_title, "field 'tvBirthdayTitle'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_date, "field 'llChooseDate' and method 'onViewClicked'");
    target.llChooseDate = Utils.castView(view, R.id.ll_choose_date, "field 'llChooseDate'", RelativeLayout.class);
    chooseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.tvCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_code_title, "field 'tvCodeTitle'", TextView.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvPwdTitle = Utils.findRequiredViewAsType(source, R.id.tv_pwd_title, "field 'tvPwdTitle'", TextView.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    target.cbEye = Utils.findRequiredViewAsType(source, R.id.cb_eye, "field 'cbEye'", CheckBox.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.ivVoucherArrow = Utils.findRequiredViewAsType(source, R.id.iv_voucher_arrow, "field 'ivVoucherArrow'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Clears the bindings once. target is nulled before anything else, so a second call throws
   * IllegalStateException instead of touching state that is already cleared. A subclass that
   * overrides this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree, so the activity no
    // longer holds these views after unbinding.
    target.titleBar = null;
    target.edtFamilyName = null;
    target.edtName = null;
    target.tvVoucherType = null;
    target.llVoucherType = null;
    target.edtVoucherNum = null;
    target.tvGenderTitle = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.rgGender = null;
    target.tvBirthdayTitle = null;
    target.tvBirthday = null;
    target.llChooseDate = null;
    target.edtPhone = null;
    target.tvCodeTitle = null;
    target.edtCode = null;
    target.tvGetCode = null;
    target.tvPwdTitle = null;
    target.edtPwd = null;
    target.cbEye = null;
    target.cbAgreement = null;
    target.btnRegister = null;
    target.ivVoucherArrow = null;
    target.llContent = null;
    target.tvAgreement = null;

    // Listeners are removed from the stored views because each anonymous listener holds the
    // activity. If they stayed attached, the views would keep the activity reachable.
    voucherTypeView.setOnClickListener(null);
    voucherTypeView = null;
    chooseDateView.setOnClickListener(null);
    chooseDateView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
