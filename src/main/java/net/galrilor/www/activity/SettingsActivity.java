/*
 * Settings screen that shows the app version, a title bar with a back action, and a logout row
 * that is visible only while the user is logged in. onCreate binds the views, then sets up the
 * title bar and the version text. onResume rechecks the login state each time the screen comes
 * back to the front. A click on the logout row opens a dialog whose button logs out, clears the
 * cached country and city code data, and closes the screen.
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

import net.galrilor.www.R;
import net.galrilor.www.helper.DaoManager;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.DeviceUtils;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.dialog.LogoutDialog;

/**
 * 功能描述: 设置界面
 */
public class SettingsActivity extends BaseActivity {

  @BindView(R.id.title_bar)
  TitleBarView   titleBar;
  @BindView(R.id.tv_current_ver)
  TextView       tvCurrentVer;
  @BindView(R.id.v_logout_divider)
  View           vLogoutDivider;
  @BindView(R.id.ll_logout)
  LinearLayout   llLogout;

  /**
   * Makes the status bar translucent with dark icons and puts the title bar in back mode. Only the
   * back slot does anything, which is finishing the activity; the other slots are left empty.
   */
  private void initTitleBar() {
    StatusBarHelper.translucent(this);
    StatusBarHelper.setStatusBarDarkMode(this);
    titleBar.setBackMode(getString(R.string.me_settings));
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

  /**
   * 显示版本号
   */
  private void showVersion() {
    tvCurrentVer.setText(getString(R.string.settings_current_ver, DeviceUtils.getAppVersion(this)));
  }

  private void showLogoutDialog() {
    // The session is cleared first, so updateLogoutVisibility, which reads PaperUtils.isLogin,
    // hides the row and the divider before the screen finishes.
    new LogoutDialog(this).setOnBtnClick(() -> {
      PaperUtils.logout();
      DaoManager.getInstance().deleteAllCountryCodes();
      DaoManager.getInstance().deleteAllCityCodeInfos();
      updateLogoutVisibility();
      finish();
    });
  }

  private void updateLogoutVisibility() {
    vLogoutDivider.setVisibility(PaperUtils.isLogin() ? View.VISIBLE : View.GONE);
    llLogout.setVisibility(PaperUtils.isLogin() ? View.VISIBLE : View.GONE);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_settings);
    ButterKnife.bind(this);
    initTitleBar();
    showVersion();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Visibility is recomputed on every resume, not just in onCreate, so a login or logout made on
    // another screen shows when the user returns.
    updateLogoutVisibility();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @OnClick({R.id.ll_logout, R.id.ll_version})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_logout:  //注销登录
        showLogoutDialog();
        break;
      default:
        break;
    }

  }
}
