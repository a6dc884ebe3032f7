/*
 * Walks the user through changing the account's phone number in two panels. The first panel
 * requests a code for the existing number. A successful check of that code stores the returned
 * token and role and swaps in the second panel. The second panel requests a code for the typed new
 * number and submits both, then reloads the user profile into local storage and prepares a success
 * dialog whose OK closes the screen. One Handler drives both resend countdowns with a single
 * shared seconds counter, and the isCounting flag stops the new-phone watcher from re-enabling the
 * send button while a countdown runs.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Response;

import com.statusbar.util.StatusBarHelper;

import java.util.HashMap;
import java.util.Map;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.entity.GetTokenEntity;
import net.galrilor.www.entity.UpdateUserContactEntity;
import net.galrilor.www.entity.UserInfoEntity;
import net.galrilor.www.entity.VerifyCodeEntity;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.CommonUtils;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.dialog.CommonDialog;

public class ModifyPhoneActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.et_old_verify)
    EditText etOldVerify;
    @BindView(R.id.tv_get_old_verify)
    TextView tvGetOldVerify;
    @BindView(R.id.tv_customer_phone)
    TextView tvCustomerPhone;
    @BindView(R.id.ll_hint_message)
    LinearLayout llHintMessage;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.ll_old_phone)
    LinearLayout llOldPhone;
    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.tv_get_new_verify)
    TextView tvGetNewVerify;
    @BindView(R.id.et_new_verify)
    EditText etNewVerify;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_new_phone)
    LinearLayout llNewPhone;

    /**
     * True while either countdown is ticking; newPhoneWatcher reads it so that typing a valid
     * number mid-countdown leaves the new-phone send-code button disabled.
     */
    private boolean isCounting;
    /**
     * Seconds left on whichever countdown is running; both countdowns share this one counter, and
     * each reset message puts it back to 60.
     */
    private int countdownSeconds = 60;

    /**
     * Message codes: 1 and 2 are one-second ticks for the old and new countdowns, and -1 and -2
     * are their resets. Each tick posts the next tick until the counter reaches 1, so from 60 the
     * label reads 59, 58 and so on, and the tick that finds 1 stops the countdown about 60 seconds
     * after it started.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // At 1 the label is never set to 0; stopping posts the -1 reset immediately
                    // instead.
                    if (countdownSeconds == 1) {
                        stopOldCountdown();
                    } else {
                        countdownSeconds--;
                        tvGetOldVerify.setText(getString(R.string.verify_code_resend, countdownSeconds));
                        startOldCountdown();
                    }
                    break;
                case -1:
                    // The reset restores the full 60 seconds and the original label so the next
                    // send starts a fresh countdown.
                    countdownSeconds = 60;
                    tvGetOldVerify.setEnabled(true);
                    tvGetOldVerify.setText(getString(R.string.register_get_code));
                    break;
                case 2:
                    if (countdownSeconds == 1) {
                        stopNewCountdown();
                    } else {
                        countdownSeconds--;
                        tvGetNewVerify.setText(getString(R.string.verify_code_resend, countdownSeconds));
                        startNewCountdown();
                    }
                    break;
                case -2:
                    countdownSeconds = 60;
                    // Unlike the old-phone reset, the new-phone button is re-enabled only if the
                    // typed number currently passes CommonUtils.isPhoneNumValid.
                    tvGetNewVerify.setEnabled(CommonUtils.isPhoneNumValid(etNewPhone.getText().toString().trim()));
                    tvGetNewVerify.setText(getString(R.string.register_get_code));
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_modify_phone);
        // Binding has to happen before initTitleBar and initViews, which both use the bound views.
        ButterKnife.bind(this);

        initTitleBar();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownHandler != null) {
            // Dropping pending ticks and nulling the handler keeps the countdown from touching
            // views after destruction; the null checks in the start and stop methods make later
            // calls from network callbacks do nothing.
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
    }

    private void initTitleBar() {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        titleBar.setBackMode(getString(R.string.modify_phone));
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
        loadingDialog.setDismissable(true);

        // The screen always opens on the old-phone step; the new-phone panel appears only after
        // verifyOldCode succeeds.
        llOldPhone.setVisibility(View.VISIBLE);
        llNewPhone.setVisibility(View.GONE);

        etOldVerify.addTextChangedListener(oldVerifyWatcher);
        // Both new-phone fields share one watcher, which reads both fields on every change, so the
        // confirm button reflects the pair whichever field was edited.
        etNewVerify.addTextChangedListener(newPhoneWatcher);
        etNewPhone.addTextChangedListener(newPhoneWatcher);
    }

    /**
     * Dispatches the five clickable views by id; each case hands off to one request or action
     * method.
     */
    @OnClick({R.id.tv_customer_phone, R.id.tv_get_old_verify, R.id.btn_next, R.id.tv_get_new_verify, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_customer_phone:
                callCustomerService();
                break;
            case R.id.tv_get_old_verify:
                sendOldVerifyCode();
                break;
            case R.id.btn_next:
                verifyOldCode();
                break;
            case R.id.tv_get_new_verify:
                sendNewVerifyCode();
                break;
            case R.id.btn_confirm:
                updateContact();
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendOldVerifyCode() {
        // Only the scene key is sent for the current-phone code; the new-phone request also adds
        // the typed number under phone.
        Map<String, String> params = new HashMap<>();
        params.put("scene", "reset_phone_old");

        showLoading();
        RetrofitHelper.getInstance().getRetrofitServer()
                .verifyCode(ParamHelper.formatData(params))
                .enqueue(new RetrofitCallback<VerifyCodeEntity>() {
                    @Override
                    public void onSuccess(retrofit2.Call<VerifyCodeEntity> call, Response<VerifyCodeEntity> response) {
                        hideLoading();
                        VerifyCodeEntity body = response.body();
                        // A null body starts no countdown and leaves the button enabled for
                        // another try; only the loading dialog is hidden.
                        if (body != null) {
                            tvGetOldVerify.setEnabled(false);
                            // Shows 60 right away because the first tick, one second later,
                            // changes it to 59.
                            tvGetOldVerify.setText(getString(R.string.verify_code_resend, 60));
                            startOldCountdown();
                            MainApp.getInstance().showToast(body.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<VerifyCodeEntity> call, Throwable t) {
                        hideLoading();
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * 验证原手机
     */
    private void verifyOldCode() {
        // Sent trimmed as typed; the Next button only allows this once the code has at least four
        // characters.
        String verifyCode = etOldVerify.getText().toString().trim();

        Map<String, String> params = new HashMap<>();
        params.put("scene", "reset_phone");
        params.put("code", verifyCode);

        showLoading();
        RetrofitHelper.getInstance().getRetrofitServer()
                .getToken(ParamHelper.formatData(params))
                .enqueue(new RetrofitCallback<GetTokenEntity>() {
                    @Override
                    public void onSuccess(retrofit2.Call<GetTokenEntity> call, Response<GetTokenEntity> response) {
                        hideLoading();
                        GetTokenEntity body = response.body();

                        if (body != null) {
                            // The returned token and role are stored through PaperUtils before the
                            // panels switch.
                            PaperUtils.saveToken(body.getToken());
                            PaperUtils.saveRole(body.getRole());
                            // Stopping here also posts the -1 reset, which returns the shared
                            // counter to 60 so a new-phone countdown starts from the full count.
                            stopOldCountdown();
                            llOldPhone.setVisibility(View.GONE);
                            llNewPhone.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<GetTokenEntity> call, Throwable t) {
                        hideLoading();
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }


    /**
     * 开始老验证码倒计时
     */
    private void startOldCountdown() {
        // Removing a pending -1 reset first keeps a queued reset from re-enabling the button or
        // restoring the counter once the countdown is running; each call schedules exactly one
        // tick, one second out.
        if (countdownHandler != null) {
            isCounting = true;
            countdownHandler.removeMessages(-1);
            countdownHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * 停止老验证码倒计时
     */
    private void stopOldCountdown() {
        if (countdownHandler != null) {
            // Removing the pending tick breaks the chain, and the reset is sent at once rather
            // than delayed.
            isCounting = false;
            countdownHandler.removeMessages(1);
            countdownHandler.sendEmptyMessage(-1);
        }
    }

    /**
     * 开始新验证码倒计时
     */
    private void startNewCountdown() {
        if (countdownHandler != null) {
            isCounting = true;
            // Same scheme as startOldCountdown with codes 2 and -2, sharing countdownSeconds and
            // isCounting with it.
            countdownHandler.removeMessages(-2);
            countdownHandler.sendEmptyMessageDelayed(2, 1000);
        }
    }

    /**
     * 停止新验证码倒计时
     */
    private void stopNewCountdown() {
        if (countdownHandler != null) {
            isCounting = false;
            countdownHandler.removeMessages(2);
            countdownHandler.sendEmptyMessage(-2);
        }
    }

    /**
     * 老验证码文本监听
     */
    private TextWatcher oldVerifyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field rather than s; a trimmed length above 3 enables Next, so 1234
            // enables it while 123 keeps it disabled.
            String verifyCode = etOldVerify.getText().toString().trim();
            btnNext.setEnabled(verifyCode.length() > 3);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void sendNewVerifyCode() {
        // The trimmed new number is sent; the send button is enabled only while that number passes
        // CommonUtils.isPhoneNumValid.
        String newPhone = etNewPhone.getText().toString().trim();

        Map<String, String> params = new HashMap<>();
        params.put("scene", "reset_phone_new");
        params.put("phone", newPhone);

        showLoading();
        RetrofitHelper.getInstance().getRetrofitServer()
                .verifyCode(ParamHelper.formatData(params))
                .enqueue(new RetrofitCallback<VerifyCodeEntity>() {
                    @Override
                    public void onSuccess(retrofit2.Call<VerifyCodeEntity> call, Response<VerifyCodeEntity> response) {
                        hideLoading();
                        VerifyCodeEntity body = response.body();
                        // As with the old code, a null body starts no countdown.
                        if (body != null) {
                            tvGetNewVerify.setEnabled(false);
                            tvGetNewVerify.setText(getString(R.string.verify_code_resend, 60));
                            startNewCountdown();
                            MainApp.getInstance().showToast(body.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<VerifyCodeEntity> call, Throwable t) {
                        hideLoading();
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    TextWatcher newPhoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String newPhone = etNewPhone.getText().toString().trim();
            String newVerify = etNewVerify.getText().toString().trim();

            // While a countdown runs, the send-code button stays disabled whatever is typed; the
            // -2 reset checks the number's validity again when the countdown ends.
            if (!isCounting) {
                tvGetNewVerify.setEnabled(CommonUtils.isPhoneNumValid(newPhone));
            }

            // Confirm needs both a valid number and a code longer than three characters: a valid
            // number with 1234 enables it, with 123 it does not.
            btnConfirm.setEnabled(CommonUtils.isPhoneNumValid(newPhone) && newVerify.length() > 3);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Sends the trimmed new number under mobile together with the new-phone code. On success the
     * loading dialog stays up, because refreshUserInfo hides it when the profile request finishes.
     */
    private void updateContact() {
        String newPhone = etNewPhone.getText().toString().trim();
        String newVerify = etNewVerify.getText().toString().trim();

        Map<String, String> params = new HashMap<>();
        params.put("mobile", newPhone);
        params.put("code", newVerify);

        showLoading();
        RetrofitHelper.getInstance().getRetrofitServer()
                .updateUserContact(ParamHelper.formatData(params))
                .enqueue(new RetrofitCallback<UpdateUserContactEntity>() {
                    @Override
                    public void onSuccess(retrofit2.Call<UpdateUserContactEntity> call, Response<UpdateUserContactEntity> response) {
                        // Goes straight into the profile reload without reading the response body.
                        refreshUserInfo();
                    }

                    @Override
                    public void onFailure(retrofit2.Call<UpdateUserContactEntity> call, Throwable t) {
                        hideLoading();
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    private void refreshUserInfo() {
        // An empty parameter map still goes through ParamHelper.formatData like every other
        // request here.
        HashMap<String, String> params = new HashMap<>();
        RetrofitHelper.getInstance().getRetrofitServer()
                .queryUserInfo(ParamHelper.formatData(params))
                .enqueue(new RetrofitCallback<UserInfoEntity>() {
                    @Override
                    public void onSuccess(retrofit2.Call<UserInfoEntity> call, Response<UserInfoEntity> response) {
                        // Hides the loading dialog that updateContact showed, ending the
                        // two-request sequence on either outcome.
                        hideLoading();
                        final UserInfoEntity body = response.body();

                        if (body != null) {
                            // The stored profile is replaced with the server's copy, so later
                            // reads through PaperUtils see the server's current data.
                            PaperUtils.saveUserInfo(body);

                            // The dialog keeps only the success text and an OK button; OK
                            // dismisses it and closes the activity.
                            final CommonDialog dialog = new CommonDialog(ModifyPhoneActivity.this);
                            dialog.getTitle().setVisibility(View.GONE);
                            dialog.getContent().setText(getString(R.string.modify_succeed));
                            dialog.getBtnCancel().setVisibility(View.GONE);
                            dialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<UserInfoEntity> call, Throwable t) {
                        hideLoading();
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * 致电客服
     */
    private void callCustomerService() {
        // Dials whatever number the customer-service label displays, trimmed, rather than a
        // constant.
        ActivityNavigator.callPhone(ModifyPhoneActivity.this,
                tvCustomerPhone.getText().toString().trim());
    }

}
