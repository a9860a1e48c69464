/*
 * In onCreate, reads the three extras, turns on JavaScript and DOM storage, and loads the URL. The
 * chrome client moves the progress bar and, when no title extra was given, sets the page's own
 * title. Back steps through the WebView's history before leaving the activity, and onDestroy
 * destroys the WebView.
 */
package com.alvivel.axt.activity.teacher.report;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * A page linked from the old class report (a class work): shows "BUNDLE_KEY_WEB_URL" with a
 * loading bar, titled "BUNDLE_KEY_WEB_TITLE" or the page's own title; "BUNDLE_KEY_WEB_HIDE_TITLE"
 * hides the title bar. Views are bound by ClazzWorkWebViewActivity_ViewBinding.
 */
public class ClazzWorkWebViewActivity extends MainFrameActivity {
    public static final String BUNDLE_KEY_WEB_URL = "BUNDLE_KEY_WEB_URL";
    public static final String BUNDLE_KEY_WEB_TITLE = "BUNDLE_KEY_WEB_TITLE";
    public static final String BUNDLE_KEY_WEB_HIDE_TITLE = "BUNDLE_KEY_WEB_HIDE_TITLE";

    WebView webView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_activity_base_webview);
        ButterKnife.bind(this);
        // Declared final so the chrome client can read it later in onReceivedTitle. A blank or
        // missing extra lets the page's title be used.
        final String title = getIntent().getStringExtra(BUNDLE_KEY_WEB_TITLE);
        if (StringUtils.isNotBlank(title)) {
            setAlo7Title(title);
        }
        if (getIntent().getBooleanExtra(BUNDLE_KEY_WEB_HIDE_TITLE, false)) {
            titleLayout.setVisibility(View.GONE);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // With a plain WebViewClient, links load inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Progress runs from 0 to 100. At 40 the bar shows 40% and is visible. At 100 it
                // is hidden, and a later load that reports less shows it again.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (StringUtils.isBlank(title)) {
                    setAlo7Title(pageTitle);
                }
            }
        });
        String url = getIntent().getStringExtra(BUNDLE_KEY_WEB_URL);
        // With no URL extra, nothing is loaded.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history. For example, after two link clicks, two presses
        // return to the first page and a third closes the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
