package com.alvivel.axt.jsbridge;

/**
 * Sends string data, optionally with a callback that receives the response.
 */
public interface WebViewJavascriptBridge
{
	public void send(String data);

	public void send(String data, CallBackFunction responseCallback);
}
