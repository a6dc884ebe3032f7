/*
 * Binds the views of an activity's passenger form to that activity's fields, and sends clicks on
 * three of them to its onViewClicked handler, using ButterKnife's Unbinder contract. The
 * constructor looks up each view in source by resource id and wires debounced click listeners to
 * the id-type row, the birthday row and the save button. Those three views are also kept in this
 * object's own fields so that unbind can later remove their listeners. unbind may run only once;
 * afterwards every bound field on the activity is null.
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

public class CreateGMJCPsgActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here means the bindings are already
   * released.
   */
  private CreateGMJCPsgActivity target;

  /**
   * Kept only so unbind can detach this view's click listener after the activity's llIdType field
   * has been nulled.
   */
  private View viewLlIdType;

  private View viewRelBirthday;

  private View viewBtnSave;

  @UiThread
  public CreateGMJCPsgActivity_ViewBinding(final CreateGMJCPsgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException that quotes the description string if
    // the id is absent from source or the view has another type, so a layout change fails here
    // rather than later with a null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvTitleSurname = Utils.findRequiredViewAsType(source, R.id.tv_title_surname, "field 'tvTitleSurname'", TextView.class);
    target.edtSurname = Utils.findRequiredViewAsType(source, R.id.edt_surname, "field 'edtSurname'", EditText.class);
    target.tvTitleGivenName = Utils.findRequiredViewAsType(source, R.id.tv_title_given_name, "field 'tvTitleGivenName'", TextView.class);
    target.edtGivenName = Utils.findRequiredViewAsType(source, R.id.edt_given_name, "field 'edtGivenName'", EditText.class);
    target.tvTitleIdType = Utils.findRequiredViewAsType(source, R.id.tv_title_id_type, "field 'tvTitleIdType'", TextView.class);
    target.ivArrowIdType = Utils.findRequiredViewAsType(source, R.id.iv_arrow_id_type, "field 'ivArrowIdType'", ImageView.class);
    // Looked up untyped first, then cast on the next line, so the same View can be stored in
    // viewLlIdType for listener removal; the description names the method too, to make a
    // missing-view error point at the click binding.
    view = Utils.findRequiredView(source, R.id.ll_id_type, "field 'llIdType' and method 'onViewClicked'");
    target.llIdType = Utils.castView(view, R.id.ll_id_type, "field 'llIdType'", LinearLayout.class);
    viewLlIdType = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so the single shared handler can tell which of the three
        // views was tapped.
        target.onViewClicked(v);
      }
    });
    target.edtNationality = Utils.findRequiredViewAsType(source, R.id.edt_nationality, "field 'edtNationality'", EditText.class);
    target.tvTitleGmjc = Utils.findRequiredViewAsType(source, R.id.tv_title_gmjc, "field 'tvTitleGmjc'", TextView.class);
    target.edtGmjcNo = Utils.findRequiredViewAsType(source, R.id.edt_gmjc_no, "field 'edtGmjcNo'", EditText.class);
    target.tvGenderTitle = Utils.findRequiredViewAsType(source, R.id.tv_gender_title, "field 'tvGenderTitle'", TextView.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
    target.tvTitleBirthday = Utils.findRequiredViewAsType(source, R.id.tv_title_birthday, "field 'tvTitleBirthday'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_birthday, "field 'relBirthday' and method 'onViewClicked'");
    target.relBirthday = Utils.castView(view, R.id.rel_birthday, "field 'relBirthday'", RelativeLayout.class);
    viewRelBirthday = view;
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
    viewBtnSave = view;
    // Same pattern as the two rows above; without the debounce a double tap on save could run the
    // save handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGMJCPsgActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that any later call hits the check above.
    this.target = null;

    target.titleBar = null;
    target.tvTitleSurname = null;
    target.edtSurname = null;
    target.tvTitleGivenName = null;
    target.edtGivenName = null;
    target.tvTitleIdType = null;
    target.ivArrowIdType = null;
    target.llIdType = null;
    target.edtNationality = null;
    target.tvTitleGmjc = null;
    target.edtGmjcNo = null;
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

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable once it is torn down.
    viewLlIdType.setOnClickListener(null);
    viewLlIdType = null;
    viewRelBirthday.setOnClickListener(null);
    viewRelBirthday = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
