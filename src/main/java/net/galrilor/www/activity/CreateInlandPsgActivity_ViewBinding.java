/*
 * Binds the views of CreateInlandPsgActivity's layout to that activity's fields, and sends clicks
 * on four of them to its single onViewClicked method; unbind undoes both. The constructor finds
 * each id under source, casts it to the field's type and assigns it. The required lookups throw if
 * an id is absent or has the wrong type. The four clickable views are also kept in this object's
 * own fields, so unbind can still reach them after it has cleared the activity's fields. The
 * constructor must run before the activity uses these fields, and unbind may run only once.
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

public class CreateInlandPsgActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private CreateInlandPsgActivity target;

  /**
   * The clickable views are held here rather than read back from target, because unbind nulls
   * target's fields before it removes these listeners.
   */
  private View llIdTypeView;

  private View relBirthdayView;

  private View btnSaveView;

  private View tvGetCodeView;

  @UiThread
  public CreateInlandPsgActivity_ViewBinding(final CreateInlandPsgActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvTitleSurname = Utils.findRequiredViewAsType(source, R.id.tv_title_surname, "field 'tvTitleSurname'", TextView.class);
    target.edtSurname = Utils.findRequiredViewAsType(source, R.id.edt_surname, "field 'edtSurname'", EditText.class);
    target.tvTitleGivenName = Utils.findRequiredViewAsType(source, R.id.tv_title_given_name, "field 'tvTitleGivenName'", TextView.class);
    target.edtGivenName = Utils.findRequiredViewAsType(source, R.id.edt_given_name, "field 'edtGivenName'", EditText.class);
    target.tvTitleIdType = Utils.findRequiredViewAsType(source, R.id.tv_title_id_type, "field 'tvTitleIdType'", TextView.class);
    target.ivArrowIdType = Utils.findRequiredViewAsType(source, R.id.iv_arrow_id_type, "field 'ivArrowIdType'", ImageView.class);
    // The description names both the field and the click method, so a failed lookup reports every
    // binding that depends on this view.
    view = Utils.findRequiredView(source, R.id.ll_id_type, "field 'llIdType' and method 'onViewClicked'");
    target.llIdType = Utils.castView(view, R.id.ll_id_type, "field 'llIdType'", LinearLayout.class);
    llIdTypeView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession. Each of the four
    // listeners passes the clicked view on, so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtNationality = Utils.findRequiredViewAsType(source, R.id.edt_nationality, "field 'edtNationality'", EditText.class);
    target.tvGenderTitle = Utils.findRequiredViewAsType(source, R.id.tv_gender_title, "field 'tvGenderTitle'", TextView.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
    target.tvTitleBirthday = Utils.findRequiredViewAsType(source, R.id.tv_title_birthday, "field 'tvTitleBirthday'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_birthday, "field 'relBirthday' and method 'onViewClicked'");
    target.relBirthday = Utils.castView(view, R.id.rel_birthday, "field 'relBirthday'", RelativeLayout.class);
    relBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleMemberRights = Utils.findRequiredViewAsType(source, R.id.tv_title_member_rights, "field 'tvTitleMemberRights'", TextView.class);
    target.cbMemberRights = Utils.findRequiredViewAsType(source, R.id.cb_member_rights, "field 'cbMemberRights'", CheckBox.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.llMemberRightsTips = Utils.findRequiredViewAsType(source, R.id.ll_member_rights_tips, "field 'llMemberRightsTips'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field before any other work makes a repeated call
    // throw IllegalStateException instead of clearing an already released activity.
    CreateInlandPsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All the fields assigned in the constructor are nulled, so the activity keeps no references
    // into a layout that is being torn down.
    target.titleBar = null;
    target.tvTitleSurname = null;
    target.edtSurname = null;
    target.tvTitleGivenName = null;
    target.edtGivenName = null;
    target.tvTitleIdType = null;
    target.ivArrowIdType = null;
    target.llIdType = null;
    target.edtNationality = null;
    target.tvGenderTitle = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.rgGender = null;
    target.tvTitleBirthday = null;
    target.tvBirthday = null;
    target.relBirthday = null;
    target.tvTitleMemberRights = null;
    target.cbMemberRights = null;
    target.edtPhone = null;
    target.llMemberRightsTips = null;
    target.btnSave = null;
    target.llContent = null;
    target.tvGetCode = null;
    target.edtCode = null;

    // Each listener is an anonymous class that captured target, so the views are detached from
    // them here. Otherwise the views would keep the activity reachable.
    llIdTypeView.setOnClickListener(null);
    llIdTypeView = null;
    relBirthdayView.setOnClickListener(null);
    relBirthdayView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
  }
}
