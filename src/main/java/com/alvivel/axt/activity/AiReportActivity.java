/*
 * Shows a web page with the standard title bar hidden. An optional back button is driven by the
 * intent extra "show_back_view". A chrome client moves a page's custom view, such as full-screen
 * video, into a separate container. setUpWebView reads the user agent before the parent setup
 * runs, then appends the app's own agent string and installs the custom chrome client. Entering or
 * leaving a custom view flips the requested orientation and swaps the visibility of the web view
 * and the container.
 */
package com.alvivel.axt.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.alvivel.android.frameworkbase.jsbridge.IJsBridgeWebView;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.web.Alo7WebChromeClient;
import com.alvivel.axt.web.activity.UniversalWebViewActivity;

public class AiReportActivity extends UniversalWebViewActivity {

    /**
     * Holds the page's custom view while one is shown; it is empty and gone otherwise.
     */
    FrameLayout container;
    View backView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.cl_ai_report);
        container = findViewById(R.id.videoContainer);
        backView = findViewById(R.id.back_view);
        // The back button stays hidden unless the launching intent sets "show_back_view" to true.
        showBackButton(getIntent().getBooleanExtra("show_back_view", false));
    }

    @Override
    protected void setTopTitleBar() {
        super.setTopTitleBar();
        // The parent builds its title bar first and it is then hidden; this screen uses backView
        // for navigation instead.
        ViewUtil.setGone(titleLayout);
    }

    /**
     * Each call with true sets the click listener again, routing clicks to onBackPressed.
     */
    private void showBackButton(boolean isShow) {
        if (isShow) {
            backView.setVisibility(View.VISIBLE);
            backView.setOnClickListener(v -> onBackPressed());
        } else {
            backView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setUpWebView(IJsBridgeWebView webView) {
        if (webView == null) {
            return;
        }
        // The agent is read before super.setUpWebView, so the append below starts from the value
        // that existed before the parent's setup.
        String userAgent = null;
        if (mWebView.getSettings() instanceof WebSettings) {
            WebSettings webSettings = (WebSettings) mWebView.getSettings();
            userAgent = webSettings.getUserAgentString();
        }
        super.setUpWebView(webView);
        if (mWebView.getSettings() instanceof WebSettings) {
            WebSettings webSettings = (WebSettings) mWebView.getSettings();
            // This replaces any chrome client the parent installed, so custom views go to the
            // container instead of the default handling.
            webView.setWebChromeClient(new CustomWebChromeClient((WebView) mWebView.getActualView()));
            // For example, an agent "A" becomes "A" followed by a space and the AxtUtil agent.
            webSettings.setUserAgentString(userAgent + " " + AxtUtil.getUserAgent());
        }
    }

    @Override
    public void toggleTitleBar(boolean isShow) {
        super.toggleTitleBar(isShow);
        // The back button follows the title bar's visibility.
        showBackButton(isShow);
    }

    private class CustomWebChromeClient extends Alo7WebChromeClient {

        public CustomWebChromeClient(WebView webView) {
            super(webView);
        }

        /**
         * Kept from onShowCustomView so that onHideCustomView can tell the page its custom view
         * has closed.
         */
        WebChromeClient.CustomViewCallback mCallback;

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // If the screen starts in portrait, this requests landscape while the custom view is
            // up.
            fullScreen();
            mWebView.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            container.addView(view);
            mCallback = callback;
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            // The orientation flips again, so a portrait start goes landscape on show and back to
            // portrait on hide.
            fullScreen();
            // This is null when a hide arrives with no earlier show.
            if (mCallback != null) {
                mCallback.onCustomViewHidden();
            }
            mWebView.setVisibility(View.VISIBLE);
            container.removeAllViews();
            container.setVisibility(View.GONE);
            super.onHideCustomView();
        }

        /**
         * Requests the opposite of the current orientation: portrait gives landscape, and any
         * other value gives portrait.
         */
        private void fullScreen() {
            if (AiReportActivity.this.getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_PORTRAIT) {
                AiReportActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                AiReportActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_report;
    }

}
