/*
 * Shows the Me tab. onCreateView inflates frg_me and binds its views, onResume shows whether the
 * user is logged in, and onViewClicked sends each tapped entry to its screen. The login state is
 * read from PaperUtils.isLogin at each resume and each tap and is never stored in the fragment.
 * The binding made in onCreateView is released in onDestroyView before the view can be created
 * again.
 */
package net.galrilor.www.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import net.galrilor.www.R;
import net.galrilor.www.activity.AccountManagerActivity;
import net.galrilor.www.activity.CommonPassengerActivity;
import net.galrilor.www.activity.FeedbackActivity;
import net.galrilor.www.activity.MyOrderActivity;
import net.galrilor.www.activity.SettingsActivity;
import net.galrilor.www.activity.SystemMsgActivity;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.paperdb.PaperUtils;

/**
 * 我的: entries to my orders, common passengers, account manager, messages, feedback and settings.
 * Orders, passengers and the account need a login; without one the login screen opens instead.
 */
public class MeFragment extends BaseFragment {

    @BindView(R.id.tv_login_state)
    TextView tvLoginState;
    /**
     * Set in onCreateView and used in onDestroyView; unbinding the same binding a second time
     * throws IllegalStateException.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_me, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The login state may change on another screen, so the header is refreshed on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        // tvLoginState is bound in onCreateView, which runs before onResume, so it is not null
        // here.
        tvLoginState.setText(PaperUtils.isLogin() ? getString(R.string.me_logged_in) : getString(R.string.me_not_logged_in));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears tvLoginState and detaches the click listeners, so no tap can reach onViewClicked
        // after the view is gone.
        unbinder.unbind();
    }

    /**
     * Opens the screen when logged in; otherwise the login screen.
     */
    private void openWithLogin(Class<?> cls) {
        if (PaperUtils.isLogin()) {
            ActivityNavigator.startActivity(activity, cls);
        } else {
            ActivityNavigator.startLogin(activity);
        }
    }

    /**
     * Each id here also has a case below; an id listed without a case would be bound, but its taps
     * would do nothing.
     */
    @OnClick({R.id.tv_login_state, R.id.ll_my_order, R.id.ll_common_passenger, R.id.ll_account_manager, R.id.ll_message, R.id.ll_feedback, R.id.ll_settings})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_state:
                // When the user is already logged in, tapping the label does nothing.
                if (!PaperUtils.isLogin()) {
                    ActivityNavigator.startLogin(activity);
                }
                break;
            case R.id.ll_my_order:
                openWithLogin(MyOrderActivity.class);
                break;
            case R.id.ll_common_passenger:
                openWithLogin(CommonPassengerActivity.class);
                break;
            case R.id.ll_account_manager:
                openWithLogin(AccountManagerActivity.class);
                break;
            // Messages, feedback and settings open without the login check.
            case R.id.ll_message:
                ActivityNavigator.startActivity(activity, SystemMsgActivity.class);
                break;
            case R.id.ll_feedback:
                ActivityNavigator.startActivity(activity, FeedbackActivity.class);
                break;
            case R.id.ll_settings:
                ActivityNavigator.startActivity(activity, SettingsActivity.class);
                break;
        }
    }
}
