/*
 * Describes a WebView-like surface the bridge can drive, mirroring common WebView and View
 * methods. Settings, clients and the JavaScript result callback are typed as Object. The
 * bridge-specific part covers registering named handlers, calling JavaScript handlers, and holding
 * startup messages. It also includes the return-data, flush and dispatch hooks that
 * BridgeWebViewClient calls when it intercepts bridge URLs or finishes a page.
 */
package com.alvivel.android.frameworkbase.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.http.SslCertificate;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;
import java.util.Map;

public interface IJsBridgeWebView {
  /**
   * BridgeWebViewClient passes this same file name literally to BridgeUtil.webViewLoadLocalJs.
   */
  String BRIDGE_JS = "Alo7JavascriptBridge.js";

  void destroy();

  void setNetworkAvailable(boolean networkUp);

  SslCertificate getCertificate();

  String getTitle();

  Bitmap getFavicon();

  void loadData(String data, String mimeType, String encoding);

  void loadDataWithBaseURL(
      String baseUrl, String data, String mimeType, String encoding, String historyUrl);

  void stopLoading();

  void reload();

  void loadUrl(String url);

  void loadUrl(String url, CallBackFunction callBackFunction);

  void loadUrl(String url, Map<String, String> additionalHttpHeaders);

  void postUrl(String url, byte[] postData);

  Handler getHandler();

  void evaluateJavascript(String script, Object resultCallback);

  int getProgress();

  String getUrl();

  String getOriginalUrl();

  void clearFormData();

  void clearHistory();

  boolean pageUp(boolean top);

  boolean pageDown(boolean bottom);

  void invokeZoomPicker();

  View findFocus();

  void setOverScrollMode(int mode);

  void setScrollBarStyle(int style);

  void flingScroll(int vx, int vy);

  boolean isPrivateBrowsingEnabled();

  int getContentHeight();

  Object getSettings();

  void pauseTimers();

  void resumeTimers();

  void onPause();

  void onResume();

  boolean canGoBack();

  boolean canGoBackOrForward(int steps);

  boolean canGoForward();

  void goBack();

  void goForward();

  void goBackOrForward(int steps);

  void clearSslPreferences();

  void clearCache(boolean includeDiskFiles);

  boolean zoomIn();

  boolean zoomOut();

  /**
   * Fully qualified because an unqualified Message here refers to this package's own Message type.
   */
  void documentHasImages(android.os.Message response);

  void setWebViewClient(Object client);

  void setWebChromeClient(Object client);

  <T extends View> T getActualView();

  void setDefaultHandler(BridgeHandler handler);

  void addJavascriptInterface(Object object, String name);

  void removeJavascriptInterface(String name);

  int getId();

  void setVisibility(int visible);

  ViewParent getParent();

  Context getContext();

  void setLayoutParams(ViewGroup.LayoutParams params);

  boolean performLongClick();

  boolean onTouchEvent(MotionEvent event);

  void computeScroll();

  void setLayerType(int layerType, Paint paint);

  boolean requestFocus(int direction, Rect previouslyFocusedRect);

  void setVerticalScrollBarEnabled(boolean enabled);

  void setHorizontalScrollBarEnabled(boolean enabled);

  void onWindowFocusChanged(boolean hasWindowFocus);

  void setUserAgent(String userAgent);

  void registerHandler(String handlerName, BridgeHandler handler);

  void callHandler(final String handlerName, String data, final CallBackFunction callBack);

  /**
   * BridgeWebViewClient dispatches this list after injecting the script and then sets it to null;
   * null means nothing is pending.
   */
  void setStartupMessage(List<Message> startupMessage);

  List<Message> getStartupMessage();

  void handlerReturnData(String url);

  void flushMessageQueue();

  /**
   * Called once for each startup message after the bridge script is injected.
   */
  void dispatchMessage(Message m);
}
