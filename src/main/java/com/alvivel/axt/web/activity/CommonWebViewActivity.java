/*
 * Hosts a web page in a bridge-enabled web view, set up entirely from launch intent extras: theme,
 * orientation, title, share button and default share data. onCreate reads the extras, fixes theme
 * and orientation, inflates the layout and finds the web view. It then calls beforeSetUpWebView
 * and setUpWebView with the sourceUrl extra. afterSetupWebView, when invoked, hands the share
 * extras and that same URL to the shared JS API.
 */
package com.alvivel.axt.web.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.android.frameworkbase.jsbridge.IJsBridgeWebView;
import com.alvivel.axt.R;

import org.apache.commons.lang3.StringUtils;

public class CommonWebViewActivity extends BaseWebViewActivity<IJsBridgeWebView> {

    protected String webUrl;
    protected String pageTitle;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Immersive mode is read first because the theme has to be set before super.onCreate
        // builds the window.
        boolean shouldHideStatusBar = getIntent().getBooleanExtra("webview_host_immersive_mode", false);
        if (shouldHideStatusBar) {
            setTheme(R.style.Alo7AppTheme_Teacher_FullScreen);
        }

        super.onCreate(savedInstanceState);

        webUrl = getUrl();
        // StringUtils.contains returns false for a null URL, so a missing sourceUrl just skips the
        // query check.
        if (getIntent().getBooleanExtra("webview_host_landscape_mode", false) || StringUtils.contains(webUrl,"h5Screen=hor")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // "orientation" extra: 0 = portrait, 1 = landscape
        int orientation = getIntent().getIntExtra("orientation", Integer.MIN_VALUE);
        // This check runs after the landscape checks, so an explicit value wins: landscape mode
        // true with orientation 0 ends in portrait, while the MIN_VALUE default leaves the earlier
        // choice untouched.
        if (0 == orientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (1 == orientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(getLayoutId());

        if (shouldHideStatusBar) {
            lib_title_layout.setVisibility(View.GONE);
        }

        mWebView = findViewById(R.id.web_view);
        pageTitle = getIntent().getStringExtra("pageTitle");
        boolean shareable = getIntent().getBooleanExtra("shareable", false);
        // isNotEmpty is false for null or empty text, so the layout's own title stays unless a
        // real title was passed.
        if (StringUtils.isNotEmpty(pageTitle)) {
            lib_title_middle_text.setText(pageTitle);
        }
        beforeSetUpWebView();
        setUpWebView(mWebView, webUrl);
        toggleShareButton(shareable);
    }

    @Override
    public final void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    @Override
    public void afterSetupWebView(final IJsBridgeWebView webView) {
        super.afterSetupWebView(webView);

        String shareIconUrl = getIntent().getStringExtra("shareIconUrl");
        String shareTitle = getIntent().getStringExtra("shareTitle");
        String shareContent = getIntent().getStringExtra("shareContent");
        commJsAPI.setDefaultShareParam(shareIconUrl, shareTitle, shareContent, webUrl);
    }

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("sourceUrl");
    }

    /**
     * Hook run after mWebView is found but before setUpWebView, so subclasses can adjust the view
     * first.
     */
    public void beforeSetUpWebView() {
        // children implement
    }

    protected int getLayoutId() {
        return R.layout.activity_default_webview;
    }
}
