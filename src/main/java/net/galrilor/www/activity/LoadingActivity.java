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

import c.b_2;
import c.l;

import com.google.gson.m;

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

/**
 * Launch screen. Once permissions are granted, it routes to the guide, the splash ad or the main
 * screen through handler messages, and each route finishes this activity.
 */
public class LoadingActivity extends BaseActivity {
    private final String logTag = LoadingActivity.class.getCanonicalName();
    private Handler uiHandler;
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
        // Both permissions are required. Granting stores the device id before navigation starts.
        // Denying shows a toast and closes this screen.
        com.yanzhenjie.permission.b_2.a(this).a()
                .a(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE)
                .a((requestCode) -> {
                    com.d.a.f.a("权限申请成功!");
                    PaperUtils.setDeviceId();
                    checkGuideAndNavigate();
                }).b((requestCode) -> {
                    com.d.a.f.a("权限申请失败!");
                    MainApp.getInstance().showToast(getString(R.string.need_permission));
                    finish();
                }).b_();
    }

    private void checkGuideAndNavigate() {
        if (uiHandler == null) {
            // Message codes are 1 for main, 2 for guide and 3 for splash. The handler is created
            // only once and then reused.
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
        // Defaults to true, so the guide shows whenever no value has been stored.
        boolean isNeedGuide = Paper.book().read("IS_NEED_GUIDE",true);
        Log.e(logTag,"--------->isNeedGuide= " + isNeedGuide);

        if (isNeedGuide) {//是否需要显示引导页
            uiHandler.sendEmptyMessage(2);
        } else {
            loadAd();
        }
    }

    private void loadAd() {
        if (!NetWorkUtils.isNetAvailable(this)) {
            // Every fallback path opens the main screen after a 500 ms delay.
            uiHandler.sendEmptyMessageDelayed(1, 500);
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        Map<String, String> paramMap = ParamHelper.formatData(paramsMap);
        RetrofitHelper.getInstance().getRetrofitServer().getAd(paramMap).a(new RetrofitPayCallback<m>() {
            @Override
            public void a(b_2<m> call, Throwable t) {
                uiHandler.sendEmptyMessageDelayed(1, 500);
            }

            @Override
            public void onResult(b_2<m> call, l<m> response) {
                try {
                    m json = response.c();
                    if (json != null) {
                        // Only the "9:16" ad entry is used. When it is absent, the main screen
                        // opens.
                        m jsonObj = json.c("9:16");
                        if(jsonObj==null){
                            uiHandler.sendEmptyMessageDelayed(1, 500);
                            return;
                        }
                        imgUrl = jsonObj.b("picUrl").c();
                        // The jump url is optional and defaults to "". Only a non-empty picUrl
                        // leads to the splash screen.
                        jumpUrl = jsonObj.a("url") ? jsonObj.b("url").c() : "";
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
                // Dropping pending messages stops a delayed navigation from firing after this
                // activity is destroyed.
                uiHandler.removeCallbacksAndMessages(null);
                uiHandler = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the loading screen cannot be left while routing is pending.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
