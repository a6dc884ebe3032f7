/*
 * Hosts the main screen. On creation it seeds the province and city tables if either is empty,
 * refreshes check-user info when online and logged in, and shows a `MainFragment` in
 * `frameContent`. The static `currentFragment` tracks the last shown fragment and receives
 * forwarded activity results. Back pops the fragment back stack or exits the app. A new intent
 * with no action restarts the activity.
 */
package net.galrilor.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import retrofit2.Call;
import retrofit2.Response;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import net.galrilor.www.R;
import net.galrilor.www.dao.CityInfo;
import net.galrilor.www.dao.ProvinceInfo;
import net.galrilor.www.entity.CheckUserInfoEntity;
import net.galrilor.www.fragment.MainFragment;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.helper.DaoManager;
import net.galrilor.www.listener.FragmentCallback;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.InitDbDataTask;
import net.galrilor.www.utils.NetWorkUtils;

public class MainActivity extends BaseActivity implements FragmentCallback {

    /**
     * Static, so it is shared across instances. It is set by `onFragmentChanged` and cleared in
     * `onDestroy` only when it belongs to the activity being destroyed.
     */
    public static Fragment currentFragment;

    /**
     * 数据库初始化数据(省份、城市等)
     */
    private void initDbData() {
        List<ProvinceInfo> allProvinces = DaoManager.getInstance().loadAllProvinces();
        List<CityInfo> allCities = DaoManager.getInstance().loadAllCities();
        // Seeding runs when either list is null or empty. For example, provinces present but zero
        // cities still starts `InitDbDataTask`.
        if (allProvinces != null && allProvinces.size() > 0 && allCities != null && allCities.size() > 0) {
        } else {
            new InitDbDataTask(this).execute();
        }
    }

    /**
     * 验证判断用户是否已登录，是则调用搜索用户个人信息数据
     */
    private void checkUserInfo5() {
        // Same check-user refresh as at login: silent when offline or logged out, result stored on
        // success, failures ignored.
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
     * Shorthand for `onFragmentChanged` with the main content container.
     */
    public void switchContent(Fragment to) {
        Logger.d("------------->switchContent");
        onFragmentChanged(to, R.id.frameContent);
    }

    @Override
    public void onFragmentChanged(Fragment to, int containerId) {
        Logger.d("------------->switchContent");

        try {
            if (to == null && currentFragment == to) {
                return;
            }

            // Recorded before the transaction, so it is set even if the commit throws and the
            // exception is swallowed below.
            currentFragment = to;

            // An already-added fragment is only shown; otherwise `replace` drops whatever sits in
            // the container. `commitAllowingStateLoss` lets the commit go through after state has
            // been saved.
            if (to.isAdded()) {
                getSupportFragmentManager().beginTransaction().show(to).commitAllowingStateLoss();
            } else {
                getSupportFragmentManager().beginTransaction().replace(containerId, to).commitAllowingStateLoss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the current fragment after the activity's own handling; with no current
        // fragment they stop here.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        initDbData();
        checkUserInfo5();
        switchContent(new MainFragment());

    }

    @Override
    protected void onDestroy() {
        // The owner check keeps an older instance's `onDestroy` from clearing a fragment shown by
        // a newer instance.
        if (currentFragment != null && currentFragment.getActivity() == this) {
            currentFragment = null;
        }
        super.onDestroy();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.d("-------->onKeyDown");
        // Back is handled on ACTION_DOWN and consumed in both branches: pop one fragment if any
        // are stacked, otherwise exit.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
                return true;
            } else {
                exitApp();
                return true;
            }

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger.d("-------->onNewIntent", new Object[0]);
        super.onNewIntent(intent);
        // An intent without an action starts a fresh `MainActivity` with a fade and finishes this
        // one. An intent with an action is only logged.
        if (intent.getAction() == null) {
            Logger.d("-------->null", new Object[0]);
            ActivityNavigator.startActivity(this, MainActivity.class);
            overridePendingTransition(R.anim.in_alpha,R.anim.out_alpha);
            this.finish();
        }else {
            Logger.d("-------->not null :"+intent.getAction(), new Object[0]);
        }
    }
}
