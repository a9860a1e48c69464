/*
 * Hosts a JavaScript-bridge web page and lets the page's script open native screens. onCreate
 * binds the BridgeWebView, configures it in setUpWebView, wraps it in a JSAPIForAXT in initJSAPI
 * and registers that object's handlers, and only then loads url. url and title come from the
 * intent in handleBundleData, and title sets the middle title text. gotoPage turns data returned
 * by the page into a jump to OperationMessagePopupJumpActivity. Bridge messages without a
 * dedicated handler are logged by MyHandler and then passed to DefaultHandler.
 */
package com.alvivel.axt.activity.web;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.teacher.message.OperationMessagePopupJumpActivity;
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.frameworkbase.jsbridge.CallBackFunction;
import com.alvivel.android.frameworkbase.jsbridge.DefaultHandler;
import com.baidu.mobstat.StatService;

import org.apache.commons.lang3.StringUtils;

public class BaseJsEmbeddedWebActivity extends MainFrameActivity {

    private static final String ACTIVITY_TYPE_OPERATION = "OperationActivity";

    @InjectView(R.id.webview)
    protected BridgeWebView webView;
    protected String url;
    protected String title;
    /**
     * Created in initJSAPI, which subclasses can override to supply a different instance, and set
     * to null in finish.
     */
    protected JSAPIForAXT jsapi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_js_bridge_webview);
        ButterKnife.inject(this);
        // Order matters: initJSAPI receives webView after it is configured, and handlers are
        // registered before loadUrl, so calls the page makes while loading find them.
        setUpWebView();
        initJSAPI();
        jsapi.registerJsHandler();
        JSAPIForAXT.setInitData();
        // url is set only in handleBundleData, so that method must have run during super.onCreate
        // for the page address to be present here.
        webView.loadUrl(url);
    }

    protected void initJSAPI() {
        jsapi = new JSAPIForAXT(this, webView);
    }

    @Override
    protected void handleBundleData() {
        url = getIntent().getStringExtra("WEB_URL");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void setTopTitleBar() {
        // A blank or missing title leaves the title bar text unchanged.
        if (StringUtils.isNotBlank(title)) {
            setTitleMiddleText(title);
        }
    }

    public void setUpWebView() {
        // 关闭webview中的垂直/水平滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setDefaultHandler(new MyHandler());
        WebChromeClient baiduMobstatHelper = new WebChromeClient();
        StatService.trackWebView(this, webView, baiduMobstatHelper);
        webView.setWebChromeClient(baiduMobstatHelper);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // 是否允许JS在没有用户操作的情况下自动调用window.open()方法
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 允许H5中执行JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        // 允许媒体无需用户操作即可播放
        if (Build.VERSION.SDK_INT >= 17) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        //webView 开启调试模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * Only the "OperationActivity" type opens a new screen. A blank or unknown type is ignored.
     * Without data, the screen opens with no title.
     */
    public void gotoPage(JSAPIForAXT.JSReturnData jsReturnStudentMessage) {
        if (StringUtils.isNotBlank(jsReturnStudentMessage.type)) {
            String type = jsReturnStudentMessage.type;
            switch (type) {
                case ACTIVITY_TYPE_OPERATION:
                    if (this instanceof BaseJsEmbeddedWebActivity) {
                        getActivityJumper()
                                .to(OperationMessagePopupJumpActivity.class)
                                .add("WEB_URL", jsReturnStudentMessage.url)
                                .add("title", jsReturnStudentMessage.data != null ? jsReturnStudentMessage.data.title : null)
                                .jump();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void finish() {
        // Drops the reference to the JSAPIForAXT that was built with this activity and the web
        // view.
        jsapi = null;
        super.finish();
    }

    class MyHandler extends DefaultHandler {

        @Override
        public void handler(String data, CallBackFunction function) {
            // Logs each unhandled bridge message at error level before the default handling runs.
            Log.e("default handler js: ", data);
            super.handler(data, function);
        }
    }
}
