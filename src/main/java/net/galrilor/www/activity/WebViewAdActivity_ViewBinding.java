/*
 * Binds the three view fields of WebViewAdActivity to views found by id under a source view, and
 * clears them again on unbind. findRequiredViewAsType fails with the quoted field name when a view
 * is missing or of the wrong type.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

public class WebViewAdActivity_ViewBinding implements Unbinder {
  private WebViewAdActivity activity;

  @UiThread
  public WebViewAdActivity_ViewBinding(WebViewAdActivity activity, View source) {
    this.activity = activity;

    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    activity.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    activity.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works only once: it drops the activity reference first, so a second call sees null
    // and throws.
    WebViewAdActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.titleBar = null;
    activity.webView = null;
    activity.progressBar = null;
  }
}
