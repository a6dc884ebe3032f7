/*
 * Collects a registration form, checks it on the device, sends it to the register endpoint, then
 * fetches the new member's profile and opens the main screen. onViewClicked routes taps to the
 * ID-type popup, the birthday picker, the SMS code request, the submit and the agreement page. The
 * popup and picker write certType and birthday, and submitRegister later reads them with the text
 * fields. A code request that returns a body starts a one-second countdown on timerHandler that
 * keeps the code button disabled. After a successful registration the loading indicator shown at
 * submit stays up until the user-info request ends.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import retrofit2.Call;
import retrofit2.Response;

import com.statusbar.util.StatusBarHelper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.config.Apis;
import net.galrilor.www.entity.RegisterMemberEntity;
import net.galrilor.www.entity.UserInfoEntity;
import net.galrilor.www.entity.VerifyCodeEntity;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.CommonUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.popup.ChooseRegisterIDTypePopup;

/**
 * 会员注册: name, ID type and number, gender, birthday, mobile with SMS code, password and the
 * agreement. A new member is logged in at once and taken to the main screen.
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.edt_family_name)
    EditText edtFamilyName;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.tv_voucher_type)
    TextView tvVoucherType;
    @BindView(R.id.ll_voucher_type)
    LinearLayout llVoucherType;
    @BindView(R.id.edt_voucher_num)
    EditText edtVoucherNum;
    @BindView(R.id.tv_gender_title)
    TextView tvGenderTitle;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.rg_gender)
    RadioGroup rgGender;
    @BindView(R.id.tv_birthday_title)
    TextView tvBirthdayTitle;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.ll_choose_date)
    RelativeLayout llChooseDate;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_code_title)
    TextView tvCodeTitle;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_pwd_title)
    TextView tvPwdTitle;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.cb_eye)
    CheckBox cbEye;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.iv_voucher_arrow)
    ImageView ivVoucherArrow;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * Built once in initViews and reused by every showIdTypePopup call, so its listeners are
     * replaced on each opening rather than added to.
     */
    private ChooseRegisterIDTypePopup idTypePopup;
    private String certType = "NI";     //证件类型: NI 身份证, PP 护照, OTHER 其他证件
    private String birthday = "";       //yyyy-M-d, as the picker gives it

    /**
     * Sets both the length of the resend lockout and the starting value of countdown.
     */
    private final int resendSeconds = 60;
    /**
     * Seconds still shown on the code button; reset to resendSeconds when the countdown starts and
     * when it ends.
     */
    private int countdown = resendSeconds;

    /**
     * Each message is one tick. Starting at 60, ticks move the label from 60 down to 1 over 59
     * seconds, and the 60th tick sees 1, resets countdown and re-enables the button, so the
     * lockout lasts about 60 seconds.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Checked before decrementing, so the label never shows 0 and the reset happens on the
            // tick after 1 is shown.
            if (countdown == 1) {
                countdown = resendSeconds;
                tvGetCode.setEnabled(true);
                tvGetCode.setText(getString(R.string.register_get_code));
            } else {
                countdown--;
                tvGetCode.setText(getString(R.string.verify_code_resend, countdown));
                // Each tick schedules the next, so the chain stops only on the reset branch or
                // when onDestroy clears the handler's messages.
                sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    /**
     * Only the back action is used; slots 2 to 5 are left as no-ops.
     */
    private void initTitleBar() {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        titleBar.setBackMode(getString(R.string.register_title));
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

    private void initViews() {
        idTypePopup = new ChooseRegisterIDTypePopup(this);
        // Checked shows the password as plain text, unchecked masks it again.
        cbEye.setOnCheckedChangeListener((buttonView, isChecked) -> edtPwd.setTransformationMethod(isChecked
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance()));
    }

    private void showIdTypePopup() {
        ivVoucherArrow.setImageResource(R.mipmap.icon_arrow_black_up);
        // An id type outside the three handled cases leaves certType and the label unchanged.
        idTypePopup.setOnIDTypeClickListener(type -> {
            switch (type) {
                case ChooseRegisterIDTypePopup.TYPE_ID:
                    certType = "NI";
                    tvVoucherType.setText(getString(R.string.ui_id_card));
                    break;
                case ChooseRegisterIDTypePopup.TYPE_PASSPORT:
                    certType = "PP";
                    tvVoucherType.setText(getString(R.string.ui_passport));
                    break;
                case ChooseRegisterIDTypePopup.TYPE_OTHER:
                    certType = "OTHER";
                    tvVoucherType.setText(getString(R.string.ui_other_id));
                    break;
            }
        });
        // The arrow points up while the popup is open and is turned back down whenever it closes,
        // whether or not a type was picked.
        idTypePopup.setOnDismissListener(() -> ivVoucherArrow.setImageResource(R.mipmap.icon_arrow_black_down));
        idTypePopup.showAtLocation(llContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showBirthdayPicker() {
        Calendar calendar = Calendar.getInstance();
        DatePicker picker = new DatePicker(this, 0);
        picker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        picker.setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day));
        picker.setWidth(picker.getScreenWidthPixels());
        // The range runs from 1 January 120 years ago to today, so future dates cannot be picked.
        picker.setRangeStart(calendar.get(Calendar.YEAR) - 120, 1, 1);
        picker.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        // Opens on today's month and day twenty years back; birthday stays empty until the user
        // confirms a date.
        picker.setSelectedItem(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
            // Year, month and day joined with hyphens; a non-empty value is what tells
            // submitRegister a date was chosen.
            birthday = year + "-" + month + "-" + day;
            tvBirthday.setText(birthday);
        });
        picker.setAnimationStyle(R.style.popWindow_anim_style);
        picker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.main_bg));
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.text_color));
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.text_color));
        picker.setCancelText(getString(R.string.cancel));
        picker.setSubmitText(getString(R.string.confirm));
        picker.show();
    }

    /**
     * 请求注册验证码
     */
    private void requestVerifyCode() {
        // Connectivity is checked before the phone number, so offline users see the network
        // message even with an invalid number.
        if (!NetWorkUtils.isNetAvailable(this)) {
            MainApp.getInstance().showToast(getString(R.string.network_not_available));
            return;
        }
        String phone = edtPhone.getText().toString().trim();
        if (!CommonUtils.isPhoneNumValid(phone)) {
            MainApp.getInstance().showToast(getString(R.string.phone_invalide));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // The scene value tells the code endpoint this code is for registration.
        map.put("scene", "register");
        RetrofitHelper.getInstance().getRetrofitServer().verifyCode(ParamHelper.formatData(map)).enqueue(new RetrofitCallback<VerifyCodeEntity>() {
            @Override
            public void onSuccess(Call<VerifyCodeEntity> call, Response<VerifyCodeEntity> response) {
                VerifyCodeEntity data = response.body();
                // With no body the button stays enabled and no countdown starts, so the user can
                // ask again at once.
                if (data != null) {
                    MainApp.getInstance().showToast(data.getMessage());
                    tvGetCode.setEnabled(false);
                    tvGetCode.setText(getString(R.string.verify_code_resend, resendSeconds));
                    // onDestroy nulls the handler, so a reply arriving after the screen is gone
                    // skips the countdown.
                    if (timerHandler != null) {
                        // Clearing pending ticks first keeps a single countdown chain running when
                        // codes are requested again.
                        timerHandler.removeMessages(1);
                        countdown = resendSeconds;
                        timerHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
            }

            // A failed request leaves the button enabled and the countdown idle.
            @Override
            public void onFailure(Call<VerifyCodeEntity> call, Throwable t) {
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Checks the form in screen order; the first gap is shown as a toast.
     */
    private void submitRegister() {
        String lastName = edtFamilyName.getText().toString().trim();
        String firstName = edtName.getText().toString().trim();
        String certNo = edtVoucherNum.getText().toString().trim();
        String phone = edtPhone.getText().toString().trim();
        String code = edtCode.getText().toString().trim();
        // The password is trimmed before the length and format check, so surrounding spaces are
        // never sent.
        String pwd = edtPwd.getText().toString().trim();
        // Both name parts are required; either one empty stops the submit.
        if (lastName.length() == 0 || firstName.length() == 0) {
            MainApp.getInstance().showToast(getString(R.string.register_need_name));
            return;
        }
        if (certNo.length() == 0) {
            MainApp.getInstance().showToast(getString(R.string.register_need_voucher));
            return;
        }
        if (birthday.length() == 0) {
            MainApp.getInstance().showToast(getString(R.string.register_need_birthday));
            return;
        }
        if (!CommonUtils.isPhoneNumValid(phone)) {
            MainApp.getInstance().showToast(getString(R.string.phone_invalide));
            return;
        }
        if (code.length() == 0) {
            MainApp.getInstance().showToast(getString(R.string.login_need_phone_code));
            return;
        }
        if (!CommonUtils.isPasswordValid(pwd)) {
            MainApp.getInstance().showToast(getString(R.string.register_pwd_invalid));
            return;
        }
        if (!cbAgreement.isChecked()) {
            MainApp.getInstance().showToast(getString(R.string.register_need_agreement));
            return;
        }
        // Connectivity is checked last, so all form errors are reported before the network one.
        if (!NetWorkUtils.isNetAvailable(this)) {
            MainApp.getInstance().showToast(getString(R.string.network_not_available));
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("lastName", lastName);
        map.put("firstName", firstName);
        map.put("certType", certType);
        map.put("certNo", certNo);
        // Female only when that button is checked; with neither button checked the gender sent is
        // Male.
        map.put("gender", rbFemale.isChecked() ? "Female" : "Male");
        map.put("birthday", birthday);
        map.put("phone", phone);
        map.put("code", code);
        map.put("loginPwd", pwd);
        // Hidden on a null body or failure here; on success it stays visible until loadUserInfo
        // finishes.
        showLoading();
        RetrofitHelper.getInstance().getRetrofitServer().registerMember(ParamHelper.formatData(map)).enqueue(new RetrofitCallback<RegisterMemberEntity>() {
            @Override
            public void onSuccess(Call<RegisterMemberEntity> call, Response<RegisterMemberEntity> response) {
                RegisterMemberEntity data = response.body();
                if (data != null) {
                    // Token and role are stored before the user-info request is sent.
                    PaperUtils.saveToken(data.getToken());
                    PaperUtils.saveRole(data.getRole());
                    MainApp.getInstance().showToast(getString(R.string.register_success));
                    loadUserInfo();
                } else {
                    // A response without a body ends the flow here with the user still on the
                    // form.
                    hideLoading();
                }
            }

            @Override
            public void onFailure(Call<RegisterMemberEntity> call, Throwable t) {
                hideLoading();
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * 获取新会员的用户信息, then opens the main screen.
     */
    private void loadUserInfo() {
        // The request carries no fields of its own.
        HashMap<String, String> map = new HashMap<>();
        RetrofitHelper.getInstance().getRetrofitServer().queryUserInfo(ParamHelper.formatData(map)).enqueue(new RetrofitCallback<UserInfoEntity>() {
            @Override
            public void onSuccess(Call<UserInfoEntity> call, Response<UserInfoEntity> response) {
                hideLoading();
                UserInfoEntity data = response.body();
                // A null body skips saving, but the main screen is still opened.
                if (data != null) {
                    PaperUtils.saveUserInfo(data);
                }
                // Registration already succeeded, so success and failure both go on to the main
                // screen and close this one.
                ActivityNavigator.startActivity(RegisterActivity.this, MainActivity.class);
                finish();
            }

            @Override
            public void onFailure(Call<UserInfoEntity> call, Throwable t) {
                hideLoading();
                ActivityNavigator.startActivity(RegisterActivity.this, MainActivity.class);
                finish();
            }

            @Override
            public void onAfter() {
            }
        });
    }

    private void openAgreement() {
        Bundle bundle = new Bundle();
        // WebViewActivity reads these url and title extras to load the page and label its title
        // bar.
        bundle.putString("url", Apis.URL_MEMBER_REGISTER_AGREEMENT);
        bundle.putString("title", getString(R.string.register_agreement));
        ActivityNavigator.startActivity(this, WebViewActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register);
        // Views must be bound before initTitleBar and initViews touch them.
        ButterKnife.bind(this);
        initTitleBar();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerHandler != null) {
            // Passing null removes every pending tick, ending any running countdown.
            timerHandler.removeCallbacksAndMessages(null);
            // Nulling the handler makes the null checks in requestVerifyCode skip the countdown
            // after destroy.
            timerHandler = null;
        }
    }

    /**
     * One handler for all five clickable views; each case calls the method for that view's id.
     */
    @OnClick({R.id.ll_voucher_type, R.id.ll_choose_date, R.id.tv_get_code, R.id.btn_register, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_voucher_type:
                showIdTypePopup();
                break;
            case R.id.ll_choose_date:
                showBirthdayPicker();
                break;
            case R.id.tv_get_code:
                requestVerifyCode();
                break;
            case R.id.btn_register:
                submitRegister();
                break;
            case R.id.tv_agreement:
                openAgreement();
                break;
        }
    }
}
