/*
 * Lets the user edit the company name in the cached profile and save it to the server. initViews
 * reads the profile from PaperUtils and fills the field. A text watcher keeps the trimmed text in
 * workUnit while toggling the save button and the clear icon. saveWorkUnit sends that text, and on
 * success writes it into the cached profile, saves the profile back, and builds a dialog whose OK
 * closes the screen.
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

import retrofit2.Response;

import com.statusbar.util.StatusBarHelper;

import java.util.HashMap;
import java.util.Map;

import net.galrilor.www.R;
import net.galrilor.www.entity.UpdateUserAddressInfoEntity;
import net.galrilor.www.entity.UserInfoEntity;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.dialog.CommonDialog;

public class ModifyWorkUnitActivity extends BaseActivity {

    @BindView(R.id.et_work_unit)
    EditText etWorkUnit;
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    /**
     * Trimmed field text as of the last change; saveWorkUnit sends this value rather than reading
     * the field again.
     */
    private String workUnit;
    /**
     * Profile loaded in initViews and changed and saved after a successful save; it stays null if
     * loading threw before the assignment.
     */
    private UserInfoEntity userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_modify_work_unit);
        ButterKnife.bind(this);

        initTitleBar();
        initViews();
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

    private void initTitleBar() {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        titleBar.setBackMode(getString(R.string.modify_work_unit));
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
        loadingDialog.setCancelable(true);
        etWorkUnit.addTextChangedListener(workUnitWatcher);

        // Any exception while reading the profile or its customer info is caught and printed,
        // leaving the field empty instead of ending the screen.
        try {
            userInfo = PaperUtils.getUserInfo();
            workUnit = userInfo.getCustomerInfo().getCompanyName();

            etWorkUnit.setText(workUnit);
            // Places the cursor after the last character of the loaded name.
            etWorkUnit.setSelection(workUnit.length());

            updateButtonState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private TextWatcher workUnitWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateButtonState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 更新按钮状态
     */
    private void updateButtonState() {
        // Whitespace-only text trims to empty, so save is disabled and the clear icon hidden;
        // INVISIBLE keeps the icon's space in the layout.
        workUnit = etWorkUnit.getText().toString().trim();
        btnSave.setEnabled(workUnit.length() != 0);
        ivClear.setVisibility(workUnit.length() == 0
                ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 保存工作单位
     */
    private void saveWorkUnit() {
        Map<String, String> params = new HashMap<>();
        // The single key is companyname, sent through the address-info update request.
        params.put("companyname", workUnit);
        showLoading();
        RetrofitHelper.getInstance().getRetrofitServer()
                .updateUserAddressInfo(ParamHelper.formatData(params))
                .enqueue(new RetrofitCallback<UpdateUserAddressInfoEntity>() {
                    @Override
                    public void onSuccess(retrofit2.Call<UpdateUserAddressInfoEntity> call, Response<UpdateUserAddressInfoEntity> response) {
                        hideLoading();
                        try {
                            // The cached profile is edited in place with the sent value rather
                            // than reloaded from the server; if userInfo is null, the catch below
                            // swallows the exception and no dialog is built.
                            userInfo.getCustomerInfo().setCompanyName(workUnit);
                            PaperUtils.saveUserInfo(userInfo);

                            final CommonDialog dialog = new CommonDialog(ModifyWorkUnitActivity.this);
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

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<UpdateUserAddressInfoEntity> call, Throwable t) {
                        hideLoading();
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    @OnClick({R.id.btn_save, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing fires the watcher, which disables save and hides the icon.
                etWorkUnit.setText("");
                break;
            case R.id.btn_save:
                saveWorkUnit();
                break;
        }
    }
}
