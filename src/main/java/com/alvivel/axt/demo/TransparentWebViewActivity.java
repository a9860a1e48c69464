/*
 * A universal web view screen that supplies its own layout and, after the parent's onCreate, makes
 * the web view's actual view background transparent.
 */
package com.alvivel.axt.demo;

import android.graphics.Color;
import android.os.Bundle;

import com.alvivel.axt.R;
import com.alvivel.axt.web.activity.UniversalWebViewActivity;

public class TransparentWebViewActivity extends UniversalWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView.getActualView().setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transparent_webview;
    }
}
