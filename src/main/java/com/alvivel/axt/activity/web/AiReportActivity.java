/*
 * Shows a web page whose address arrives in the WEB_URL intent extra. onCreate binds the WebView,
 * configures it through configWebView and only then loads the URL, so JavaScript, DOM storage,
 * UTF-8 encoding and a fixed text zoom apply from the first load. The view is also registered with
 * the StatService tracker.
 */
package com.alvivel.axt.activity.web;

import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.axt.R;
import com.baidu.mobstat.StatService;

public class AiReportActivity extends AppCompatActivity {

    @InjectView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_report);
        ButterKnife.inject(this);

        configWebView(webView);
        String url = getIntent().getStringExtra("WEB_URL");
        webView.loadUrl(url);
    }

    private void configWebView(WebView webView) {
        // Returns without configuring anything when the view was not bound.
        if (webView == null) return;
        //关闭webview中的垂直/水平滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setDomStorageEnabled(true);
        // 是否允许JS在没有用户操作的情况下自动调用window.open()方法
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置H5里面字体大小，减少系统配置的影响
        webView.getSettings().setTextZoom(100);
        // 允许H5中执行JavaScript
        webView.getSettings().setJavaScriptEnabled(true);

        // The same client instance is passed to StatService and then set on the view, so the
        // tracker and the view share one WebChromeClient.
        WebChromeClient baiduMobstatHelper = new WebChromeClient();
        StatService.trackWebView(this, webView, baiduMobstatHelper);
        webView.setWebChromeClient(baiduMobstatHelper);
        webView.getSettings().setUseWideViewPort(true);

        // Below API 21 the view draws in software; from API 21 on, pages mixing HTTP and HTTPS
        // content load in compatibility mode.
        if (Build.VERSION.SDK_INT < 21) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//允许加载https与http混合的页面
        }
    }
}
