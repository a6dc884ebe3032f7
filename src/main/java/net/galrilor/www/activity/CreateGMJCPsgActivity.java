/*
 * Collects a passenger's details for a GM or JC order type, taken from the "orderType" intent
 * extra, and stores them as a GMJCUserInfo through DaoManager. onCreate binds the views, reads the
 * order type, sets up the title bar and attaches listeners. Every edit, check change or date pick
 * then calls updateSaveButton, which enables save only when the required fields are filled. With
 * document type NI, a document number of 15 or more characters fills in birthday and gender
 * through CommonUtils.getBirAgeSex. Pressing save checks the name and age, then confirms and calls
 * saveUserInfo. That method rejects a document number the current user already has, saves the
 * record, posts an event and closes the screen. The fields orderType, docType, birthday and gender
 * are written by listeners and pickers and read at save time.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.statusbar.util.StatusBarHelper;
import com.orhanobut.logger.Logger;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.dao.GMJCUserInfo;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.helper.DaoManager;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.CommonUtils;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.dialog.CommonDialog;
import net.galrilor.www.view.popup.ChooseIDTypePopup;

import org.greenrobot.eventbus.EventBus;

public class CreateGMJCPsgActivity extends BaseActivity {

    /**
     * Tag for the Log.e call in initOrderType.
     */
    private final String logTag = CreateGMJCPsgActivity.class.getCanonicalName();

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tv_title_gmjc)
    TextView tvTitleGmjc;
    @BindView(R.id.edt_gmjc_no)
    EditText edtGmjcNo;
    @BindView(R.id.tv_title_surname)
    TextView tvTitleSurname;
    @BindView(R.id.edt_surname)
    EditText edtSurname;
    @BindView(R.id.tv_title_given_name)
    TextView tvTitleGivenName;
    @BindView(R.id.edt_given_name)
    EditText edtGivenName;
    @BindView(R.id.tv_title_idType)
    TextView tvTitleIdType;
    @BindView(R.id.iv_arrow_idType)
    ImageView ivArrowIdType;
    @BindView(R.id.ll_id_type)
    LinearLayout llIdType;
    @BindView(R.id.edt_nationality)
    EditText edtNationality;
    @BindView(R.id.tv_gender_title)
    TextView tvGenderTitle;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.rg_gender)
    RadioGroup rgGender;
    @BindView(R.id.tv_title_birthday)
    TextView tvTitleBirthday;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.rel_birthday)
    RelativeLayout relBirthday;
    @BindView(R.id.tv_title_member_rights)
    TextView tvTitleMemberRights;
    @BindView(R.id.cb_member_rights)
    CheckBox cbMemberRights;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.ll_member_rights_tips)
    LinearLayout llMemberRightsTips;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Defaults to GM and is replaced only when the intent carries extras. Besides the save record,
     * it picks the title and hint texts in initViews.
     */
    private String orderType = "GM";// 军残：GM, 警残：JC
    /**
     * Never reassigned in this class, so every saved passenger gets type ADT.
     */
    private String psgType = "ADT";
    /**
     * Changed only by the ID type popup. While it is "NI", typing a long enough document number
     * derives the birthday and gender.
     */
    private String docType = "NI";
    /**
     * Stays empty until the date picker or the NI number sets it. While empty, updateSaveButton
     * keeps save disabled. validateAndSave and saveUserInfo both parse it with the pattern
     * yyyy-MM-dd.
     */
    private String birthday = "";
    /**
     * Set to "M" or "F" by the gender radio group or by the NI number derivation, then stored
     * as-is.
     */
    private String gender = "M";

    /**
     * Created once in initViews and reused on each showIdTypePicker call. It is dismissed and
     * released in onDestroy.
     */
    private ChooseIDTypePopup idTypePopup;

    /**
     * 初始化军残/警残类型
     */
    private void initOrderType() {
        // Without extras the default "GM" stays. With extras, whatever is stored under "orderType"
        // replaces it.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            orderType = b.getString("orderType");
            Log.e(logTag, "----->军残，警残（GM/JC）：" + orderType);
        }
    }

    private void initTitleBar() {
        // Makes the status bar translucent with dark icons, so the title bar draws underneath it.
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        titleBar.setBackMode(this.getString(R.string.passenger_create_title));
        // Only the back action does anything. It closes the screen without saving.
        titleBar.setOnClickListener(new TitleBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onClickSlot2() {

            }

            @Override
            public void onClickSlot3() {

            }

            @Override
            public void onClickSlot5() {

            }

            @Override
            public void onClickSlot4() {

            }
        });
    }

    /**
     * Has to run after ButterKnife.bind, because it touches bound views. It also has to run after
     * initOrderType, because it reads orderType.
     */
    private void initViews() {
        edtSurname.addTextChangedListener(textWatcher);
        edtGivenName.addTextChangedListener(textWatcher);
        // The document number field gets its own watcher, which can also fill in the birthday and
        // gender.
        edtNationality.addTextChangedListener(nationalityWatcher);
        edtPhone.addTextChangedListener(textWatcher);
        edtGmjcNo.addTextChangedListener(textWatcher);
        rgGender.setOnCheckedChangeListener(genderListener);
        cbMemberRights.setOnCheckedChangeListener(memberRightsListener);
        idTypePopup = new ChooseIDTypePopup(this);
        // Any orderType other than exactly "GM" gets the JC title and hint.
        if (orderType.equals("GM")) {
            tvTitleGmjc.setText(getString(R.string.passenger_title_gm));
            edtGmjcNo.setHint(getString(R.string.passenger_hint_gm));
        } else {
            tvTitleGmjc.setText(getString(R.string.passenger_title_jc));
            edtGmjcNo.setHint(getString(R.string.passenger_hint_jc));
        }
    }

    /**
     * Shared by the surname, given name, phone and GM/JC number fields. Each keystroke re-checks
     * whether save can be enabled.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSaveButton();
        }
    };

    /**
     * Works in afterTextChanged, so the full edited text is read back from the field.
     */
    private TextWatcher nationalityWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            if (docType.equals("NI")) {//如果是身份证,获取生日和性别
                String nationality = edtNationality.getText().toString().trim();
                // Only numbers of at least 15 characters are parsed. For example, a 14-character
                // entry leaves the birthday and gender as they were.
                if (nationality.length() >= 15) {
                    Map<String, String> map = CommonUtils.getBirAgeSex(nationality);
                    birthday = map.get("birthday");
                    String sex = map.get("sexCode");
                    tvBirthday.setText(birthday);
                    // Any sexCode other than "M" selects female. Both radio buttons are set
                    // explicitly, so the group shows the derived value.
                    if (sex.equals("M")) {
                        rbMale.setChecked(true);
                        rbFemale.setChecked(false);
                        gender = "M";
                    } else {
                        rbMale.setChecked(false);
                        rbFemale.setChecked(true);
                        gender = "F";
                    }
                }
            }
            // Runs whether or not a birthday was derived, because the document number itself is a
            // required field.
            updateSaveButton();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    /**
     * Reads the group's current checked id. When nothing is checked (-1), neither case matches and
     * the previous gender is kept.
     */
    private RadioGroup.OnCheckedChangeListener genderListener = (group, checkedId) -> {
        switch (group.getCheckedRadioButtonId()) {
            case R.id.rb_male:
                gender = "M";
                break;
            case R.id.rb_female:
                gender = "F";
                break;
        }
        updateSaveButton();
    };

    private CompoundButton.OnCheckedChangeListener memberRightsListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            if (isChecked) {
                llMemberRightsTips.setVisibility(View.VISIBLE);
            } else {
                llMemberRightsTips.setVisibility(View.GONE);
            }
            updateSaveButton();
        }

    };

    /**
     * Enables save only when surname, given name, document number, GM/JC number and birthday are
     * all non-empty after trimming. When member rights is checked, it also needs a non-empty phone
     * that passes CommonUtils.isPhoneNumValid. Otherwise the phone is ignored.
     */
    private void updateSaveButton() {
        String surname = edtSurname.getText().toString().trim();
        String givenName = edtGivenName.getText().toString().trim();
        String nationality = edtNationality.getText().toString().trim();
        String gmjcNo = edtGmjcNo.getText().toString().trim();

        boolean memberRights = cbMemberRights.isChecked();
        String phone = edtPhone.getText().toString().trim();
        if (memberRights) {
            if (surname.length() > 0 &&
                    givenName.length() > 0 &&
                    nationality.length() > 0 &&
                    gmjcNo.length() > 0 &&
                    birthday.length() > 0 &&
                    phone.length() > 0 &&
                    CommonUtils.isPhoneNumValid(phone)) {
                btnSave.setEnabled(true);
            } else {
                btnSave.setEnabled(false);
            }
        } else {
            if (surname.length() > 0 &&
                    givenName.length() > 0 &&
                    nationality.length() > 0 &&
                    gmjcNo.length() > 0 &&
                    birthday.length() > 0) {
                btnSave.setEnabled(true);
            } else {
                btnSave.setEnabled(false);
            }
        }
    }

    /**
     * Single handler for the birthday row, the ID type row and the save button, chosen by view id.
     */
    @OnClick({R.id.rel_birthday, R.id.btn_save, R.id.ll_id_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_birthday:
                // Hides the keyboard first so it does not cover the bottom-anchored picker.
                hideSoftInput();
                showBirthdayPicker();
                break;
            case R.id.ll_id_type:
                hideSoftInput();
                showIdTypePicker();
                break;
            case R.id.btn_save:
                validateAndSave();
                break;
        }
    }

    private void validateAndSave() {
        try {
            String surname = edtSurname.getText().toString().trim();
            String givenName = edtGivenName.getText().toString().trim();
            String name = surname + givenName;
            // matches() must cover the whole combined name. So "Li" + "3" passes, and only an
            // all-digit name such as "12" + "34" is rejected.
            Pattern pattern = Pattern.compile("[0-9]+");
            if (pattern.matcher(name).matches()) {
                MainApp.getInstance().showToast(this.getString(R.string.passenger_error_name));
                return;
            }

            // Ages above 12 go to the confirm dialog. Ages of 12 or below get the adult-required
            // notice instead. If parsing or any other step throws, the exception is printed and
            // nothing is shown.
            Date date = DateUtils.getDateFromString(birthday, "yyyy-MM-dd");
            int age = DateUtils.getAge(date, this);
            if (age > 12) {
                showConfirmDialog();
            } else {
                showAdultRequiredDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示生日日期选择器
     */
    private void showBirthdayPicker() {
        Calendar c = Calendar.getInstance();
        DatePicker picker = new DatePicker(this, 0);
        picker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        picker.setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day));
        picker.setWidth(picker.getScreenWidthPixels());
        // The range runs from June 1, 120 years back, to the first of the current month.
        // Calendar.MONTH is zero-based, hence the +1. For example, in March the range ends on day
        // 1 of month 3, and the initial selection is March 1 twenty years back.
        picker.setRangeStart(c.get(Calendar.YEAR) - 120, 6, 1);
        picker.setRangeEnd(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, 1);
        picker.setSelectedItem(c.get(Calendar.YEAR) - 20, c.get(Calendar.MONTH) + 1, 1);
        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
            Logger.d("select date =" + year + "-" + month + "-" + day);
            // Built from plain ints without zero padding, so a pick gives a value like "1990-3-5".
            birthday = year + "-" + month + "-" + day;
            tvBirthday.setText(birthday);
            updateSaveButton();
        });
        // Dismissing the picker also re-checks the save button, even when no date was chosen.
        picker.setOnDismissListener(dialog -> updateSaveButton());
        picker.setAnimationStyle(R.style.popWindow_anim_style);
        picker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.main_bg));
        picker.setTopLineColor(ContextCompat.getColor(this, R.color.bg_gray));
        picker.setDividerColor(ContextCompat.getColor(this, R.color.bg_gray));
        picker.setPressedTextColor(ContextCompat.getColor(this, R.color.bg_gray));
        picker.setTopLineHeight(0);
        picker.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_light_gray));
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.text_color));
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.text_color));
        picker.setCycleDisable(true);
        picker.setDividerRatio(0.0F);
        picker.setTextColor(ContextCompat.getColor(this, R.color.text_color));
        picker.setLabelTextColor(ContextCompat.getColor(this, R.color.text_color));
        picker.show();
        picker.setCancelText(getString(R.string.cancel));
        picker.setSubmitText(getString(R.string.confirm));
    }

    /**
     * 显示证件类型选择器
     */
    private void showIdTypePicker() {
        // The arrow points up while the popup is open. The dismiss listener below turns it back
        // down.
        ivArrowIdType.setImageResource(R.mipmap.icon_arrow_black_up);
        idTypePopup.setOnIDTypeClickListener(type -> {
            Logger.d("------>type = " + type);
            String idType = getString(R.string.passenger_nt);

            // Codes 1 to 5 map to NI, PP, MTP, RP and OTHERS. Any other code keeps the current
            // docType and shows the NI label. Changing the type does not clear fields that were
            // already derived.
            if (type == 1) {
                idType = getString(R.string.passenger_nt);
                docType = "NI";
            } else if (type == 2) {
                idType = getString(R.string.passenger_pp);
                docType = "PP";
            } else if (type == 3) {
                idType = getString(R.string.passenger_mtp);
                docType = "MTP";
            } else if (type == 4) {
                idType = getString(R.string.passenger_rp);
                docType = "RP";
            } else if (type == 5) {
                idType = getString(R.string.passenger_other);
                docType = "OTHERS";
            }
            tvTitleIdType.setText(idType);
        });
        idTypePopup.setOnDismissListener(() -> ivArrowIdType.setImageResource(R.mipmap.icon_arrow_black_down));
        idTypePopup.showAtLocation(llContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 显示保存确认对话框
     */
    private void showConfirmDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.getTitle().setText(getString(R.string.confirm_info));
        dialog.getContent().setText(getString(R.string.passenger_create_confirm_info));

        // OK dismisses first, then saves. saveUserInfo may finish the activity, and the dialog
        // should not outlive it.
        dialog.getBtnOk().setOnClickListener(v -> {
            dialog.dismiss();
            saveUserInfo();
        });
    }

    /**
     * 保存乘机人信息
     */
    private void saveUserInfo() {
        String surname = edtSurname.getText().toString().trim();
        String givenName = edtGivenName.getText().toString().trim();
        // Stored as "surname/givenName", for example "ZHANG/SAN".
        String userName = surname + "/" + givenName;

        // The document number is read from edtNationality. The same value is used for the
        // duplicate check and as DocNo.
        String passportNo = edtNationality.getText().toString().trim();
        String ffpTel = edtPhone.getText().toString().trim();
        String gmjcNo = edtGmjcNo.getText().toString().trim();
        String isRegFfp = "Y";
        // When member rights is off, the flag is "N" and the phone is blanked, so a number typed
        // earlier is not stored.
        if (!cbMemberRights.isChecked()) {
            isRegFfp = "N";
            ffpTel = "";
        } else {
            isRegFfp = "Y";
        }

        try {
            String userId = PaperUtils.getUserInfo().getID();

            // Duplicates are checked per logged-in user and document number. The same number under
            // another user ID is not treated as a duplicate.
            List<GMJCUserInfo> tempList = DaoManager.getInstance().queryGmjcUsersByDocNo(userId, passportNo);
            if (tempList != null && tempList.size() > 0) {
                // A match shows a toast and returns, leaving the form open for editing.
                MainApp.getInstance().showToast(getString(R.string.passenger_already_exist));
                return;
            }

            GMJCUserInfo userInfo = new GMJCUserInfo();
            userInfo.setPsgName(userName);
            userInfo.setPsgType(psgType);
            userInfo.setDocType(docType);
            userInfo.setDocNo(passportNo);
            // Converts from yyyy-MM-dd to yyyyMMdd, for example "1990-03-05" becomes "19900305".
            userInfo.setBirthDay(DateUtils.formatDate("yyyy-MM-dd", "yyyyMMdd", birthday));
            userInfo.setGender(gender);
            userInfo.setIfRegFfp(isRegFfp);
            userInfo.setFfpTel(ffpTel);
            userInfo.setGmjcType(orderType);
            userInfo.setGmjcNo(gmjcNo);
            userInfo.setUserId(userId);

            DaoManager.getInstance().saveGmjcUserInfo(userInfo);

            // Posted only after the save succeeds. Subscribers have to compare against this exact
            // message string to react.
            MsgEvent messageEvent = new MsgEvent();
            messageEvent.setMsg("Event_Create_Passenger_Success");
            EventBus.getDefault().post(messageEvent);//发送消息通知相应订阅者
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示成人乘机人校验对话框
     */
    private void showAdultRequiredDialog() {
        // Shows only an OK button, and OK just dismisses. The passenger is not saved on this path.
        CommonDialog dialog = new CommonDialog(this);
        dialog.getTitle().setVisibility(View.GONE);
        dialog.getContent().setText(getText(R.string.age_need_adult_tips));
        dialog.getBtnCancel().setVisibility(View.GONE);

        dialog.getBtnOk().setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_create_gmjc_passenger);
        ButterKnife.bind(this);

        // Binding comes first because all three init steps use bound views. initOrderType has to
        // come before initViews, which reads orderType.
        initOrderType();
        initTitleBar();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed on destroy so the popup window does not stay attached after the activity is
        // gone. The reference is then dropped.
        if (idTypePopup != null) {
            idTypePopup.dismiss();
            idTypePopup = null;
        }
    }

    /**
     * onPause, onResume and onStop add nothing beyond the superclass behaviour.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
