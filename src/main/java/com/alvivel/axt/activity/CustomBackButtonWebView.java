/*
 * A web page screen that hides the standard title bar, goes back through an image button and sets
 * a white status bar. It closes at once when no URL was given. Its web setup keeps the parent's
 * configuration but replaces the chrome client with a plain WebChromeClient.
 */
package com.alvivel.axt.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageButton;

import com.alvivel.android.frameworkbase.jsbridge.IJsBridgeWebView;
import com.alvivel.axt.R;
import com.alvivel.axt.web.activity.UniversalWebViewActivity;

import org.apache.commons.lang3.StringUtils;

public class CustomBackButtonWebView extends UniversalWebViewActivity {
    ImageButton backBut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(this, this.getResources().getColor(R.color.color_white), false);
        backBut = (ImageButton)this.findViewById(R.id.img_back);
        // finish does not leave onCreate, so the lines below still run and need titleLayout and
        // backBut to be present.
        if (StringUtils.isEmpty(webUrl)) {
            finish();
        }
        titleLayout.setVisibility(View.GONE);
        backBut.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void setUpWebView(IJsBridgeWebView webView) {
        if (webView == null) {
            return;
        }
        super.setUpWebView(webView);
        if (mWebView.getSettings() instanceof WebSettings) {
            // A default client replaces the parent's, but only when the settings are Android
            // WebSettings.
            webView.setWebChromeClient(new WebChromeClient());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_tamic;
    }

}
