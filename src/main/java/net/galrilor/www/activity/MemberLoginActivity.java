/*
 * Logs a member in with account and password, then fetches and stores the member's profile before
 * closing. attemptLogin validates the input and requests a token. On a response body it stores
 * token and role, then starts fetchUserInfo and checkUserInfo3 together without waiting between
 * them. fetchUserInfo hides the loading indicator, registers the member's mobile number as a push
 * alias, saves the profile and finishes the activity, or maps server error types to logout,
 * closing or a toast. checkUserInfo3 stores an extra check result when online and logged in; its
 * failures are ignored.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.EncryptionUtils;
import net.galrilor.www.utils.NetWorkUtils;

public class MemberLoginActivity extends BaseActivity {

    private static final String CLASS_NAME = MemberLoginActivity.class.getCanonicalName();

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.edt_account)
    EditText edtAccount;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.card_login_default)
    LinearLayout cardLoginDefault;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    /**
     * Status-bar styling for this screen, applied once from onCreate after the views are bound.
     */
    private void initSdk() {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_member_login);
        ButterKnife.bind(this);
        initSdk();
    }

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

    private void attemptLogin() {
        Map<String, String> stringMap = new HashMap<>();
        String username = edtAccount.getText().toString().trim();
        String password = edtPwd.getText().toString().trim();
        // Both fields are trimmed, so input of only spaces counts as empty and shows a toast with
        // no request sent.
        if (username.length() == 0 || password.length() == 0) {
            MainApp.getInstance().showToast(getString(R.string.login_need_acount_pwd));
            return;
        }
        stringMap.put("userName", username);
        // the server expects the upper-case MD5 of the upper-case MD5 of the password
        stringMap.put("passWord", EncryptionUtils.md5(EncryptionUtils.md5(password).toUpperCase()).toUpperCase());
        // Tells the token endpoint this is a password login.
        stringMap.put("scene", "password_login");
        // The indicator shown here is hidden by onFailure below or, after a token arrives, by
        // fetchUserInfo's callbacks.
        showLoading();
        RetrofitHelper.getInstance().getRetrofitServer().getToken(ParamHelper.formatData(stringMap))
                .enqueue(new RetrofitCallback<GetTokenEntity>() {

                    @Override
                    public void onFailure(Call<GetTokenEntity> call, Throwable t) {
                        hideLoading();
                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onSuccess(Call<GetTokenEntity> call, Response<GetTokenEntity> response) {
                        GetTokenEntity getTokenEntity = response.body();
                        // Token and role are saved before the two follow-up requests start; with a
                        // null body nothing further happens.
                        if (getTokenEntity != null) {
                            PaperUtils.saveToken(getTokenEntity.getToken());
                            PaperUtils.saveRole(getTokenEntity.getRole());
                            fetchUserInfo();
                            // Runs alongside fetchUserInfo; its PaperUtils.isLogin check happens
                            // at call time, right after the saves above.
                            checkUserInfo3();
                        }
                    }
                });
    }

    /**
     * Sends an empty parameter map through ParamHelper.formatData; success ends the login flow by
     * saving the profile and closing the screen.
     */
    private void fetchUserInfo() {
        HashMap<String, String> comParams = new HashMap<>();
        RetrofitHelper.getInstance().getRetrofitServer().queryUserInfo(ParamHelper.formatData(comParams))
                .enqueue(new Callback<UserInfoEntity>() {
                    @Override
                    public void onFailure(Call<UserInfoEntity> call, Throwable t) {
                        hideLoading();
                        // A transport failure clears the login state, so the token saved moments
                        // earlier does not survive.
                        PaperUtils.logout();
                    }

                    @Override
                    public void onResponse(Call<UserInfoEntity> call, final Response<UserInfoEntity> response) {
                        hideLoading();
                        if (response.isSuccessful()) {
                            UserInfoEntity userInfoEntity = response.body();
                            if (userInfoEntity != null) {
                                String mobileNo = "";
                                List<UserInfoEntity.CustomerContactInfo> customerContactInfo = userInfoEntity.getCustomerContactInfo();

                                //在登录之后，要将用户的手机号作为推送平台的别名，作为通知发送对象的唯一标示
                                if (customerContactInfo != null && customerContactInfo.size() > 0) {
                                    // Scans every contact; when several are of type "Mobile" the
                                    // last one wins, and entries with null pieces are skipped.
                                    for (int i = 0; i < customerContactInfo.size(); i++) {
                                        UserInfoEntity.CustomerContactInfo contactInfo = customerContactInfo.get(i);
                                        if (contactInfo != null) {
                                            UserInfoEntity.ContactType type = contactInfo.getContactType();
                                            if (type != null) {
                                                String name = type.getValue();
                                                if (name != null) {
                                                    if (name.equals("Mobile")) {
                                                        mobileNo = contactInfo.getContactValue();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Without a mobile number no alias is set, but the profile is
                                    // still saved and the screen still closes.
                                    if (mobileNo != null && mobileNo.length() > 0) {
                                        // The numeric member ID plus the current millisecond (0 to
                                        // 999) is used as the sequence number for setAlias; ID
                                        // "42" at millisecond 317 gives 359.
                                        int ss = Integer.parseInt(userInfoEntity.getID()) + Calendar.getInstance().get(Calendar.MILLISECOND);

                                        JPushInterface.setAlias(MemberLoginActivity.this, ss, mobileNo);
                                    }
                                }

                                // Saving and finishing happen only for a non-null body; a
                                // successful response with an empty body leaves the screen open.
                                PaperUtils.saveUserInfo(userInfoEntity);
                                finish();
                            }
                        } else {
                            try {
                                // The error body is read once as a string and parsed as JSON into
                                // ErrorEntity; a null body or bad JSON lands in the catch below.
                                String body = response.errorBody().string();
                                Gson gson = new Gson();
                                ErrorEntity errorEntity = gson.fromJson(body, ErrorEntity.class);
                                Logger.d(body);
                                if (errorEntity != null && errorEntity.getError() != null) {
                                    final String errorMsg = errorEntity.getError().getMessage();
                                    String type = errorEntity.getError().getType();
                                    if (type != null) {
                                        // These three token-related types log the member out and
                                        // show the server message with a request to log in again.
                                        if (type.equals("invalid_token_error") || type.equals("invalid_signature_error") || type.equals("token_expired_error")) {
                                            PaperUtils.logout();
                                            // Toasts are posted to a handler on the main looper.
                                            new Handler(Looper.getMainLooper()).post(() -> {
                                                MainApp.getInstance().showToast(errorMsg + ",请重新登录");
                                            });
                                        } else if (type.equals("invalid_member_error")) {
                                            // An invalid member closes the screen without a
                                            // message.
                                            finish();
                                        } else {
                                            new Handler(Looper.getMainLooper()).post(() -> {
                                                MainApp.getInstance().showToast(errorMsg);
                                            });
                                        }
                                    } else {
                                        new Handler(Looper.getMainLooper()).post(() -> {
                                            MainApp.getInstance().showToast(errorMsg);
                                        });
                                    }
                                } else {
                                    // Without a parsed error object a fixed failure message is
                                    // shown.
                                    new Handler(Looper.getMainLooper()).post(() -> MainApp.getInstance().showToast("获取用户信息失败"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                new Handler(Looper.getMainLooper()).post(() -> MainApp.getInstance().showToast("获取用户信息失败"));
                            }
                        }


                    }
                });
    }

    private void checkUserInfo3() {
        // Returns silently when there is no network or no stored login, so no request is made.
        if (!NetWorkUtils.isNetAvailable(this)) {
            return;
        }
        if (!PaperUtils.isLogin()) {
            return;
        }
        HashMap<String, String> comParams = new HashMap<>();
        RetrofitHelper.getInstance().getRetrofitServer().checkUserInfo(ParamHelper.formatData(comParams))
                .enqueue(new RetrofitCallback<CheckUserInfoEntity>() {
                    @Override
                    public void onFailure(Call<CheckUserInfoEntity> call, Throwable t) {
                    }

                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onSuccess(Call<CheckUserInfoEntity> call, Response<CheckUserInfoEntity> response) {
                        CheckUserInfoEntity checkUserInfoEntity = null;
                        try {
                            checkUserInfoEntity = response.body();
                            if (checkUserInfoEntity != null) {
                                // Stored only when the body is present; any failure of this
                                // request is ignored.
                                PaperUtils.saveCheckUserInfo(checkUserInfoEntity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Routes each bound view's click to its action; close finishes without logging in.
     */
    @OnClick({R.id.iv_close, R.id.btn_login, R.id.tv_forget_pwd, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_login:
                attemptLogin();
                break;
            case R.id.tv_forget_pwd:
                openForgotPwd();
                break;
            case R.id.tv_register:
                openRegister();
                break;
        }
    }

    private void openForgotPwd() {
        ActivityNavigator.startActivity(this, ForgotPwdActivity.class);
    }

    private void openRegister() {
        ActivityNavigator.startActivity(this, RegisterActivity.class);
    }

}
