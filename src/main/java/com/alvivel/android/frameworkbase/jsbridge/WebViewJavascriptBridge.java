/*
 * Sends string data over the bridge, optionally with a response callback.
 */
package com.alvivel.android.frameworkbase.jsbridge;

public interface WebViewJavascriptBridge {

  void send(String data);

  void send(String data, CallBackFunction responseCallback);
}
