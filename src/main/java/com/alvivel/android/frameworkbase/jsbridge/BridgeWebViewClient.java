package com.alvivel.android.frameworkbase.jsbridge;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

public class BridgeWebViewClient extends WebViewClient {

  protected BridgeWebView webView;
  /**
   * When true, a "__bridge_loaded__" error also injects the bridge script, not only a page finish.
   */
  protected boolean earlyInjectBridgeObj = false;

  public BridgeWebViewClient(BridgeWebView webView) {
    this.webView = webView;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    return handleOverrideUrlLoading(view, url);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    return handleOverrideUrlLoading(view, request.getUrl().toString());
  }

  protected boolean handleOverrideUrlLoading(WebView view, String url) {
    String lowerUrl = url.toLowerCase(Locale.getDefault());
    if (url.startsWith("yy://return/")) { // 如果是返回数据
      webView.handlerReturnData(preHandleUrl(url));
      return true;
    } else if (url.startsWith("yy://")) {
      webView.flushMessageQueue();
      return true;
    } else if (lowerUrl.startsWith("http://")
        || lowerUrl.startsWith("https://")
        || lowerUrl.startsWith("file://")) {
      return false;
    } else {
      return handleUnknownSchemeUri(url);
    }
  }

  protected boolean handleUnknownSchemeUri(String url) {
    return BridgeUtil.openUriByExternalApp(webView.getContext(), url);
  }

  /**
   * Falls back to the raw URL if decoding throws, so the return data is still delivered.
   */
  protected String preHandleUrl(String url) {
    try {
      return Uri.decode(url);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return url;
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    injectBridgeObject(view);
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    if (handleBridgeLoadedEvent(view, failingUrl)) {
      return;
    } else if (handleReceivedError(webView, errorCode, description, failingUrl)) {
      return;
    }
    super.onReceivedError(view, errorCode, description, failingUrl);
  }

  @Override
  public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    if (handleBridgeLoadedEvent(view, request.getUrl().toString())) {
      return;
    } else if (handleReceivedError(
        webView,
        error.getErrorCode(),
        error.getDescription().toString(),
        request.getUrl().toString())) {
      return;
    }
    super.onReceivedError(view, request, error);
  }

  /**
   * Consumes the error whenever the marker appears, even when early injection is off.
   */
  private boolean handleBridgeLoadedEvent(WebView view, String url) {
    if (url != null && url.contains("__bridge_loaded__")) {
      if (injectBridgeObjEarly()) {
        injectBridgeObject(view);
      }
      return true;
    }
    return false;
  }

  protected boolean handleReceivedError(
      WebView view, int errorCode, String desc, String failingUrl) {
    // Only unsupported-scheme errors are handled; returning false lets the default error handling
    // run.
    if (WebViewClient.ERROR_UNSUPPORTED_SCHEME == errorCode) {
      if (failingUrl == null || failingUrl.startsWith("yy://")) {
        return false;
      } else {
        return handleUnknownSchemeUri(failingUrl);
      }
    }
    return false;
  }

  protected boolean injectBridgeObjEarly() {
    return earlyInjectBridgeObj;
  }

  public void setEarlyInjectBridgeObj(boolean earlyInjectBridgeObj) {
    this.earlyInjectBridgeObj = earlyInjectBridgeObj;
  }

  /**
   * The script is loaded before dispatching so that messages reach a loaded bridge. Nulling the
   * list means later page loads dispatch nothing.
   */
  protected void injectBridgeObject(WebView view) {
    BridgeUtil.webViewLoadLocalJs(view, "Alo7JavascriptBridge.js");
    if (webView.getStartupMessage() != null) {
      for (Message m : webView.getStartupMessage()) {
        webView.dispatchMessage(m);
      }
      webView.setStartupMessage(null);
    }
  }
}
