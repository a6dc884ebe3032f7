/*
 * Shows the account-management screen: after the layout is bound, it sets up the title bar and
 * fills in the mobile number from the locally cached user info. Taps on the three setting rows
 * reach onViewClicked through the generated view binding. The number row and the login-password
 * row each open their own editing screen.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.statusbar.util.StatusBarHelper;

import java.util.List;

import net.galrilor.www.R;
import net.galrilor.www.entity.UserInfoEntity;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.view.TitleBarView;

public class AccountManagerActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tv_logged_num)
    TextView tvLoggedNum;
    @BindView(R.id.ll_logged_num)
    LinearLayout llLoggedNum;
    @BindView(R.id.ll_login_pwd)
    LinearLayout llLoginPwd;
    @BindView(R.id.ll_payment_pwd)
    LinearLayout llPaymentPwd;

    /**
     * Makes the status bar translucent with light-mode icons and sets the back-style title. Back
     * closes the screen, and the other four slots do nothing.
     */
    private void initTitleBar(){
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);

        titleBar.setBackMode(getString(R.string.account_manager));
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
            public void onClickSlot5() {

            }

            @Override
            public void onClickSlot4() {

            }
        });
    }


    /**
     * Walks the cached user's contact list and writes each "Mobile" entry's value into the number
     * view, so if there are several, the last one is shown. Null entries are skipped. If there is
     * no user info or the list is empty, the view keeps its layout text. Any exception, such as a
     * null contact type, is printed and the screen still opens.
     */
    private void loadLoggedPhone(){
        try {
            UserInfoEntity data = PaperUtils.getUserInfo();
            if (data !=null) {
                List<UserInfoEntity.CustomerContactInfo> contactInfoList = data.getCustomerContactInfo();
                if (contactInfoList != null && contactInfoList.size() > 0) {
                    for (UserInfoEntity.CustomerContactInfo contactInfo : contactInfoList) {
                        if (contactInfo == null) {
                            continue;
                        }
                        String contactType = contactInfo.getContactType().getValue();
                        if ("Mobile".equals(contactType)) {
                            tvLoggedNum.setText(contactInfo.getContactValue());
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void openModifyPhone(){
        ActivityNavigator.startActivity(this,ModifyPhoneActivity.class);
    }

    private void openModifyLoginPwd(){
        ActivityNavigator.startActivity(this,ModifyLoginPwdActivity.class);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before binding, and binding must happen before the two helpers
        // run, because they use the bound view fields.
        setContentView(R.layout.act_account_manager);
        ButterKnife.bind(this);

        initTitleBar();
        loadLoggedPhone();
    }

    @OnClick({R.id.ll_logged_num, R.id.ll_login_pwd, R.id.ll_payment_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_logged_num:
                openModifyPhone();
                break;
            case R.id.ll_login_pwd:
                openModifyLoginPwd();
                break;
            case R.id.ll_payment_pwd:

                break;
        }
    }
}
