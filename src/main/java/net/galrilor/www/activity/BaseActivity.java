/*
 * Every screen that extends this gets a loading dialog, created in onCreate and dismissed in
 * onDestroy, plus helpers to show or hide that dialog and the soft keyboard.
 */
package net.galrilor.www.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import net.galrilor.www.dialog.LoadingDialog;

/**
 * Base of every screen: owns the loading dialog and the soft-input / exit helpers the screens share.
 */
public class BaseActivity extends FragmentActivity {

    protected LoadingDialog loadingDialog;

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        loadingDialog = new LoadingDialog(this);
    }

    public void showLoading() {
        // Rebuilt here if the field was cleared after onCreate.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // Skips an activity that is finishing and a dialog already on screen, so repeated calls
        // show it only once.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Package-private alias of showLoading; hideProgress mirrors hideLoading the same way.
     */
    void showProgress() {
        showLoading();
    }

    void hideProgress() {
        hideLoading();
    }

    public void hideSoftInput() {
        View view = getCurrentFocus();
        // With no focused view there is no window token to hide from, so nothing happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void exitApp() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, so the dialog is closed before the activity is torn
        // down.
        hideLoading();
        super.onDestroy();
    }
}
