/*
 * Screen where the user enters a name, phone number and document number to look up flights for
 * online check-in. When it is created it binds its views, wires three text watchers, and asks the
 * server for a tip message to show. Each edit re-checks the inputs and enables the confirm button
 * only when all three are filled and the phone number passes validation. Confirming sends the
 * document number to the server. If any check-in records come back, it opens the check-in list
 * page with all three inputs in a Bundle; otherwise it shows a toast.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.statusbar.util.StatusBarHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.entity.CheckInCopyWritingEntity;
import net.galrilor.www.entity.CheckInListEntity;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.utils.CommonUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.TitleBarView;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 在线值机页
 */
public class OnlineCheckInActivity extends BaseActivity {
    private final String className = OnlineCheckInActivity.class.getCanonicalName();
    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null before that, so no
     * method that touches them may run earlier.
     */
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_warm_tips)
    TextView tvWarmTips;
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_doc_no)
    EditText edtDocNo;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.rel_rule)
    RelativeLayout relRule;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before bind, because binding looks up these ids in the
        // activity's view tree.
        setContentView(R.layout.act_online_check_in);
        ButterKnife.bind(this);

        // Both init calls use bound fields, so they must come after ButterKnife.bind.
        initTitleBar();
        initEditListeners();

        loadCopyWriting();
    }

    /**
     * Passes the page address and title to WebViewActivity in a Bundle under the keys "url" and
     * "title".
     */
    private void openWebView(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        ActivityNavigator.startActivity(this, WebViewActivity.class, bundle);
    }

    private void initTitleBar() {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);

        titleBar.setBackMode(getString(R.string.home_online_check_in));
        // Only the back action does something: it finishes the activity. Slots two to five are
        // empty handlers.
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

    private void initEditListeners() {
        // Makes the shared loading dialog cancelable, so the user can dismiss it while the
        // check-in query is still running.
        loadingDialog.setCancelable(true);
        // textWatcher is a field initializer, so it already exists when onCreate runs. One watcher
        // instance serves all three inputs.
        edtDocNo.addTextChangedListener(textWatcher);
        edtName.addTextChangedListener(textWatcher);
        edtPhone.addTextChangedListener(textWatcher);
    }

    private void loadCopyWriting() {
        Map<String, String> params = new HashMap<>();
        // The request has no parameters; the empty map is still passed through
        // ParamHelper.formatData.
        Call<CheckInCopyWritingEntity> call = RetrofitHelper.getInstance().getRetrofitServer().getCheckInCopyWriting(ParamHelper.formatData(params));
        call.enqueue(new RetrofitCallback<CheckInCopyWritingEntity>() {
            @Override
            public void onFailure(Call<CheckInCopyWritingEntity> call, Throwable t) {

            }

            @Override
            public void onSuccess(Call<CheckInCopyWritingEntity> call, Response<CheckInCopyWritingEntity> response) {
                CheckInCopyWritingEntity entity = response.body();
                if (entity != null) {
                    String text = entity.getMessage();
                    // Only a non-empty message replaces the tip. A null body, a null message, or
                    // "" all leave the current text in place.
                    if (text != null && text.length() > 0) {
                        tvWarmTips.setText(text);
                    }
                }
            }

            @Override
            public void onAfter() {
            }
        });
    }

    // 更新确认按钮是否可以点击
    private void updateConfirmButton() {
        // The inputs are trimmed before checking. For example, a name of three spaces becomes
        // length 0 and disables the button even when the phone and document fields are valid.
        String mUserName = edtName.getText().toString().trim();
        String mPhone = edtPhone.getText().toString().trim();
        String mDocNo = edtDocNo.getText().toString().trim();
        if (mUserName.length() > 0 && mPhone.length() > 0 && CommonUtils.isPhoneNumValid(mPhone) && mDocNo.length() > 0) {
            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setEnabled(false);
        }
    }

    private void queryCheckInInfo() {
        // 无网络
        if (!NetWorkUtils.isNetAvailable(OnlineCheckInActivity.this)) {
            return;
        }

        String mUserName = edtName.getText().toString().trim();
        String mPhone = edtPhone.getText().toString().trim();
        String mDocNo = edtDocNo.getText().toString().trim();
        // The bundle carries all three trimmed inputs for the list page, but the request itself
        // sends only the document number as certificateNumber.
        Bundle bundle = new Bundle();
        bundle.putString("name", mUserName);
        bundle.putString("phone", mPhone);
        bundle.putString("docNo", mDocNo);

        Map<String, String> param = new HashMap<>();
        param.put("certificateNumber", mDocNo);

        // Every path that follows the request calls hideLoading, both on failure and on success,
        // so the dialog does not stay open.
        showLoading();
        Call<CheckInListEntity> call = RetrofitHelper.getInstance().getRetrofitServer().queryCheckInUserInfo(ParamHelper.formatData(param));
        call.enqueue(new RetrofitCallback<CheckInListEntity>() {

            @Override
            public void onFailure(Call<CheckInListEntity> call, Throwable t) {
                hideLoading();
            }

            @Override
            public void onSuccess(Call<CheckInListEntity> call, Response<CheckInListEntity> response) {
                hideLoading();

                CheckInListEntity entity = response.body();
                if (entity != null) {
                    List<CheckInListEntity.DetrTicket> checkIn = entity.getCheckIn();
                    List<CheckInListEntity.DetrTicket> hasCheckIn = entity.getHasCheckIn();

                    // Either list is enough to navigate. For example, an empty checkIn list with
                    // one entry in hasCheckIn still opens OnlineCheckInListActivity.
                    if ((checkIn != null && checkIn.size() > 0) || (hasCheckIn != null && hasCheckIn.size() > 0)) {
                        // 跳转到值机列表页，通过 bundle 传递参数
                        ActivityNavigator.startActivity(OnlineCheckInActivity.this, OnlineCheckInListActivity.class, bundle);
                        return;
                    }
                }
                // Reached when the body is null or both lists are null or empty.
                MainApp.getInstance().showToast(getString(R.string.online_check_in_not_result));
            }

            @Override
            public void onAfter() {
            }
        });
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Runs on every change in any of the three inputs, so the button state always matches
            // the current text.
            updateConfirmButton();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @OnClick({R.id.btn_confirm, R.id.rel_rule})
    public void onViewClicked(View view) {
        // Both bound ids are handled here. A tap on the confirm button starts the query; a tap on
        // the rule row opens the check-in rule page with its localized title.
        switch (view.getId()) {
            case R.id.btn_confirm:
                queryCheckInInfo();
                break;

            case R.id.rel_rule:
                String url = "https://static.example/checkin/list.html";
                openWebView(url, getString(R.string.check_in_rule_title));
                break;
        }
    }
}
