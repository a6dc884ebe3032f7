/*
 * Lets the user edit the email contact stored in the cached user profile and send it to the
 * server. onCreate binds the views, sets up the title bar and then calls loadEmail. loadEmail
 * attaches the text watcher before filling the field, so the initial setText already runs
 * refreshEmailState. Every edit stores the trimmed text in currentEmail, enables save only for a
 * valid address and toggles the clear icon. Save posts currentEmail, and a successful post
 * triggers refreshUserInfo, which re-queries the profile, caches it and builds a success dialog
 * whose OK button closes the screen.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.statusbar.util.StatusBarHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.R;
import net.galrilor.www.entity.UpdateUserContactEntity;
import net.galrilor.www.entity.UserInfoEntity;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.CommonUtils;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.dialog.CommonDialog;

import retrofit2.Call;
import retrofit2.Response;

public class ModifyEmailActivity extends BaseActivity {
    /**
     * Trimmed field text as of the last edit, or the stored email after loading; it is the value
     * submitEmail sends.
     */
    private String currentEmail;

    @BindView(R.id.btn_save)
    Button btnSave;

    @BindView(R.id.et_email)
    EditText etEmail;

    @BindView(R.id.iv_clear)
    ImageView ivClear;
    /**
     * Profile read from local storage in loadEmail; only its contact list is used.
     */
    private UserInfoEntity userInfo;

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    /**
     * Only onTextChanged does work, so every insertion, deletion or setText re-runs validation.
     */
    private TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            ModifyEmailActivity.this.refreshEmailState();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Makes the status bar translucent with light-mode icons; back closes the screen, and the
     * other title-bar slots do nothing.
     */
    private void initTitleBar() {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        this.titleBar.setBackMode(getString(R.string.modify_email));
        this.titleBar.setOnClickListener(new TitleBarListener() {
            @Override
            public void onBackClick() {
                ModifyEmailActivity.this.finish();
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
     * Every contact is checked, so if several have type "Email" the last one fills the field. A
     * null contact is skipped. A null type or value throws, and the catch leaves whatever was
     * already filled.
     */
    private void loadEmail() {
        // A cancelable loading dialog lets the user dismiss the indicator with back while a
        // request is pending.
        loadingDialog.setCancelable(true);
        this.etEmail.addTextChangedListener(this.emailWatcher);
        try {
            this.userInfo = PaperUtils.getUserInfo();
            if (this.userInfo != null) {
                List<UserInfoEntity.CustomerContactInfo> customerContactInfo = this.userInfo.getCustomerContactInfo();
                if (customerContactInfo != null && customerContactInfo.size() > 0) {
                    for (int i = 0; i < customerContactInfo.size(); i++) {
                        UserInfoEntity.CustomerContactInfo customerContactInfo2 = customerContactInfo.get(i);
                        if (customerContactInfo2 != null && customerContactInfo2.getContactType().getValue().equals("Email")) {
                            this.currentEmail = customerContactInfo2.getContactValue();
                            this.etEmail.setText(this.currentEmail);
                            this.etEmail.setSelection(this.currentEmail.length());
                            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden clear icon
                            // still keeps its layout space.
                            this.ivClear.setVisibility(this.currentEmail.length() != 0 ? 0 : 4);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshEmailState() {
        try {
            this.currentEmail = this.etEmail.getText().toString().trim();
            this.btnSave.setEnabled(CommonUtils.isEmailValid(this.currentEmail));
            this.ivClear.setVisibility(this.currentEmail.length() != 0 ? 0 : 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts only the "email" key, formatted by ParamHelper. On failure the loading indicator is
     * hidden. On success it stays up, and refreshUserInfo hides it.
     */
    private void submitEmail() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("email", this.currentEmail);
        showLoading();
        RetrofitHelper.getInstance().getRetrofitServer().updateUserContact(ParamHelper.formatData(hashMap)).enqueue(new RetrofitCallback<UpdateUserContactEntity>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFailure(Call<UpdateUserContactEntity> call, Throwable th) {
                ModifyEmailActivity.this.hideLoading();
            }

            @Override
            public void onSuccess(Call<UpdateUserContactEntity> call, Response<UpdateUserContactEntity> response) {
                ModifyEmailActivity.this.refreshUserInfo();
            }
        });
    }

    /**
     * Queries the profile with an empty parameter map. Loading is hidden on both outcomes. A null
     * body is neither cached nor given a dialog, so the screen stays open.
     */
    private void refreshUserInfo() {
        Map<String, String> hashMap = new HashMap<>();
        RetrofitHelper.getInstance().getRetrofitServer().queryUserInfo(ParamHelper.formatData(hashMap)).enqueue(new RetrofitCallback<UserInfoEntity>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFailure(Call<UserInfoEntity> call, Throwable th) {
                ModifyEmailActivity.this.hideLoading();
            }

            @Override
            public void onSuccess(Call<UserInfoEntity> call, Response<UserInfoEntity> response) {
                ModifyEmailActivity.this.hideLoading();
                UserInfoEntity entity = response.body();
                if (entity != null) {
                    // Caching the new profile means a later loadEmail shows the updated address.
                    PaperUtils.saveUserInfo(entity);
                    final CommonDialog commonDialog = new CommonDialog(ModifyEmailActivity.this);
                    commonDialog.getTitle().setVisibility(View.GONE);
                    commonDialog.getContent().setText(ModifyEmailActivity.this.getString(R.string.modify_succeed));
                    // With the title and cancel button hidden, OK is the only way to act on the
                    // dialog; it dismisses the dialog and then finishes.
                    commonDialog.getBtnCancel().setVisibility(View.GONE);
                    commonDialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commonDialog.dismiss();
                            ModifyEmailActivity.this.finish();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_modify_email);
        ButterKnife.bind(this);
        initTitleBar();
        loadEmail();
    }

    @Override
    protected void onStop() {
        super.onStop();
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
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clearing with setText("") goes through the watcher, so the clear icon hides and save is
     * re-validated against the empty text.
     */
    @OnClick({R.id.btn_save, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                submitEmail();
                return;
            case R.id.iv_clear:
                this.etEmail.setText("");
                return;
            default:
                return;
        }
    }
}
