/*
 * Shows a web page whose address and title come in as intent extras. handleBundleData copies
 * KEY_URL and KEY_TITLE into the url and title fields. onCreate builds the layout through the
 * parent class, which must bind idaWebView. It then turns on JavaScript and DOM storage and loads
 * url, so url has to be set by then or the view gets a null address.
 */
package com.alvivel.axt.activity.base;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;

import org.apache.commons.lang3.StringUtils;

public class BaseWebViewActivity extends MainFrameActivity {

    protected String title;

    public static final String KEY_TITLE = "KEY_TITLE";

    protected String url;

    public static final String KEY_URL = "KEY_URL";

    @InjectView(R.id.ida_web_view)
    protected WebView idaWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The two-argument parent onCreate takes the layout id; the fields set up after it,
        // including idaWebView, depend on it.
        super.onCreate(savedInstanceState, R.layout.activity_ida_report);
        idaWebView.getSettings().setJavaScriptEnabled(true);
        idaWebView.getSettings().setDomStorageEnabled(true);
        idaWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the clicked address in this same view and returning true keeps every
                // followed link inside the WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        idaWebView.loadUrl(url);
    }

    @Override
    protected void handleBundleData() {
        url = getIntent().getStringExtra(KEY_URL);
        title = getIntent().getStringExtra(KEY_TITLE);
    }

    @Override
    protected void setTopTitleBar() {
        // A null, empty or whitespace-only title leaves the title bar's current text unchanged.
        if (StringUtils.isNotBlank(title)) {
            lib_title_middle_text.setText(title);
        }
    }


}
