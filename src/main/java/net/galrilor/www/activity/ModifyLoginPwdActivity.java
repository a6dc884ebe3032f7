/*
 * Changes the login password. Three fields, for the current, new and confirmation passwords, share
 * one watcher. It enables confirm only when all three are non-empty and both new entries pass
 * CommonUtils.isPasswordValid. Equality of the new and confirmation entries is checked only on
 * submit, so the button can be enabled while they differ. A successful request shows a dialog
 * whose OK logs out the local session, opens MainActivity and finishes this screen.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.statusbar.util.StatusBarHelper;

import java.util.HashMap;
import java.util.Map;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.entity.ModifyLoginPwdEntity;
import net.galrilor.www.helper.ActivityNavigator;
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

public class ModifyLoginPwdActivity extends BaseActivity {

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;

    @BindView(R.id.et_pwd)
    EditText ePassword;

    @BindView(R.id.et_pwd_confirm)
    EditText etPwdConfirm;

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    /**
     * One instance is attached to all three fields, so an edit in any of them re-evaluates the
     * button.
     */
    private TextWatcher pwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            ModifyLoginPwdActivity.this.refreshConfirmButton();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    private void initTitleBar() {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        this.titleBar.setBackMode(getString(R.string.modify_login_pwd));
        this.titleBar.setOnClickListener(new TitleBarListener() {
            @Override
            public void onBackClick() {
                ModifyLoginPwdActivity.this.finish();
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
     * Must run after ButterKnife.bind, since the EditText fields are null until then.
     */
    private void initInputWatchers() {
        loadingDialog.setCancelable(true);
        this.ePassword.addTextChangedListener(this.pwdWatcher);
        this.etNewPwd.addTextChangedListener(this.pwdWatcher);
        this.etPwdConfirm.addTextChangedListener(this.pwdWatcher);
    }

    /**
     * The current password only has to be non-empty. For example, current "x" with new and confirm
     * entries that both pass the validity check but differ by one character still enables the
     * button.
     */
    private void refreshConfirmButton() {
        String trim = this.ePassword.getText().toString().trim();
        String trim2 = this.etNewPwd.getText().toString().trim();
        String trim3 = this.etPwdConfirm.getText().toString().trim();
        if (trim.length() <= 0 || trim2.length() <= 0 || !CommonUtils.isPasswordValid(trim2) || trim3.length() <= 0 || !CommonUtils.isPasswordValid(trim3)) {
            this.btnConfirm.setEnabled(false);
        } else {
            this.btnConfirm.setEnabled(true);
        }
    }

    private void submitNewPwd() {
        // Trimmed values are sent, so leading or trailing spaces typed in a password are dropped.
        String trim = this.ePassword.getText().toString().trim();
        String trim2 = this.etNewPwd.getText().toString().trim();
        // A mismatch shows a toast and returns before showLoading, so no request is made and no
        // indicator needs hiding.
        if (!trim2.equals(this.etPwdConfirm.getText().toString().trim())) {
            MainApp.getInstance().showToast(getString(R.string.new_pwd_not_equal_confirm_pwd));
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("oldLoginPwd", trim);
        hashMap.put("newLoginPwd", trim2);
        // The loading indicator is hidden on failure and at the start of success.
        showLoading();
        RetrofitHelper.getInstance().getRetrofitServer().modifyLoginPwd(ParamHelper.formatData(hashMap)).enqueue(new RetrofitCallback<ModifyLoginPwdEntity>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFailure(Call<ModifyLoginPwdEntity> call, Throwable th) {
                ModifyLoginPwdActivity.this.hideLoading();
            }

            @Override
            public void onSuccess(Call<ModifyLoginPwdEntity> call, Response<ModifyLoginPwdEntity> response) {
                ModifyLoginPwdActivity.this.hideLoading();
                final CommonDialog commonDialog = new CommonDialog(ModifyLoginPwdActivity.this);
                commonDialog.getTitle().setVisibility(View.GONE);
                commonDialog.getContent().setText(ModifyLoginPwdActivity.this.getString(R.string.modify_login_pwd_succeed));
                commonDialog.getBtnCancel().setVisibility(View.GONE);
                commonDialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                        // The stored session is cleared before MainActivity starts, so the user
                        // must sign in again with the new password.
                        PaperUtils.logout();
                        ActivityNavigator.startActivity(ModifyLoginPwdActivity.this, MainActivity.class);
                        ModifyLoginPwdActivity.this.finish();
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_modify_login_pwd);
        ButterKnife.bind(this);
        initTitleBar();
        initInputWatchers();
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
        // loadingDialog is dropped after super.onDestroy, so nothing later in this activity may
        // use it.
        if (this.loadingDialog != null) {
            this.loadingDialog = null;
        }
    }

    /**
     * Takes no view because confirm is the only bound click target.
     */
    @OnClick({R.id.btn_confirm})
    public void onViewClicked() {
        submitNewPwd();
    }
}
