/*
 * Shows a page in a WebView built in code and puts the page's title into the screen title as it
 * arrives. Back steps through the page history before leaving the screen, and the WebView is
 * destroyed together with the activity.
 */
package com.alvivel.axt.demo;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alvivel.axt.activity.MainFrameActivity;

/**
 * Debug screen: opens "sourceUrl" in the plain system WebView, without the JS bridge, to compare a
 * page against the app's own web container.
 */
public class TestSysWebViewActivity extends MainFrameActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links loading inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setAlo7Title(title);
            }
        });
        String url = getIntent().getStringExtra("sourceUrl");
        // Without a sourceUrl extra nothing is loaded and the screen stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Destroyed before super.onDestroy, while the activity that owns the view still
            // exists.
            webView.destroy();
        }
        super.onDestroy();
    }
}
