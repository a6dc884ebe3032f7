/*
 * Binds the views of a foreign-passenger form to the fields of CreateForeignPsgActivity and sends
 * clicks on four selector rows and the save button to the activity's onViewClicked. The
 * constructor looks up each view by resource id under source, casts it to the field's type, and
 * assigns it straight into the target. For the clickable views it also keeps its own reference, so
 * the listener can be detached later. unbind undoes both steps. It may run only once per binding:
 * a second call throws because the target reference is already cleared.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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

public class CreateForeignPsgActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs. Null here means the bindings are cleared, and unbind
     * uses that as its guard.
     */
    private CreateForeignPsgActivity target;

    /**
     * This and the other saved views duplicate target fields on purpose. unbind nulls the target
     * fields before removing listeners, so it needs these references to reach the same views.
     */
    private View viewBtnSave;

    private View viewRelPlaceIssuance;

    private View viewRelNationality;

    private View viewRelExpireDate;

    private View viewRelBirthday;

    /**
     * Runs on the UI thread. Each required lookup throws if the id is absent from source or the
     * view has a different type. Fields assigned before the failing lookup stay set on the target.
     */
    @UiThread
    public CreateForeignPsgActivity_ViewBinding(final CreateForeignPsgActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each view that needs both a field and a click listener.
        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.tvTitleSurname = Utils.findRequiredViewAsType(source, R.id.tv_title_surname, "field 'tvTitleSurname'", TextView.class);
        target.edtSurname = Utils.findRequiredViewAsType(source, R.id.edt_surname, "field 'edtSurname'", EditText.class);
        target.tvTitleGivenName = Utils.findRequiredViewAsType(source, R.id.tv_title_given_name, "field 'tvTitleGivenName'", TextView.class);
        target.edtGivenName = Utils.findRequiredViewAsType(source, R.id.edt_given_name, "field 'edtGivenName'", EditText.class);
        target.tvTitleNationality = Utils.findRequiredViewAsType(source, R.id.tv_title_nationality, "field 'tvTitleNationality'", TextView.class);
        target.tvNationality = Utils.findRequiredViewAsType(source, R.id.tv_nationality, "field 'tvNationality'", TextView.class);
        // The description names both the field and the handler method, so a lookup failure reports
        // which binding needed this id.
        view = Utils.findRequiredView(source, R.id.rel_nationality, "field 'relNationality' and method 'onViewClicked'");
        target.relNationality = Utils.castView(view, R.id.rel_nationality, "field 'relNationality'", RelativeLayout.class);
        viewRelNationality = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // let through, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five clickable views share this one handler. The activity tells them apart
                // by v.getId().
                target.onViewClicked(v);
            }
        });
        target.tvTitlePassport = Utils.findRequiredViewAsType(source, R.id.tv_title_passport, "field 'tvTitlePassport'", TextView.class);
        target.edtPassport = Utils.findRequiredViewAsType(source, R.id.edt_passport, "field 'edtPassport'", EditText.class);
        target.tvTitlePlaceOfIssuance = Utils.findRequiredViewAsType(source, R.id.tv_title_place_of_issuance, "field 'tvTitlePlaceOfIssuance'", TextView.class);
        target.tvPlaceOfIssuance = Utils.findRequiredViewAsType(source, R.id.tv_place_of_issuance, "field 'tvPlaceOfIssuance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rel_place_issuance, "field 'relPlaceIssuance' and method 'onViewClicked'");
        target.relPlaceIssuance = Utils.castView(view, R.id.rel_place_issuance, "field 'relPlaceIssuance'", RelativeLayout.class);
        viewRelPlaceIssuance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitleExpiryDate = Utils.findRequiredViewAsType(source, R.id.tv_title_expiry_date, "field 'tvTitleExpiryDate'", TextView.class);
        target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'tvExpiryDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rel_expire_date, "field 'relExpireDate' and method 'onViewClicked'");
        target.relExpireDate = Utils.castView(view, R.id.rel_expire_date, "field 'relExpireDate'", RelativeLayout.class);
        viewRelExpireDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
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
        // The save button gets the same handler as the selector rows. Disabling it in the activity
        // stops clicks before they reach this listener.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A plain field with no listener. It is looked up last, after all the others.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    /**
     * Clears everything the constructor set on the target, then removes the five click listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        CreateForeignPsgActivity target = this.target;
        // Calling unbind a second time lands here, because the first call nulled the reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so any later call fails at the guard instead of
        // touching the activity again.
        this.target = null;

        target.titleBar = null;
        target.tvTitleSurname = null;
        target.edtSurname = null;
        target.tvTitleGivenName = null;
        target.edtGivenName = null;
        target.tvTitleNationality = null;
        target.tvNationality = null;
        target.relNationality = null;
        target.tvTitlePassport = null;
        target.edtPassport = null;
        target.tvTitlePlaceOfIssuance = null;
        target.tvPlaceOfIssuance = null;
        target.relPlaceIssuance = null;
        target.tvTitleExpiryDate = null;
        target.tvExpiryDate = null;
        target.relExpireDate = null;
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

        // Listeners are removed through the saved references because target.relNationality and the
        // other fields were nulled just above. Removing them keeps the views from calling back
        // into the activity after unbind.
        viewRelNationality.setOnClickListener(null);
        viewRelNationality = null;
        viewRelPlaceIssuance.setOnClickListener(null);
        viewRelPlaceIssuance = null;
        viewRelExpireDate.setOnClickListener(null);
        viewRelExpireDate = null;
        viewRelBirthday.setOnClickListener(null);
        viewRelBirthday = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
    }
}
