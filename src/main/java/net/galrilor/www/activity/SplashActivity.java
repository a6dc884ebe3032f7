/*
 * Full-screen splash screen that shows an ad image and counts down five seconds, then opens
 * MainActivity; the user can skip early or tap the ad to open its link. The image URL and the link
 * URL come from the launching Intent's extras. A Handler drives the countdown by posting one
 * delayed tick per second. onResume restarts the countdown from five and onStop cancels it, so
 * leaving and returning always starts a full countdown. The back key is swallowed the whole time.
 */
package net.galrilor.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.galrilor.www.R;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.helper.ImageHelper;

/**
 * 功能描述:开屏欢迎广告界面
 */
public class SplashActivity extends BaseActivity {

  @BindView(R.id.iv_ad)
  ImageView ivAd;
  @BindView(R.id.btn_skip)
  TextView btnSkip;

  private String imgUrl = "";         //开屏广告图片 URL
  private String url    = "";         //跳转URL

  private final int tickMessage = 0x01; //计时器消息
  private int countdown = 5; //开屏广告持续时长(秒)
  @SuppressWarnings("FieldCanBeLocal")
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == tickMessage) {
        if (countdown == 1) {
          cancelCountdown();
          goToMain();
        } else {
          countdown--;
          btnSkip.setText(getString(R.string.skip_tips, countdown + ""));
          scheduleCountdown();
        }
      }
    }
  };

  /**
   * 读取Intent信息
   */
  private void readIntentExtras() {
    Intent intent = getIntent();
    Bundle bundle = intent.getExtras();
    if (bundle != null) {
      // Either value becomes null if its extra is missing, and openAd and the ad click handler
      // both check for that.
      imgUrl = bundle.getString("imgUrl");
      url = bundle.getString("url");
    }
  }

  private void showAd() {
    ImageHelper.loadImage(this, imgUrl, ivAd);
    btnSkip.setText(getString(R.string.skip_tips, countdown + ""));
  }

  private void scheduleCountdown() {
    // These null checks matter once onDestroy has set handler to null; after that, late calls do
    // nothing.
    if (handler != null) {
      handler.sendEmptyMessageDelayed(tickMessage, 1000);
    }
  }

  private void cancelCountdown() {
    if (handler != null) {
      handler.removeMessages(tickMessage);
    }
  }

  private void goToMain() {
    ActivityNavigator.startActivity(this, MainActivity.class);
    finish();
  }

  private void openAd() {
    if (url == null || url.length() == 0) return; //地址为空，不响应点击广告事件
    Bundle bundle = new Bundle();
    bundle.putString("url", url);
    ActivityNavigator.startActivity(this, WebViewAdActivity.class, bundle);
    finish();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.act_splash);
    ButterKnife.bind(this);
    readIntentExtras();
    showAd();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if(handler != null) {
      cancelCountdown();
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
      return true; //欢迎页面屏蔽返回键
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Cancelling before scheduling keeps at most one tick pending, even if onResume runs while a
    // tick is already queued.
    countdown = 5;
    btnSkip.setText(getString(R.string.skip_tips, countdown + ""));
    cancelCountdown();
    scheduleCountdown();
  }

  @Override
  protected void onStop() {
    super.onStop();
    cancelCountdown();
  }

  @OnClick({R.id.btn_skip, R.id.iv_ad})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_skip: //点击跳过
        cancelCountdown();
        goToMain();
        break;
      case R.id.iv_ad:    //点击广告
        // A tap on the ad when there is no link is ignored, and the countdown keeps running.
        if (url != null && url.length() > 0) {
          cancelCountdown();
          openAd();
        }
        break;
    }
  }
}
