/*
 * Launch gate that decides which screen opens first. It clears a usage record and asks for storage
 * and phone-state permissions; only when these are granted does it store a device id and choose a
 * destination. Navigation goes through a Handler with three message codes: 1 opens the main
 * screen, 2 the guide, and 3 the ad splash. Each of these starts one screen and then finishes this
 * one. The ad request fills imgUrl and jumpUrl, which the splash start reads later. onDestroy
 * drops pending messages, and the back key is consumed.
 */
package net.galrilor.www.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Response;

import com.google.gson.JsonObject;

import io.paperdb.Paper;

import java.util.HashMap;
import java.util.Map;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.net.RetrofitPayCallback;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.NetWorkUtils;

public class LoadingActivity extends BaseActivity {
    private final String logTag = LoadingActivity.class.getCanonicalName();
    private Handler uiHandler;
    /**
     * Filled from the ad response before message 3 is sent, then passed to the splash screen.
     */
    private String imgUrl = "";
    private String jumpUrl = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_loading);
        ButterKnife.bind(this);
        PaperUtils.removeUseRecord();
        // If permission is denied, the activity shows a toast and finishes without navigating
        // anywhere.
        com.yanzhenjie.permission.AndPermission.with(this).runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE)
                .onGranted((requestCode) -> {
                    com.orhanobut.logger.Logger.d("权限申请成功!");
                    PaperUtils.setDeviceId();
                    checkGuideAndNavigate();
                }).onDenied((requestCode) -> {
                    com.orhanobut.logger.Logger.d("权限申请失败!");
                    MainApp.getInstance().showToast(getString(R.string.need_permission));
                    finish();
                }).start();
    }

    private void checkGuideAndNavigate() {
        // The handler is created once and reused. Navigation runs as queued messages, so it
        // happens on a later loop pass even when sent with no delay.
        if (uiHandler == null) {
            uiHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    int what_val = msg.what;
                    switch (what_val) {
                        case 1:
                            openMain();
                            break;
                        case 2:
                            openGuide();
                            break;
                        case 3:
                            openSplash();
                            break;
                    }
                }
            };
        }
        // A missing key counts as needing the guide, so a first launch shows the guide and skips
        // the ad request entirely.
        boolean isNeedGuide = Paper.book().read("IS_NEED_GUIDE",true);
        Log.e(logTag,"--------->isNeedGuide= " + isNeedGuide);

        if (isNeedGuide) {//是否需要显示引导页
            uiHandler.sendEmptyMessage(2);
        } else {
            loadAd();
        }
    }

    private void loadAd() {
        // When offline, the app falls back to the main screen after half a second. Every fallback
        // in this method uses the same 500 ms delay.
        if (!NetWorkUtils.isNetAvailable(this)) {
            uiHandler.sendEmptyMessageDelayed(1, 500);
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        Map<String, String> paramMap = ParamHelper.formatData(paramsMap);
        RetrofitHelper.getInstance().getRetrofitServer().getAd(paramMap).enqueue(new RetrofitPayCallback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (uiHandler != null) {
                    uiHandler.sendEmptyMessageDelayed(1, 500);
                }
            }

            @Override
            public void onResult(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    JsonObject json = response.body();
                    if (json != null) {
                        // The ad is read from the "9:16" entry. picUrl is required and url is
                        // optional, defaulting to empty.
                        JsonObject jsonObj = json.getAsJsonObject("9:16");
                        if(jsonObj==null){
                            uiHandler.sendEmptyMessageDelayed(1, 500);
                            return;
                        }
                        imgUrl = jsonObj.get("picUrl").getAsString();
                        jumpUrl = jsonObj.has("url") ? jsonObj.get("url").getAsString() : "";
                        // A non-empty picture URL leads to the splash screen; anything else leads
                        // to the main screen.
                        if (imgUrl != null && imgUrl.length() > 0) {
                            uiHandler.sendEmptyMessageDelayed(3, 500);
                        } else {
                            uiHandler.sendEmptyMessageDelayed(1, 500);
                        }
                    } else {
                        uiHandler.sendEmptyMessageDelayed(1, 500);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // A missing picUrl or a malformed entry ends up here and still falls through
                    // to the main screen.
                    if (uiHandler != null) {
                        uiHandler.sendEmptyMessageDelayed(1, 500);
                    }
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }
    private void openGuide() {
        ActivityNavigator.startActivity(this,GuideActivity.class);
        finish();
    }


    private void openSplash() {
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", imgUrl);
        bundle.putString("url", jumpUrl);
        ActivityNavigator.startActivity(LoadingActivity.this, SplashActivity.class, bundle);
        finish();
    }

    private void openMain() {
        ActivityNavigator.startActivity(this, MainActivity.class);

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (uiHandler != null) {
                // Removing queued messages stops a pending 500 ms navigation from starting a
                // screen after this one is gone. Nulling the handler also makes the failure
                // callback skip sending.
                uiHandler.removeCallbacksAndMessages(null);
                uiHandler = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed, so the user cannot leave before the navigation decision
        // completes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
