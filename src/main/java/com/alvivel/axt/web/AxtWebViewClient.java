/*
 * A bridge client that acts on a load error only when the failing URL is the page the WebView is
 * showing. Below Android 6.0 the url-string onReceivedError overload handles errors, and from 6.0
 * the request overload does. On any version only one overload reaches processError with the error
 * code.
 */
package com.alvivel.axt.web;

import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebViewClient;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;

import org.apache.commons.lang3.StringUtils;

public class AxtWebViewClient extends BridgeWebViewClient {
    public AxtWebViewClient(BridgeWebView webView) {
        super(webView);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // super runs first for every error, whatever the version or URL.
        super.onReceivedError(view, errorCode, description, failingUrl);

        // On Android 6.0 and higher the WebResourceRequest overload handles errors
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return;
        }

        // Errors for other URLs, such as an image or script inside the page, are ignored.
        if (StringUtils.equals(failingUrl, view.getUrl())) {
            processError(errorCode, view);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        // A null request URL is skipped instead of being compared.
        if (request.getUrl() != null && StringUtils.equals(request.getUrl().toString(), view.getUrl())) {
            processError(error.getErrorCode(), view);
        }
    }

    /**
     * For any other error code, the page is replaced with about:blank and a load-failed toast is
     * shown using the application context.
     */
    private void processError(int errorCode, WebView view) {
        // ignore unknown (-1), generic file (-13) and file-not-found (-14) errors
        if (errorCode != ERROR_UNKNOWN && errorCode != ERROR_FILE && errorCode != ERROR_FILE_NOT_FOUND) {
            view.loadUrl("about:blank");
            DialogUtil.showToast(AxtApplication.getAppContext().getString(R.string.load_web_failed));
        }
    }
}
