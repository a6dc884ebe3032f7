/*
 * Shows either a web page from the "url" extra or an HTML string from the "content" extra, with
 * the "title" extra in the title bar. setupWebView configures the view and loads whichever source
 * is present, preferring the URL. A progress bar follows page loading, and back steps through page
 * history before closing the screen.
 */
package net.galrilor.www.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.statusbar.util.StatusBarHelper;

import net.galrilor.www.R;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.view.TitleBarView;

/**
 * Shows a web page (extra "url") or an HTML text (extra "content") under the title of extra
 * "title". Back first steps back through the page history, then closes the screen.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private String url = "";
    private String title = "";
    private String content = "";

    /**
     * getString returns null for absent keys, so any of the three may end up null; the later null
     * checks cover this.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            content = bundle.getString("content");
            title = bundle.getString("title");
        }
    }

    private void setupTitleBar() {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        // A missing title shows as an empty label.
        titleBar.setBackMode(title != null ? title : "");
        titleBar.setOnClickListener(new TitleBarListener() {
            @Override
            public void onBackClick() {
                // Routed through onBackPressed so the title bar's back also steps through page
                // history first.
                onBackPressed();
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

    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this WebView instead of leaving the app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown at each page start and hidden when it finishes; onProgressChanged fills it
                // in between.
                if (progressBar != null)
                    progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null)
                    progressBar.setProgress(newProgress);
            }
        });

        // A non-empty url wins; content is loaded only without one, and with neither the view
        // stays blank.
        if (url != null && url.length() > 0)
            webView.loadUrl(url);
        else if (content != null && content.length() > 0)
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

    @Override
    public void onBackPressed() {
        // While the page has history, back goes to the previous page instead of closing.
        if (webView != null && webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    protected void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        webView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Destroyed before the activity finishes its own teardown.
        webView.destroy();
        super.onDestroy();
    }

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
