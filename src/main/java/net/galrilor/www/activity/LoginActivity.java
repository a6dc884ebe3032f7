/*
 * Runs a login screen with two modes: account plus password, or phone plus SMS code. One text view
 * switches between them, and `phoneLoginMode` records which mode is active. A login tap validates
 * the active pair and posts it to the token endpoint. On success it saves the token and role, then
 * fires two independent follow-up calls. One loads the user profile, sets a push alias from the
 * Mobile contact and closes the screen; the other stores check-user info. Requesting a code starts
 * a 60-second countdown, driven by `countdownHandler` messages, during which `countingDown` stops
 * the phone watcher from re-enabling the code button.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import cn.jpush.android.api.JPushInterface;

import com.statusbar.util.StatusBarHelper;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.entity.CheckUserInfoEntity;
import net.galrilor.www.entity.ErrorEntity;
import net.galrilor.www.entity.GetTokenEntity;
import net.galrilor.www.entity.UserInfoEntity;
import net.galrilor.www.entity.VerifyCodeEntity;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.CommonUtils;
import net.galrilor.www.utils.EncryptionUtils;
import net.galrilor.www.utils.NetWorkUtils;

/**
 * 登录
 * 默认选择是：帐号+密码
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.edt_account)
    EditText edtAccount;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_change_login_type)
    TextView tvChangeLoginType;
    @BindView(R.id.card_main_container)
    FrameLayout cardMainContainer;
    @BindView(R.id.card_login_phone)
    LinearLayout cardLoginPhone;
    @BindView(R.id.card_login_default)
    LinearLayout cardLoginDefault;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.dividerLine)
    View dividerLine;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    /**
     * Start value of the countdown, and the number shown on `tvGetCode` as soon as a code request
     * succeeds.
     */
    private final int countdownSeconds = 60;
    /**
     * The `what` codes for `countdownHandler`: a tick lowers the count once per second, and a
     * reset restores the idle button.
     */
    private final int tickMessageId = 1;
    private final int resetMessageId = 0;
    /**
     * Seconds left, as shown on `tvGetCode`. It is set back to `countdownSeconds` by each
     * successful code request and by each reset message.
     */
    private int countdown = countdownSeconds;
    /**
     * True from `startCountdown` until `stopCountdown`. While it is set, `phoneTextWatcher` leaves
     * `tvGetCode` disabled, so editing the phone number cannot re-enable it mid-countdown.
     */
    private boolean countingDown;

    /**
     * Decides which card is visible, which fields `doLogin` reads and which scene it sends, and
     * whether the phone number is stored after a login.
     */
    private boolean phoneLoginMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        // Binding must come before `initViews`, because it fills the `@BindView` fields that
        // `initViews` touches.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        // Forces account mode at start. This matches the false branch of `toggleLoginType`, except
        // that `tvForgetPwd` keeps the visibility set by the layout.
        phoneLoginMode = false;
        cardLoginDefault.setVisibility(View.VISIBLE);
        cardLoginPhone.setVisibility(View.GONE);
        tvChangeLoginType.setText(getText(R.string.login_phone));

        // Only the phone field is watched; the watcher decides whether `tvGetCode` can be tapped.
        edtPhone.addTextChangedListener(phoneTextWatcher);
    }

    /**
     * Each call flips the mode and sets the label to name the other mode. In phone mode,
     * `tvForgetPwd` is made INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    private void toggleLoginType() {
        if (phoneLoginMode) {
            cardLoginDefault.setVisibility(View.VISIBLE);
            cardLoginPhone.setVisibility(View.GONE);
            tvChangeLoginType.setText(getText(R.string.login_phone));
            phoneLoginMode = false;
            tvForgetPwd.setVisibility(View.VISIBLE);
        } else {
            cardLoginDefault.setVisibility(View.GONE);
            cardLoginPhone.setVisibility(View.VISIBLE);
            tvChangeLoginType.setText(getText(R.string.login_default));
            phoneLoginMode = true;
            tvForgetPwd.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * One handler serves all six clickable views. There is no default case, so any other id does
     * nothing.
     */
    @OnClick({R.id.iv_close, R.id.btn_login, R.id.tv_change_login_type, R.id.tv_get_code,R.id.tv_forget_pwd,R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close://关闭
                finish();
                break;
            case R.id.btn_login://点击登录
                doLogin();
                break;
            case R.id.tv_change_login_type://切换登录方式
                toggleLoginType();
                break;
            case R.id.tv_get_code://获取验证码
                requestVerifyCode();
                break;
            case R.id.tv_forget_pwd://忘记密码
                openForgotPwd();
                break;
            case R.id.tv_register://打开注册
                openRegister();
                break;
        }
    }

    /**
     * No phone-format check is made here; the gate is `tvGetCode`'s enabled state, which the
     * watcher and the reset message set. When offline, only a toast is shown and nothing is sent.
     */
    private void requestVerifyCode() {
        if (!NetWorkUtils.isNetAvailable(this)) {
            MainApp.getInstance().showToast(getString(R.string.network_not_available));
            return;
        }
        String phone = edtPhone.getText().toString().trim();

        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("scene", "login");

        RetrofitHelper.getInstance().getRetrofitServer().verifyCode(ParamHelper.formatData(params)).enqueue(new RetrofitCallback<VerifyCodeEntity>() {
            // Failure and `onAfter` do nothing, so the button stays as it was, no countdown starts
            // and the user can tap again.
            @Override
            public void onFailure(Call<VerifyCodeEntity> call, Throwable throwable) {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(Call<VerifyCodeEntity> call, Response<VerifyCodeEntity> response) {
                VerifyCodeEntity data = response.body();
                // Only a non-null body starts the countdown and shows the server message. A null
                // body leaves the button untouched and silent.
                if (data != null) {
                    String message = data.getMessage();

                    // The button is disabled and 60 is shown at once, because the first tick only
                    // arrives one second later. For example, the label reads 60, then 59 after one
                    // second.
                    tvGetCode.setEnabled(false);
                    countdown = countdownSeconds;
                    tvGetCode.setText(getString(R.string.verify_code_resend, countdownSeconds));
                    startCountdown();

                    MainApp.getInstance().showToast(message);
                }
            }
        });
    }

    /**
     * Reads `edtPhone` directly rather than the passed `CharSequence`, trimming spaces before the
     * validity check.
     */
    private final TextWatcher phoneTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phoneNum = edtPhone.getText().toString().trim();
            if (!countingDown) {
                tvGetCode.setEnabled(CommonUtils.isPhoneNumValid(phoneNum));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Fields are checked and params built for the current mode. Any validation failure returns
     * with a toast before `showLoading`, so the spinner appears only when a request is actually
     * sent.
     */
    private void doLogin() {
        String scene;
        Map<String, String> params = new HashMap<>();
        if (phoneLoginMode) {//手机登录
            String phoneNum = edtPhone.getText().toString().trim();
            String verifyCode = edtCode.getText().toString().trim();
            // The checks run on trimmed text, so a field holding only spaces counts as empty.
            if (phoneNum.length() == 0 || verifyCode.length() == 0) {
                MainApp.getInstance().showToast(getString(R.string.login_need_phone_code));
                return;
            }
            if (!CommonUtils.isPhoneNumValid(phoneNum)) {
                MainApp.getInstance().showToast(getString(R.string.phone_invalide));
                return;
            }
            params.put("phone", phoneNum);
            params.put("code", verifyCode);
            scene = "verify_code_login";
        } else {//帐号登录
            String account = edtAccount.getText().toString().trim();
            String pwd = edtPwd.getText().toString().trim();
            if (account.length() == 0 || pwd.length() == 0) {
                MainApp.getInstance().showToast(getString(R.string.login_need_acount_pwd));
                return;
            }

            // The password is hashed twice: the uppercase MD5 hex of the trimmed input is hashed
            // again and uppercased. Only that result is sent, so any change to this chain changes
            // what the server compares.
            pwd = EncryptionUtils.md5(EncryptionUtils.md5(pwd).toUpperCase()).toUpperCase();

            params.put("userName", account);
            params.put("passWord", pwd);
            scene = "password_login";
        }
        // The scene tells the token endpoint which credential pair the params carry:
        // "verify_code_login" or "password_login".
        params.put("scene", scene);
        showLoading();
        RetrofitHelper.getInstance().getRetrofitServer().getToken(ParamHelper.formatData(params)).enqueue(new RetrofitCallback<GetTokenEntity>() {
            @Override
            public void onFailure(Call<GetTokenEntity> call, Throwable throwable) {
                // Only the failure path hides loading here; on success, `fetchUserInfo`'s
                // callbacks hide it.
                hideLoading();
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onSuccess(Call<GetTokenEntity> call, Response<GetTokenEntity> response) {
                GetTokenEntity data = response.body();
                if (data != null) {
                    // Token and role are stored before both follow-up calls start.
                    // `checkUserInfo4` returns early unless `PaperUtils.isLogin()` holds. The two
                    // calls run side by side, without waiting on each other.
                    PaperUtils.saveToken(data.getToken());
                    PaperUtils.saveRole(data.getRole());
                    fetchUserInfo();
                    checkUserInfo4();
                    // The mode and the phone field are both read when the response arrives, so the
                    // values saved are the ones on screen at that moment.
                    if(phoneLoginMode){//手机登录则记录手机号码
                        PaperUtils.setNonMemberPhone(edtPhone.getText().toString().trim());
                    }
                }
            }
        });
    }

    /**
     * Uses a plain Retrofit `Callback`, so both HTTP success and error bodies are handled here. A
     * successful profile load is what closes the login screen.
     */
    private void fetchUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        RetrofitHelper.getInstance().getRetrofitServer().queryUserInfo(ParamHelper.formatData(params))
                .enqueue(new Callback<UserInfoEntity>() {
                    @Override
                    public void onFailure(Call<UserInfoEntity> call, Throwable t) {
                        // On a network failure, the spinner is hidden and `PaperUtils.logout()`
                        // drops the login state just saved. The screen stays open.
                        hideLoading();
                        PaperUtils.logout();
                    }

                    @Override
                    public void onResponse(Call<UserInfoEntity> call, Response<UserInfoEntity> response) {
                        hideLoading();
                        if (response.isSuccessful()) {
                            UserInfoEntity data = response.body();
                            if (data != null) {
                                //处理alias
                                String userPhone = "";
                                List<UserInfoEntity.CustomerContactInfo> customerContactInfo = data.getCustomerContactInfo();
                                // Every contact is scanned, and the last one whose type value is
                                // "Mobile" wins. For example, with two Mobile entries, the second
                                // one's number is used.
                                if (customerContactInfo != null && customerContactInfo.size() > 0) {
                                    for (int i = 0; i < customerContactInfo.size(); i++) {
                                        UserInfoEntity.CustomerContactInfo userContactInfo = customerContactInfo.get(i);
                                        if (userContactInfo != null) {
                                            UserInfoEntity.ContactType contactType = userContactInfo.getContactType();
                                            if (contactType != null) {
                                                String value = contactType.getValue();//联系方式类型
                                                if (value != null && value.equals("Mobile")) {//手机号
                                                    userPhone = userContactInfo.getContactValue();
                                                }
                                            }
                                        }
                                    }

                                    //以手机号设置推送别名
                                    if (userPhone != null && userPhone.length() > 0) {
                                        // The sequence is the numeric user ID plus the current
                                        // millisecond (0–999). For example, ID "1200" at
                                        // millisecond 345 gives 1545, which is passed as
                                        // `setAlias`'s sequence argument.
                                        int sequence = Integer.parseInt(data.getID()) + Calendar.getInstance().get(Calendar.MILLISECOND);
                                        JPushInterface.setAlias(LoginActivity.this, sequence, userPhone);
                                    }
                                }
                                // The profile is saved and the screen closed whenever the body is
                                // non-null, whether or not an alias was set.
                                PaperUtils.saveUserInfo(data);
                                finish();

                            }
                        } else {
                            // The error body is read as JSON into `ErrorEntity`, and its type
                            // decides the outcome.
                            try {
                                String errStr = response.errorBody().string();
                                Gson gson = new Gson();
                                ErrorEntity errorEntity = gson.fromJson(errStr, ErrorEntity.class);
                                Logger.d(errStr);
                                if (errorEntity != null && errorEntity.getError() != null) {
                                    final String showErrMsg = errorEntity.getError().getMessage();
                                    String errorType = errorEntity.getError().getType();
                                    if (errorType != null) {
                                        // The three token errors log the user out and ask them to
                                        // log in again. "invalid_member_error" closes the screen
                                        // without a message. Any other type, or a missing type,
                                        // shows the server's message.
                                        if (errorType.equals("invalid_token_error") || errorType.equals("invalid_signature_error") || errorType.equals("token_expired_error")) {
                                            PaperUtils.logout();
                                            // Each toast in this branch is posted to the main
                                            // looper through a new `Handler`.
                                            new Handler(android.os.Looper.getMainLooper()).post(() -> MainApp.getInstance().showToast(showErrMsg+",请重新登录"));
                                        } else if (errorType.equals("invalid_member_error")) {
                                            finish();
                                        } else {
                                            new Handler(android.os.Looper.getMainLooper()).post(() -> MainApp.getInstance().showToast(showErrMsg));
                                        }
                                    } else {
                                        new Handler(android.os.Looper.getMainLooper()).post(() -> MainApp.getInstance().showToast(showErrMsg));
                                    }

                                } else {
                                    new Handler(android.os.Looper.getMainLooper()).post(() -> MainApp.getInstance().showToast("获取用户信息失败"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                new Handler(android.os.Looper.getMainLooper()).post(() -> MainApp.getInstance().showToast("获取用户信息失败"));
                            }
                        }
                    }
                });
    }

    /**
     * 验证判断用户是否已登录，是则调用搜索用户个人信息数据
     */
    private void checkUserInfo4() {
        // Quietly skips when offline or not logged in. A result is stored through
        // `saveCheckUserInfo`, and failures are ignored.
        if (!NetWorkUtils.isNetAvailable(this)) {
            return;
        }

        if (!PaperUtils.isLogin()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        RetrofitHelper.getInstance().getRetrofitServer().checkUserInfo(ParamHelper.formatData(params)).enqueue(new RetrofitCallback<CheckUserInfoEntity>() {
            @Override
            public void onFailure(Call<CheckUserInfoEntity> call, Throwable throwable) {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(Call<CheckUserInfoEntity> call, Response<CheckUserInfoEntity> response) {
                // Exceptions from reading or saving the body are printed and dropped, so this call
                // never affects the login flow.
                try {
                    CheckUserInfoEntity data = response.body();
                    if (data != null) {
                        PaperUtils.saveCheckUserInfo(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 打开“忘记密码”
     */
    private void openForgotPwd() {
        ActivityNavigator.startActivity(this, ForgotPwdActivity.class);
    }

    /**
     * 打开“注册”页面
     */
    private void openRegister() {
        ActivityNavigator.startActivity(this, RegisterActivity.class);
    }

    /**
     * 60s倒计时
     */
    private void startCountdown() {
        // Schedules one tick one second ahead. Pending tick and reset messages are cleared first,
        // so at most one tick is ever queued and repeated calls cannot speed up the count. After
        // `onDestroy` nulls the handler, this does nothing.
        if (countdownHandler != null) {
            countingDown = true;
            countdownHandler.removeMessages(resetMessageId);
            countdownHandler.removeMessages(tickMessageId);
            countdownHandler.sendEmptyMessageDelayed(tickMessageId, 1000);
        }
    }

    /**
     * Each tick lowers the count and reschedules, so the label shows 60, 59, and so on down to 1,
     * one second apart. The tick that finds 1 calls `stopCountdown`, about 60 seconds after the
     * request.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case tickMessageId:
                    if (countdown == 1) {
                        stopCountdown();
                    } else {
                        countdown--;
                        tvGetCode.setText(getString(R.string.verify_code_resend, countdown));
                        startCountdown();
                    }
                    break;
                case resetMessageId:
                    // The reset restores the count and re-enables the button only if the current
                    // phone number is valid, then puts back the original label.
                    countdown = countdownSeconds;
                    tvGetCode.setEnabled(CommonUtils.isPhoneNumValid(edtPhone.getText().toString().trim()));
                    tvGetCode.setText(getString(R.string.register_get_code));
                    break;
            }
        }
    };

    /**
     * 重置倒计时
     */
    private void stopCountdown() {
        // `countingDown` is cleared before the reset is queued, so the watcher takes over enabling
        // again. The reset is sent with no delay.
        if (countdownHandler != null) {
            countingDown = false;
            countdownHandler.removeMessages(tickMessageId);
            countdownHandler.sendEmptyMessage(resetMessageId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All pending messages are removed and the handler is nulled. This turns `startCountdown`
        // and `stopCountdown` into no-ops, so no tick touches views after destruction.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
    }
}
