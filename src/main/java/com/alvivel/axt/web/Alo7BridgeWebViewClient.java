/*
 * Extends the jsbridge web view client so that navigation and error events are logged in debug
 * mode and forwarded to an optional WebViewClientCallback. Page start and finish go to the
 * superclass first and then to the callback. Load errors are filtered in handleReceivedError: only
 * a failure of the page's own URL reaches the callback and the superclass. If the superclass does
 * not consume the error, processError may blank the page and show a toast. Each forwarding call
 * casts the WebView to IJsBridgeWebView, so the view given to these methods must implement that
 * interface.
 */
package com.alvivel.axt.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebViewClient;
import com.alvivel.android.frameworkbase.jsbridge.IJsBridgeWebView;
import com.alvivel.android.utils.common.BaseUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;

public class Alo7BridgeWebViewClient extends BridgeWebViewClient {
    /**
     * Error code reported to the callback when an SSL error occurs
     */
    public static final int ERROR_SSL_ERROR = -10000;

    /**
     * Built from the runtime class, so subclasses log under their own simple name.
     */
    protected final String  LOG_TAG = getClass().getSimpleName();


    /**
     * May be null; each forwarding site checks it before calling.
     */
    protected WebViewClientCallback<IJsBridgeWebView> clientCallback;

    public Alo7BridgeWebViewClient(BridgeWebView webView, WebViewClientCallback<IJsBridgeWebView> clientCallback) {
        super(webView);
        this.clientCallback = clientCallback;
    }

    public Alo7BridgeWebViewClient(BridgeWebView webView) {
        // Without a callback, only the debug logging and the superclass behaviour remain.
        this(webView, null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (BaseUtil.isDebugMode()) {
            Log.e(LOG_TAG, "shouldOverrideUrlLoading old API");
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (BaseUtil.isDebugMode()) {
            Log.e(LOG_TAG, "shouldOverrideUrlLoading new API");
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (BaseUtil.isDebugMode()) {
            Log.e(LOG_TAG, "onPageStarted url: " + url);
        }

        super.onPageStarted(view, url, favicon);
        if (clientCallback != null) {
            // Runs after the superclass, so the callback sees the page after the bridge has
            // handled the start.
            clientCallback.onPageStarted((IJsBridgeWebView)view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (BaseUtil.isDebugMode()) {
            Log.e(LOG_TAG, "onPageFinished url: " + url + " view.getUrl: " + view.getUrl() + " +view.getOriginalUrl: " + view.getOriginalUrl());
        }
        super.onPageFinished(view, url);
        if (clientCallback != null) {
            clientCallback.onPageFinished((IJsBridgeWebView)view, url);
        }
    }

    @Override
    protected boolean handleReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // A null URL returns true at once, so neither the callback nor processError runs.
        if (failingUrl == null) {
            // 没有出错的URL，无法判断是哪个资源出错，直接忽略
            return true;
        }
        // Matching the view's current URL limits handling to the main page. For example, a failed
        // image at a URL other than view.getUrl() falls through to the final return true.
        if (failingUrl.equals(view.getUrl())) {
            // 只针对主资源
            if (clientCallback != null) {
                // The callback is told before the superclass decides, so it also sees errors that
                // the superclass consumes.
                clientCallback.onError((IJsBridgeWebView)view, errorCode, description, failingUrl);
            }
            // When the superclass reports the error handled, processError is skipped and the page
            // stays as it is.
            if (super.handleReceivedError(view, errorCode, description, failingUrl)) {
                return true;
            }
            // Example: ERROR_HOST_LOOKUP on the main page reaches processError, which loads
            // about:blank and shows the load-failed toast, then the method returns false.
            processError(errorCode, view);
            return false;
        }
        // 其他资源加载失败，忽略
        return true;
    }

    @Deprecated
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (BaseUtil.isDebugMode()) {
            Log.e(LOG_TAG, "onReceivedError !!deprecated!! errorCode:" + errorCode + " desc-" + description + " failingUrl-" + failingUrl);
        }
        super.onReceivedError(view, errorCode, description, failingUrl);

    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (BaseUtil.isDebugMode()) {
            Log.e(LOG_TAG, "onReceivedError new API errorCode:" + error.getErrorCode() + " desc-" + error.getDescription() + " request.getUrl: " + request.getUrl().toString());
        }
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
        if (BaseUtil.isDebugMode()) {
            Log.e(LOG_TAG, "onReceivedSslError");
        }
        // The superclass settles the SslErrorHandler. The callback is told afterwards with
        // ERROR_SSL_ERROR and the URL taken from the SslError, not from the view.
        super.onReceivedSslError(view, sslErrorHandler, sslError);
        if (clientCallback != null) {
            clientCallback.onError((IJsBridgeWebView)view, ERROR_SSL_ERROR, "SslError", sslError.getUrl());
        }
    }

    /**
     * Unknown and file errors leave the current page untouched. Every other code, for example
     * ERROR_TIMEOUT, replaces the page with about:blank and shows a toast built from the
     * application context.
     */
    private void processError(int errorCode, WebView webView) {
        switch (errorCode) {
            case WebViewClient.ERROR_UNKNOWN:// 未知错误
            case WebViewClient.ERROR_FILE:// 文件错误
            case WebViewClient.ERROR_FILE_NOT_FOUND:// 文件未找到
                break;
            default:// 其他错误
                webView.loadUrl("about:blank");
                DialogUtil.showToast(AxtApplication.getAppContext().getString(R.string.load_web_failed));
                break;

        }
    }
}
