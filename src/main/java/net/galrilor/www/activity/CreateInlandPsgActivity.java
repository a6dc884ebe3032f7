/*
 * Collects a domestic passenger's name, document type and number, birthday and gender, optionally
 * with a phone number and SMS code for member registration, and posts them as JSON to the server.
 * Text watchers and the radio and checkbox listeners all call updateSaveButton, which enables
 * saving only when the required fields are filled; typing a national ID number of 15 or more
 * characters fills birthday and gender from it. The code button requests an SMS code and then
 * drives a 60-second countdown through countdownHandler. Saving runs onSaveClicked, then
 * showConfirmDialog, then submitPassenger, and a successful result posts an EventBus message and
 * finishes the activity.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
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

import retrofit2.Call;
import retrofit2.Response;

import com.statusbar.util.StatusBarHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.dialog.LoadingDialog;
import net.galrilor.www.entity.HandlePassengerResultEntity;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.entity.VerifyCodeEntity;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.utils.CommonUtils;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.utils.ToastUtils;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.dialog.CommonDialog;
import net.galrilor.www.view.popup.ChooseIDTypePopup;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 新建国内乘机人页
 */
public class CreateInlandPsgActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tv_title_given_name)
    TextView tvTitleGivenName;
    @BindView(R.id.edt_given_name)
    EditText edtGivenName;
    @BindView(R.id.tv_title_surname)
    TextView tvTitleSurname;
    @BindView(R.id.edt_surname)
    EditText edtSurname;
    @BindView(R.id.ll_id_type)
    LinearLayout llIdType;
    @BindView(R.id.tv_title_id_type)
    TextView tvTitleIdType;
    @BindView(R.id.iv_arrow_id_type)
    ImageView ivArrowIdType;
    @BindView(R.id.edt_nationality)
    EditText edtNationality;
    @BindView(R.id.rel_birthday)
    RelativeLayout relBirthday;
    @BindView(R.id.tv_title_birthday)
    TextView tvTitleBirthday;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_gender_title)
    TextView tvGenderTitle;
    @BindView(R.id.rg_gender)
    RadioGroup rgGender;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.cb_member_rights)
    CheckBox cbMemberRights;
    @BindView(R.id.tv_title_member_rights)
    TextView tvTitleMemberRights;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.ll_member_rights_tips)
    LinearLayout llMemberRightsTips;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btn_save)
    Button btnSave;

    private ChooseIDTypePopup idTypePopup;

    /**
     * State read by submitPassenger: passengerType is recomputed from birthday at submit time,
     * docType is set by the ID type popup, and birthday stays empty until the ID watcher or the
     * date picker fills it, which keeps save disabled.
     */
    private String passengerType = "ADT";       //乘客类型
    private String docType = "NI";      //证件类型，默认为身份证
    private String birthday = "";       //出生日期
    private String gender = "M";        //性别

    /**
     * These also serve as Handler message codes: countStep (1) means one tick and initialCount (0)
     * means reset; they must stay final with initializers so the switch below can use them as case
     * labels.
     */
    private final int resendSeconds = 60;// 验证码重发间隔时间
    private final int countStep = 1;// 重发间隔时间变化 1秒
    private final int initialCount = 0;// 开始时间
    /**
     * True from the first scheduled tick until stopCountdown; while it is true, phoneWatcher
     * leaves the code button alone, so typing can't re-enable it mid-countdown.
     */
    private boolean countingDown;// 正在倒计时中

    /**
     * Only the reset message puts this back to 60, so each countdown starts from whatever the last
     * reset left.
     */
    private int countdown = resendSeconds;// 重发剩余时间（s）

    /**
     * Created with the activity instance, so it delivers on the main thread and may touch views
     * directly. Trace: the request sets the label to 60 and schedules a tick; ticks that find
     * countdown at 60..2 decrement it, show 59..1, and schedule the next tick a second later; the
     * tick that finds 1 calls stopCountdown, whose reset message restores 60 and the default
     * label.
     */
    private Handler countdownHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case initialCount:// 初始化
                    countdown = initialCount + resendSeconds;
                    // After a countdown the button is enabled only if the phone currently typed
                    // passes CommonUtils.isPhoneNumValid.
                    tvGetCode.setEnabled(CommonUtils.isPhoneNumValid(edtPhone.getText().toString().trim()));
                    tvGetCode.setText(getString(R.string.register_get_code));
                    break;
                case countStep:
                    if (countdown == countStep) {
                        stopCountdown();
                    } else {
                        countdown -= countStep;
                        tvGetCode.setText(getString(R.string.verify_code_resend, countdown));
                        startCountdown();
                    }

                    break;
            }
        }
    };

    /**
     * Shared by the verify code, surname, given name and phone fields, so any edit in them
     * re-evaluates the save button.
     */
    private TextWatcher requiredFieldWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSaveButton();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Registered on the phone field alongside requiredFieldWatcher; this one governs only the code
     * button.
     */
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 验证码相关
            String phoneNumber = edtPhone.getText().toString().trim();
            // During a countdown the button stays disabled whatever the number.
            if (!countingDown) {
                tvGetCode.setEnabled(CommonUtils.isPhoneNumValid(phoneNumber));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Runs after the ID number text changes; unlike requiredFieldWatcher it also derives birthday
     * and gender before re-checking save.
     */
    private TextWatcher idNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only "NI" numbers are parsed, and only once at least 15 characters are typed; other
            // document types leave birthday to the picker. The map from CommonUtils.getBirAgeSex
            // is read by its "birthday" and "sexCode" keys.
            if (docType.equals("NI")) {
                String idNumber = edtNationality.getText().toString().trim();
                if (idNumber.length() >= 15) {
                    Map<String, String> map = CommonUtils.getBirAgeSex(idNumber);
                    birthday = map.get("birthday");
                    String sexCode = map.get("sexCode");
                    tvBirthday.setText(birthday);

                    // Any sexCode other than "M" selects female. Checking a button inside rgGender
                    // also fires genderListener, which sets gender again and calls
                    // updateSaveButton.
                    if (sexCode.equals("M")) {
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
            // Called on every change, including shorter or non-NI input, so clearing the number
            // disables save, while a birthday filled earlier is kept.
            updateSaveButton();
        }
    };

    /**
     * Reads the group's checked id rather than checkedId; an id other than the two buttons leaves
     * gender unchanged.
     */
    private RadioGroup.OnCheckedChangeListener genderListener = (group, checkedId) -> {
        switch (group.getCheckedRadioButtonId()) {
            case R.id.rb_male: // 男
                gender = "M";
                break;
            case R.id.rb_female: // 女
                gender = "F";
                break;
        }
        updateSaveButton();
    };

    /**
     * Checking membership makes phone and code required, so toggling it shows or hides the tips
     * and re-checks the save button.
     */
    private CompoundButton.OnCheckedChangeListener memberRightsListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            llMemberRightsTips.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            updateSaveButton();
        }
    };

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);

        titleBar.setBackMode(getString(R.string.passenger_create_title));
        // Back closes the page; the other title bar slots have no action.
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
            public void onClickSlot4() {

            }

            @Override
            public void onClickSlot5() {

            }
        });
    }

    /**
     * Must run after ButterKnife.bind because it attaches to bound views. The phone field gets two
     * watchers, one for save-button state and one for code-button state. It also assigns the
     * loadingDialog field, which is not declared in this class, and makes it cancelable.
     */
    private void initListeners() {
        edtCode.addTextChangedListener(requiredFieldWatcher);
        edtSurname.addTextChangedListener(requiredFieldWatcher);            //姓
        edtGivenName.addTextChangedListener(requiredFieldWatcher);          //名
        edtNationality.addTextChangedListener(idNumberWatcher);
        edtPhone.addTextChangedListener(requiredFieldWatcher);

        edtPhone.addTextChangedListener(phoneWatcher);
        rgGender.setOnCheckedChangeListener(genderListener);
        cbMemberRights.setOnCheckedChangeListener(memberRightsListener);

        idTypePopup = new ChooseIDTypePopup(this);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(true);
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // The null check keeps a tick from being scheduled after onDestroy cleared the handler.
        // Removing pending reset messages stops a queued reset from overwriting the countdown
        // label.
        if (countdownHandler != null) {
            countingDown = true;
            countdownHandler.removeMessages(initialCount);
            countdownHandler.sendEmptyMessageDelayed(countStep, 1000);
        }
    }

    /**
     * 结束倒计时
     */
    private void stopCountdown() {
        // Drops any pending tick before queueing the reset, so no decrement happens after the
        // countdown ends.
        if (countdownHandler != null) {
            countingDown = false;
            countdownHandler.removeMessages(countStep);
            countdownHandler.sendEmptyMessage(initialCount);
        }
    }

    /**
     * 更新保存按钮可用性
     */
    private void updateSaveButton() {
        // Without membership, surname, given name, ID number and birthday must be non-empty. With
        // membership, a phone accepted by CommonUtils.isPhoneNumValid and a non-empty code are
        // also required. Gender is never checked because it defaults to "M".
        String surname = edtSurname.getText().toString().trim();
        String givenName = edtGivenName.getText().toString().trim();
        String idNumber = edtNationality.getText().toString().trim();

        if (cbMemberRights.isChecked()) {
            String phone = edtPhone.getText().toString().trim();
            String verifyCode = edtCode.getText().toString().trim();

            if (surname.length() > 0 && givenName.length() > 0 && idNumber.length() > 0 && birthday.length() > 0 && phone.length() > 0 && CommonUtils.isPhoneNumValid(phone) && verifyCode.length() > 0) {
                btnSave.setEnabled(true);
            } else {
                btnSave.setEnabled(false);
            }
        } else {
            if (surname.length() > 0 && givenName.length() > 0 && idNumber.length() > 0 && birthday.length() > 0) {
                btnSave.setEnabled(true);
            } else {
                btnSave.setEnabled(false);
            }
        }
    }

    /**
     * 保存提交
     */
    private void onSaveClicked() {
        // A birthday that fails to parse throws into the catch below, which only logs it, so the
        // confirmation step is skipped.
        try {
            String surname = edtSurname.getText().toString().trim();
            String givenName = edtGivenName.getText().toString().trim();
            String name = surname + givenName;
            // Rejected only when the whole concatenated name is digits: surname "12" and given
            // name "34" give "1234" and are rejected, while "A1" passes.
            if (name.matches("[0-9]+")) {
                MainApp.getInstance().showToast(getString(R.string.passenger_error_name));
                return;
            }

            // 730 days approximates two years, measured by the interval DateUtils.getIntervalDay
            // reports between the birth date and now. With an interval of 700, 700 ≤ 730, so the
            // birthday error dialog with a single dismissing OK button is built and the method
            // returns before showConfirmDialog.
            if (birthday.length() > 0) {
                Date currentDate = Calendar.getInstance().getTime();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                // Picker values are unpadded, such as a year, 3 and 5 joined by dashes;
                // SimpleDateFormat parsing accepts fewer digits than the pattern letters for
                // numeric fields, so these still parse.
                Date birthDate = format.parse(birthday);
                int daySpace = DateUtils.getIntervalDay(birthDate, currentDate);

                if (daySpace <= 730) { // 生日小于2岁
                    final CommonDialog dialog = new CommonDialog(this);
                    dialog.getTitle().setVisibility(View.GONE);
                    dialog.getContent().setText(getString(R.string.passenger_error_birthday));
                    dialog.getBtnCancel().setVisibility(View.GONE);

                    dialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    return;
                }
            }

            showConfirmDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示出生日期选择器
     */
    private void showBirthdayPicker() {
        // Range runs from June of the year 120 years back to the first of the current month.
        // Calendar.MONTH is zero-based, so the +1 turns January's 0 into 1. The initial selection
        // is 20 years back in the current month.
        Calendar calendar = Calendar.getInstance();
        cn.qqtheme.framework.picker.DatePicker datePickTimeDialog = new cn.qqtheme.framework.picker.DatePicker(CreateInlandPsgActivity.this, 0);
        datePickTimeDialog.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        datePickTimeDialog.setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day));
        datePickTimeDialog.setWidth(datePickTimeDialog.getScreenWidthPixels());
        datePickTimeDialog.setRangeStart(calendar.get(Calendar.YEAR) - 120, 6, 1);
        datePickTimeDialog.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 1);
        datePickTimeDialog.setSelectedItem(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.MONTH) + 1, 1);
        // Writes birthday unpadded as year-month-day, the format that onSaveClicked and
        // submitPassenger parse with yyyy-MM-dd.
        datePickTimeDialog.setOnDatePickListener((cn.qqtheme.framework.picker.DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
            birthday = year + "-" + month + "-" + day;
            tvBirthday.setText(birthday);
            updateSaveButton();
        });

        // Re-checks save on dismiss too, covering a picker closed without choosing a date.
        datePickTimeDialog.setOnDismissListener(data -> {
            updateSaveButton();
        });

        datePickTimeDialog.setAnimationStyle(R.style.popWindow_anim_style);
        datePickTimeDialog.setTopBackgroundColor(ContextCompat.getColor(CreateInlandPsgActivity.this, R.color.main_bg));
        datePickTimeDialog.setTopLineColor(ContextCompat.getColor(CreateInlandPsgActivity.this, R.color.bg_gray));
        datePickTimeDialog.setDividerColor(ContextCompat.getColor(CreateInlandPsgActivity.this, R.color.bg_gray));
        datePickTimeDialog.setPressedTextColor(ContextCompat.getColor(CreateInlandPsgActivity.this, R.color.bg_gray));
        datePickTimeDialog.setTopLineHeight(0);
        datePickTimeDialog.setBackgroundColor(ContextCompat.getColor(CreateInlandPsgActivity.this, R.color.bg_light_gray));
        datePickTimeDialog.setCancelTextColor(ContextCompat.getColor(CreateInlandPsgActivity.this, R.color.text_color));
        datePickTimeDialog.setSubmitTextColor(ContextCompat.getColor(CreateInlandPsgActivity.this, R.color.text_color));
        datePickTimeDialog.setCycleDisable(true);
        datePickTimeDialog.setDividerRatio(0.0F);
        datePickTimeDialog.setTextColor(ContextCompat.getColor(CreateInlandPsgActivity.this, R.color.text_color));
        datePickTimeDialog.setLabelTextColor(ContextCompat.getColor(CreateInlandPsgActivity.this, R.color.text_color));
        datePickTimeDialog.show();
        datePickTimeDialog.setCancelText(getString(R.string.cancel));
        datePickTimeDialog.setSubmitText(getString(R.string.confirm));
    }


    /**
     * 证件类型选择
     */
    private void showIdTypePicker() {
        // The arrow points up while the popup is open and is flipped back down by the dismiss
        // listener.
        ivArrowIdType.setImageResource(R.mipmap.icon_arrow_black_up);
        // Maps popup choices 1 to 5 to the codes NI, PP, MTP, RP and OTHERS sent as docType.
        // Choosing a type does not re-run idNumberWatcher, so a birthday already derived from an
        // NI number stays.
        idTypePopup.setOnIDTypeClickListener(idType -> {
            String typeName = getString(R.string.passenger_nt);
            if (idType == 1) { // 身份证
                typeName = getString(R.string.passenger_nt);
                docType = "NI";
            } else if (idType == 2) { // 护照
                typeName = getString(R.string.passenger_pp);
                docType = "PP";
            } else if (idType == 3) {           //军官证
                typeName = getString(R.string.passenger_mtp);
                docType = "MTP";
            } else if (idType == 4) {           //回乡证
                typeName = getString(R.string.passenger_rp);
                docType = "RP";
            } else if (idType == 5) {       //其他
                typeName = getString(R.string.passenger_other);
                docType = "OTHERS";
            }

            tvTitleIdType.setText(typeName);
        });

        idTypePopup.setOnDismissListener(() -> {
            ivArrowIdType.setImageResource(R.mipmap.icon_arrow_black_down);
        });

        // Anchored to the content layout at the bottom, horizontally centred.
        idTypePopup.showAtLocation(llContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 发送验证码
     */
    private void requestVerifyCode() {
        // Disabled first so repeated taps cannot send overlapping requests; each failure path
        // below re-enables it.
        tvGetCode.setEnabled(false);

        if (!NetWorkUtils.isNetAvailable(this)) {
            MainApp.getInstance().showToast(getString(R.string.network_not_available));
            tvGetCode.setEnabled(true);
            hideLoading();
            return;
        }
        showLoading();

        String phone = edtPhone.getText().toString().trim();

        // Formatted by ParamHelper.formatData from the phone number and a fixed "contact" scene.
        Map<String, String> param = new HashMap<>();
        param.put("phone", phone);     // 手机号
        param.put("scene", "contact");       // 场景值

        // 请求接口
        RetrofitHelper.getInstance().getRetrofitServer().verifyCode(ParamHelper.formatData(param)).enqueue(new RetrofitCallback<VerifyCodeEntity>() {

            @Override
            public void onSuccess(Call<VerifyCodeEntity> call, Response<VerifyCodeEntity> response) {
                // Any non-null body counts as sent, whatever its message. The server message is
                // shown as a toast, and the countdown starts from resendSeconds with the button
                // held disabled.
                VerifyCodeEntity data = response.body();
                if (data != null) {
                    hideLoading();
                    String msg = data.getMessage();
                    tvGetCode.setEnabled(false);
                    tvGetCode.setText(getString(R.string.verify_code_resend, resendSeconds));

                    startCountdown();
                    MainApp.getInstance().showToast(msg);
                } else {
                    // A null body is handled like a transport failure: a toast, then the button is
                    // re-enabled so the user can retry.
                    hideLoading();
                    ToastUtils toast = new ToastUtils(CreateInlandPsgActivity.this);
                    toast.showToast("验证发发送失败");
                    tvGetCode.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<VerifyCodeEntity> call, Throwable t) {
                hideLoading();
                ToastUtils toast = new ToastUtils(CreateInlandPsgActivity.this);
                toast.showToast("验证发发送失败");
                tvGetCode.setEnabled(true);
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * 添加国内乘机人确认框
     */
    private void showConfirmDialog() {
        // OK dismisses this dialog before submitPassenger starts the request.
        final CommonDialog dialogCancel = new CommonDialog(CreateInlandPsgActivity.this);
        dialogCancel.getTitle().setText(getString(R.string.confirm_info));
        dialogCancel.getContent().setText(getString(R.string.passenger_create_confirm_info));
        dialogCancel.getBtnOk().setOnClickListener(v -> {
            dialogCancel.dismiss();
            submitPassenger();
        });
    }

    /**
     * 提交乘机人信息
     */
    private void submitPassenger() {
        String surname = edtSurname.getText().toString().trim();
        String givenName = edtGivenName.getText().toString().trim();
        String idNumber = edtNationality.getText().toString().trim();
        String phone = edtPhone.getText().toString().trim();
        String verifyCode = edtCode.getText().toString().trim();

        // ifRegFfp is "Y" only with membership checked. Only then are code, gender and phone sent;
        // otherwise ffpTel goes as an empty string.
        boolean isChecked = cbMemberRights.isChecked();
        String ifReg = isChecked ? "Y" : "N";

        try {
            // 4380 days is 12 × 365; an interval at or below it marks a child (CHD), otherwise an
            // adult (ADT). An empty birthday or a parse error keeps the previous passengerType,
            // which starts as "ADT".
            if (birthday.length() > 0) {
                Date currentDate = Calendar.getInstance().getTime();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date birthDate = format.parse(birthday);
                int daySpace = DateUtils.getIntervalDay(birthDate, currentDate);

                if (daySpace <= 4380) { // 小于12岁为儿童
                    passengerType = "CHD";
                } else {
                    passengerType = "ADT";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Body shape: {"addPsgList":[{psgName:"surname/givenName", psgType, docType, docNo,
        // birthDay, ifRegFfp, ...}]}. The birthday is passed through DateUtils.formatDate with the
        // patterns yyyy-MM-dd and yyyyMMdd.
        JsonObject params = new JsonObject();
        params.addProperty("psgName", surname + "/" + givenName);
        params.addProperty("psgType", passengerType);
        params.addProperty("docType", docType);
        params.addProperty("docNo", idNumber);
        params.addProperty("birthDay", DateUtils.formatDate("yyyy-MM-dd", "yyyyMMdd",birthday));
        params.addProperty("ifRegFfp", ifReg);
        if (isChecked) {
            params.addProperty("code", verifyCode);
            params.addProperty("gender", gender);
            params.addProperty("ffpTel", phone);
        } else {
            params.addProperty("ffpTel", "");
        }

        JsonArray addPsgList = new JsonArray();
        addPsgList.add(params);

        JsonObject mainParams = new JsonObject();
        mainParams.add("addPsgList", addPsgList);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mainParams.toString());

        showLoading();
        // 请求接口
        RetrofitHelper.getInstance().getRetrofitServer().handleInlandPassenger(body).enqueue(new RetrofitCallback<HandlePassengerResultEntity>() {
            @Override
            public void onSuccess(Call<HandlePassengerResultEntity> call, Response<HandlePassengerResultEntity> response) {
                hideLoading();
                HandlePassengerResultEntity data = response.body();
                if (data != null) {
                    try {
                        // Only the first regListInfo entry is examined. An empty or missing list
                        // counts as success: the event is posted and the page finishes.
                        List<HandlePassengerResultEntity.PassengerItem> regListInfo = data.getRegListInfo();
                        if (regListInfo != null && regListInfo.size() > 0) {
                            HandlePassengerResultEntity.PassengerItem item = regListInfo.get(0);
                            if (item == null) {
                                return;
                            }

                            // regRes is compared with fixed server texts. The first match builds
                            // the ffp tips dialog, whose OK posts the success event and finishes.
                            // The second posts the event and finishes at once. Any other non-empty
                            // text is shown as a toast and the page stays open.
                            String regRes = item.getRegRes();
                            if (!regRes.isEmpty() && regRes.equals("手机号已被占用")) {
                                final CommonDialog dialog = new CommonDialog(CreateInlandPsgActivity.this);
                                dialog.getTitle().setVisibility(View.GONE);
                                dialog.getContent().setText(getString(R.string.passenger_create_ffp_tips));
                                dialog.getBtnCancel().setVisibility(View.GONE);
                                dialog.getBtnOk().setOnClickListener(v -> {
                                    dialog.dismiss();
                                    final MsgEvent msgEvent = new MsgEvent();
                                    msgEvent.setMsg("Event_Create_Passenger_Success");
                                    // Carries "Event_Create_Passenger_Success" as its message, the
                                    // same string posted on each success path here.
                                    EventBus.getDefault().post(msgEvent);
                                    finish();
                                });
                            } else if (!regRes.isEmpty() && regRes.equals("注册成功")) {
                                final MsgEvent msgEvent = new MsgEvent();
                                msgEvent.setMsg("Event_Create_Passenger_Success");
                                EventBus.getDefault().post(msgEvent);
                                finish();
                            } else if (!regRes.isEmpty()) {
                                MainApp.getInstance().showToast(regRes);
                            }
                        } else {
                            final MsgEvent msgEvent = new MsgEvent();
                            msgEvent.setMsg("Event_Create_Passenger_Success");
                            EventBus.getDefault().post(msgEvent);
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<HandlePassengerResultEntity> call, Throwable t) {
                // Only hides loading; the form keeps its input, so save can be pressed again.
                hideLoading();
            }

            @Override
            public void onAfter() {
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set and views bound before initTitleBar and initListeners use them.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_create_inland_passenger);
        ButterKnife.bind(this);

        initTitleBar();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Removes every pending countdown message so no tick touches views after destruction, then
        // nulls the handler so startCountdown and stopCountdown do nothing.
        super.onDestroy();
        if (idTypePopup != null) {
            idTypePopup.dismiss();
            idTypePopup = null;
        }

        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
    }

    /**
     * The soft keyboard is hidden before either popup opens so it does not cover the popup.
     */
    @OnClick({R.id.ll_id_type, R.id.rel_birthday, R.id.tv_get_code, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_id_type:
                hideSoftInput();
                showIdTypePicker();
                break;
            case R.id.rel_birthday:
                hideSoftInput();
                showBirthdayPicker();
                break;
            case R.id.tv_get_code:
                requestVerifyCode();
                break;
            case R.id.btn_save:
                onSaveClicked();
                break;
        }
    }
}
