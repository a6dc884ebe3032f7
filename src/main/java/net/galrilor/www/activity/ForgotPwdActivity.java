/*
 * Lets a user reset the login password with a verification code, then logs straight in with the
 * new password. The get-code label requests a code and starts a 60-second countdown, which a
 * Handler drives by posting a delayed tick message each second. The counting flag is shared by
 * that handler, the account watcher and the code-request callbacks, so nothing re-enables the
 * label while the countdown runs. Submitting calls the reset endpoint and then requestToken with
 * the same account and password. A returned token is saved before the user-info and check-info
 * requests are queued, and a successful user-info load saves the user and opens the main screen.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Response;

import cn.jpush.android.api.JPushInterface;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.entity.CheckUserInfoEntity;
import net.galrilor.www.entity.GetTokenEntity;
import net.galrilor.www.entity.RebuildLoginPwdEntity;
import net.galrilor.www.entity.UserInfoEntity;
import net.galrilor.www.entity.VerifyCodeEntity;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.CommonUtils;
import net.galrilor.www.utils.EncryptionUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.TitleBarView;

public class ForgotPwdActivity extends BaseActivity {
    private static final String TAG = RegisterActivity.class.getCanonicalName();
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.edt_account)
    EditText edtAccount;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.iv_pwd)
    ImageView ivPwd;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.cb_eye)
    CheckBox cbEye;
    @BindView(R.id.btnPost)
    Button btnPost;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * True from startCountdown until stopCountdown. While it is set, the account watcher and the
     * failure branches of requestVerifyCode leave the get-code label disabled.
     */
    private boolean counting;
    // 重新发送时间间隔
    private final int resendSeconds = 60;
    /**
     * Message codes for timerHandler: a tick counts down one second, and done restores the label.
     */
    private final int tickMessageWhat = 1;
    private final int doneMessageWhat = 0;
    // 当前倒计时数字
    private int countdown = resendSeconds;

    /**
     * Each tick arrives one second after startCountdown posted it. For example, requestVerifyCode
     * shows (60s) with countdown 60, and the ticks then show 59s down to 1s. The tick that finds 1
     * calls stopCountdown, whose done message resets countdown to 60 and re-enables the label, so
     * the label shows 60 down to 1 and never 0s.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case doneMessageWhat:
                    countdown = resendSeconds;
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText(getString(R.string.register_get_code));
                    break;
                case tickMessageWhat:
                    if (countdown == 1) {
                        stopCountdown();
                    } else {
                        countdown--;
                        tvGetCode.setText(getString(R.string.register_resend_code) + "(" + countdown + "s)");
                        // startCountdown first clears any pending tick, so exactly one tick is
                        // outstanding at a time.
                        startCountdown();
                    }
                    break;
            }
        }
    };

    /**
     * 输入手机账号监控
     */
    private TextWatcher accountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field itself rather than s. Any edit that leaves non-empty text restores
            // the label unless a countdown is running, and emptying the field leaves the label as
            // it was.
            final String account = edtAccount.getText().toString().trim();
            if (!counting && account.length() > 0) {
                tvGetCode.setEnabled(true);
                // 重新设置text
                tvGetCode.setText(getString(R.string.register_get_code));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 验证码和密码输入监听
     */
    private TextWatcher formWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shared by the code field and the password field, so editing either one re-checks the
            // submit button.
            updatePostButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 切换密码明文/密文显示的监听
     */
    private CompoundButton.OnCheckedChangeListener passwordVisibilityListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checked shows the password as plain text, because HideReturnsTransformationMethod
            // only hides carriage returns; unchecked masks it again.
            if (isChecked) {
                edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    };

    /**
     * 登录
     *
     * @param userName 用户名
     * @param password 密码
     */
    private void requestToken(final String userName, final String password) {
        // Logs in with the new password. The plain password is MD5-hashed, that hash is
        // upper-cased and hashed again, and the result is upper-cased before it is sent with the
        // password_login scene.
        Map<String, String> map = new HashMap<>();
        map.put("userName", userName);
        String md5 = EncryptionUtils.md5(password);
        String pwd = EncryptionUtils.md5(md5.toUpperCase()).toUpperCase();
        map.put("passWord", pwd);
        map.put("scene", "password_login");
        RetrofitHelper.getInstance().getRetrofitServer().getToken(ParamHelper.formatData(map)).enqueue(new RetrofitCallback<GetTokenEntity>() {
            @Override
            public void onSuccess(Call<GetTokenEntity> call, Response<GetTokenEntity> response) {
                GetTokenEntity entityGetToken = response.body();
                // A null body only hides the loading indicator and leaves the user on this screen.
                if (entityGetToken != null) {
                    PaperUtils.saveToken(entityGetToken.getToken());
                    PaperUtils.saveRole(entityGetToken.getRole());
                    // Both requests are queued one after the other without waiting, and the
                    // loading indicator stays up until a loadUserInfo callback hides it.
                    loadUserInfo();
                    checkUserInfo2();
                } else {
                    hideLoading();
                }
            }

            @Override
            public void onFailure(Call<GetTokenEntity> call, Throwable t) {
                hideLoading();
            }

            @Override
            public void onAfter() {

            }
        });
    }


    private void initTitleBar() {
        // Makes the status bar translucent with dark icons before the title bar shows the
        // reset-password title.
        com.statusbar.util.StatusBarHelper.translucent(this);
        com.statusbar.util.StatusBarHelper.setStatusBarLightMode(this);
        titleBar.setBackMode(getString(R.string.reset_pwd));
        titleBar.setOnClickListener(new TitleBarListener() {
            @Override
            public void onBackClick() {
                // Back simply closes this screen; the other title-bar slots do nothing.
                ForgotPwdActivity.this.finish();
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

    private void bindListeners() {
        edtAccount.addTextChangedListener(accountWatcher);
        edtCode.addTextChangedListener(formWatcher);
        edtPwd.addTextChangedListener(formWatcher);
        cbEye.setOnCheckedChangeListener(passwordVisibilityListener);
    }

    /**
     * Every field is trimmed first, and the password must also pass CommonUtils.isPasswordValid.
     * This runs only from formWatcher, so an edit to the account field alone does not re-check it.
     */
    private void updatePostButton() {
        String account = edtAccount.getText().toString().trim();
        String verCode = edtCode.getText().toString().trim();
        String pwd = edtPwd.getText().toString().trim();
        boolean enabled = account.length() > 0 &&
                verCode.length() > 0 &&
                pwd.length() > 0 &&
                CommonUtils.isPasswordValid(pwd);
        btnPost.setEnabled(enabled);
    }

    /**
     * 修改密码
     */
    private void submitResetPassword() {
        // Values are trimmed, and loginPwd is sent as entered, unlike requestToken, which hashes
        // the password.
        final String account = edtAccount.getText().toString().trim();
        String verCode = edtCode.getText().toString().trim();
        final String password = edtPwd.getText().toString().trim();

        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("code", verCode);
        map.put("loginPwd", password);

        // Hidden again by this request's failure branch, by requestToken's null-token or failure
        // branches, or by loadUserInfo's callbacks.
        showLoading();
        RetrofitHelper.getInstance().getRetrofitServer().rebuildLoginPwd(ParamHelper.formatData(map)).enqueue(new RetrofitCallback<RebuildLoginPwdEntity>() {
            @Override
            public void onSuccess(Call<RebuildLoginPwdEntity> call, Response<RebuildLoginPwdEntity> response) {
                // Any response that reaches onSuccess counts as a reset, without inspecting the
                // body, and the same account and password then log the user in.
                MainApp.getInstance().showToast(getString(R.string.reset_login_pwd_success));
                requestToken(account, password);
            }

            @Override
            public void onFailure(Call<RebuildLoginPwdEntity> call, Throwable t) {
                hideLoading();
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo() {
        // Sends no parameters.
        HashMap<String, String> map = new HashMap<>();
        RetrofitHelper.getInstance().getRetrofitServer().queryUserInfo(ParamHelper.formatData(map)).enqueue(new RetrofitCallback<UserInfoEntity>() {
            @Override
            public void onSuccess(Call<UserInfoEntity> call, Response<UserInfoEntity> response) {
                hideLoading();
                UserInfoEntity userInfoData = response.body();
                if (userInfoData != null) {
                    // Stays empty unless a contact typed Mobile is found, which skips the push
                    // alias but still saves the user and opens the main screen.
                    String phone = "";
                    List<UserInfoEntity.CustomerContactInfo> customerContactInfoList = userInfoData.getCustomerContactInfo();
                    if (customerContactInfoList != null && customerContactInfoList.size() > 0) {
                        // Every contact is scanned without breaking, so if several are typed
                        // Mobile, the last one's value wins.
                        for (int i = 0; i < customerContactInfoList.size(); i++) {
                            UserInfoEntity.CustomerContactInfo customerContactInfo = customerContactInfoList.get(i);
                            if (customerContactInfo != null) {
                                UserInfoEntity.ContactType contactType = customerContactInfo.getContactType();
                                if (contactType != null) {
                                    String type = contactType.getValue();
                                    if (type != null && type.equals("Mobile")) {
                                        phone = customerContactInfo.getContactValue();
                                    }
                                }
                            }
                        }
                        // 设置推送别名,序号由用户ID加当前毫秒数得出
                        if (phone != null && phone.length() > 0) {
                            // The user ID string is parsed as an int and the current millisecond
                            // (0 to 999) is added to it; for example, ID 1200 at millisecond 345
                            // gives sequence 1545.
                            int sequence = Integer.parseInt(userInfoData.getID()) + Calendar.getInstance().get(Calendar.MILLISECOND);
                            JPushInterface.setAlias(ForgotPwdActivity.this, sequence, phone);
                        }
                    }
                    PaperUtils.saveUserInfo(userInfoData);
                    // The main screen is opened only here, so a null body leaves the user on this
                    // screen with the loading indicator hidden.
                    gotoMain();
                }
            }

            @Override
            public void onFailure(Call<UserInfoEntity> call, Throwable t) {
                hideLoading();
                // On failure the session is logged out even though requestToken has just saved a
                // token, and the user stays here.
                PaperUtils.logout();
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * 查询并保存用户校验信息
     */
    private void checkUserInfo2() {
        // Returns silently, with no toast, when offline or not logged in.
        if (!NetWorkUtils.isNetAvailable(this)) {
            return;
        }

        if (!PaperUtils.isLogin()) { // 如果没有登录
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        RetrofitHelper.getInstance().getRetrofitServer().checkUserInfo(ParamHelper.formatData(map)).enqueue(new RetrofitCallback<CheckUserInfoEntity>() {
            @Override
            public void onSuccess(Call<CheckUserInfoEntity> call, Response<CheckUserInfoEntity> response) {
                // Any exception while reading or saving the body is printed and dropped. Neither
                // this result nor a failure affects navigation.
                try {
                    CheckUserInfoEntity checkUserInfoData = response.body();
                    if (checkUserInfoData != null) {
                        PaperUtils.saveCheckUserInfo(checkUserInfoData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CheckUserInfoEntity> call, Throwable t) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * 请求验证码
     */
    private void requestVerifyCode() {
        // Unlike checkUserInfo2, going offline here is reported to the user and no request is
        // made.
        if (!NetWorkUtils.isNetAvailable(this)) {
            MainApp.getInstance().showToast(getString(R.string.network_not_available));
            return;
        }

        String strTel = edtAccount.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("account", strTel);
        map.put("scene", "reset_password");
        // Disabled before the request so repeated taps cannot send it twice. It is re-enabled on a
        // null body or failure only if no countdown is running.
        tvGetCode.setEnabled(false);
        RetrofitHelper.getInstance().getRetrofitServer().verifyCode(ParamHelper.formatData(map)).enqueue(new RetrofitCallback<VerifyCodeEntity>() {
            @Override
            public void onSuccess(Call<VerifyCodeEntity> call, Response<VerifyCodeEntity> response) {
                VerifyCodeEntity verifyCodeEntity = response.body();
                if (verifyCodeEntity != null) {
                    String strResult = verifyCodeEntity.getMessage();
                    tvGetCode.setEnabled(false);
                    // Resets the countdown and shows the full (60s) label at once, before the
                    // first tick a second later.
                    countdown = resendSeconds;
                    tvGetCode.setText(getResources().getString(R.string.register_resend_code) + "(" + resendSeconds + "s)");
                    startCountdown();
                    MainApp.getInstance().showToast(strResult);
                } else if (!counting) {
                    tvGetCode.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<VerifyCodeEntity> call, Throwable t) {
                if (!counting) {
                    tvGetCode.setEnabled(true);
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Reached only from a successful loadUserInfo.
     */
    private void gotoMain() {
        // 跳转到主页面
        ActivityNavigator.startActivity(ForgotPwdActivity.this, MainActivity.class);
    }

    private void startCountdown() {
        // Null once onDestroy has run, so countdown calls from network callbacks that arrive late
        // do nothing.
        if (timerHandler == null) {
            return;
        }
        counting = true;
        // Clears both message types so that only the new tick is pending.
        timerHandler.removeMessages(doneMessageWhat);
        timerHandler.removeMessages(tickMessageWhat);
        timerHandler.sendEmptyMessageDelayed(tickMessageWhat, 1000);
    }

    private void stopCountdown() {
        if (timerHandler == null) {
            return;
        }
        counting = false;
        // Drops the pending tick and posts done at once, so the label resets without waiting a
        // second.
        timerHandler.removeMessages(tickMessageWhat);
        timerHandler.sendEmptyMessage(doneMessageWhat);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forgot_pwd);
        // Must come before initTitleBar and bindListeners, which both use the bound views.
        ButterKnife.bind(this);
        initTitleBar();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerHandler != null) {
            // Drops all pending tick and done messages so they cannot touch views after destroy.
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }
    }

    @OnClick({R.id.tv_get_code, R.id.btnPost})
    public void onViewClicked(View view) {
        // Both clickable views route here through their binding.
        switch (view.getId()) {
            case R.id.tv_get_code:
                requestVerifyCode();
                break;
            case R.id.btnPost:
                submitResetPassword();
                break;
        }
    }
}
