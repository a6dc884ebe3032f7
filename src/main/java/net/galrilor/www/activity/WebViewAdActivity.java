/*
 * Shows either a web address or an HTML string, passed in as intent extras, inside a WebView under
 * a title bar. onCreate inflates the layout, binds the views, reads the "url", "content" and
 * "title" extras into fields, then sets up the title bar and the WebView; the WebView step must
 * come last because it starts loading from those fields. The WebViewClient shows the progress bar
 * when a page starts and hides it when it finishes, and the WebChromeClient feeds the load
 * percentage into the same bar. Lifecycle callbacks pause, resume and destroy the WebView along
 * with the activity, and every way back walks the page history before leaving for the main screen.
 */
package net.galrilor.www.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.statusbar.util.StatusBarHelper;
import com.orhanobut.logger.Logger;

import net.galrilor.www.R;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.view.TitleBarView;

public class WebViewAdActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * These start as "" but Bundle.getString returns null for a missing key, so after
     * readIntentExtras any of them may be null; every later use checks both null and length.
     */
    private String url = "";
    private String title = "";
    private String content = "";

    /**
     * Must run after ButterKnife.bind and before both setup methods. Without extras the fields
     * keep their "" defaults.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");

            content = bundle.getString("content");
            title = bundle.getString("title");
        }
        Logger.d("-------->url = " + url + "; title = " + title + "; content =" + content);
    }

    /**
     * A non-empty title is shown next to the back control; a null or "" title falls back to the
     * no-argument back mode.
     */
    private void setupTitleBar() {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        if (title != null && title.length() > 0)
            titleBar.setBackMode(title);
        else
            titleBar.setBackMode();

        titleBar.setOnClickListener(new TitleBarListener() {
            @Override
            public void onBackClick() {
                // The title-bar back first steps back through page history, and only an empty
                // history sends the user to the main screen.
                if (webView.canGoBack())
                    webView.goBack();
                else
                    returnToMain();
            }

            // The four slot callbacks are required by TitleBarListener and do nothing on this
            // screen.
            @Override
            public void onClickSlot5() {

            }

            @Override
            public void onClickSlot4() {

            }

            @Override
            public void onClickSlot3() {

            }

            @Override
            public void onClickSlot2() {

            }
        });
    }

    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        // Together with the wide viewport, this sizes the page to fit the screen width.
        webSettings.setLoadWithOverviewMode(true);       //缩放至屏幕的大小
        // 100 keeps page text at 100% regardless of the system font-size setting.
        webSettings.setTextZoom(100);
        // MIXED_CONTENT_ALWAYS_ALLOW only exists from API 21, hence the guard; it lets an HTTPS
        // page load HTTP sub-resources.
        if (Build.VERSION.SDK_INT >= 21) webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); //链接https 和 http网页

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Addresses with the mailto:, geo: or tel: schemes go to whichever app handles
                // ACTION_VIEW. Any other address is loaded in this same WebView, and returning
                // true tells the WebView that the host has handled the navigation.
                if (url != null && url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            // The default implementation of this overload calls the String overload above with the
            // request's URL, so newer platforms that call this one get the same scheme handling.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Fires for each new page, including links followed inside the WebView, so the bar
                // reappears for every navigation.
                showProgress();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgress();
            }

            // The user decides: "continue" calls handler.proceed(), while "cancel" or dismissing
            // the dialog calls handler.cancel(), so the pending load gets an answer on each of
            // those paths.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(WebViewAdActivity.this);
                String message = "SSL Certificate error.";
                // The primary error picks the first sentence; for example SSL_EXPIRED gives "The
                // certificate has expired. Do you want to continue anyway?", and unlisted codes
                // keep the generic "SSL Certificate error.".
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                    default:
                        break;
                }
                message += " Do you want to continue anyway?";

                builder.setTitle("SSL Certificate Error");
                builder.setMessage(message);
                builder.setPositiveButton("continue", (dialog, which) -> handler.proceed());
                builder.setNegativeButton("cancel", (dialog, which) -> handler.cancel());
                builder.setOnCancelListener(dialog -> handler.cancel());
                final AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The null check covers the field being cleared by the binding's unbind.
                if (progressBar != null)
                    progressBar.setProgress(newProgress);
            }
        });

        // A non-empty url wins. Otherwise content is rendered as UTF-8 text/html with no base URL,
        // and when both are empty nothing is loaded.
        if (url != null && url.length() > 0)
            webView.loadUrl(url);
        else if (content != null && content.length() > 0)
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

    @Override
    protected void onPause() {
        webView.onPause();
        // pauseTimers pauses JavaScript timers, layout and parsing for all WebViews in the
        // process, not just this one; onResume undoes it with resumeTimers.
        webView.pauseTimers();
        super.onPause();
    }

    @Override
    protected void onResume() {
        webView.onResume();
        webView.resumeTimers();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // After destroy the WebView must not be used again.
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Finishing after the start removes this screen from the back stack, so back from the main
     * screen does not return here.
     */
    private void returnToMain() {
        ActivityNavigator.startActivity(this, MainActivity.class);
        finish();
    }

    /**
     * GONE removes the bar from layout rather than just hiding it.
     */
    @Override
    void showProgress() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    void hideProgress() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    /**
     * This is reached when onKeyDown passes the back key on, that is, when the page has no
     * history.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        returnToMain();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key while there is page history keeps the activity open and steps
        // back one page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The order is fixed: the layout must exist before binding, the fields must be bound before
     * the setups use them, and the extras must be read before the WebView loads.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_webview);
        ButterKnife.bind(this);

        readIntentExtras();

        setupTitleBar();
        setupWebView();
    }

}
