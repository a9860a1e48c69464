/*
 * A homework web activity with no title bar. It takes its title from the "KEY_PACKAGE_NAME" extra,
 * attaches JSAPIForHomework to the base class's bridge web view, reports RESULT_OK to its caller
 * on every exit and frees the bridge API in onDestroy.
 */
package com.alvivel.axt.web;

import android.os.Bundle;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.axt.R;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.web.activity.UniversalWebViewActivity;

public class WebViewWithJSBridgeForHomeworkActivity extends UniversalWebViewActivity {
    JSAPIForHomework jsAPI;
    @Override
    public boolean shouldShowTitleBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAlo7Title(getIntent().getStringExtra("KEY_PACKAGE_NAME"));
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.web_root_view);
    }

    @Override
    protected void initJsApi() {
        super.initJsApi();
        // The base view is cast to BridgeWebView, and handlers are registered by an explicit
        // registJsHandler call after construction.
        jsAPI = new JSAPIForHomework(this,(BridgeWebView) mWebView.getActualView());
        jsAPI.registJsHandler();
    }

    /**
     * 回调页面，传个返回码
     */
    @Override
    public void finish() {
        // Every exit, including back navigation, returns RESULT_OK with no data.
        setResult(RESULT_OK, null);
        super.finish();
    }

    /**
     * activity退出前释放jsAPI
     */
    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initJsApi has run.
        if(jsAPI!=null){
            jsAPI.free();
        }
        super.onDestroy();
    }
}
