/*
 * Callback contract for page-start, page-finish and load-error events, generic over the web view
 * type.
 */
package com.alvivel.axt.web;

public interface WebViewClientCallback<T> {

    void onPageStarted(T webView, String url);

    void onPageFinished(T webView, String url);

    void onError(T webView, int errorCode, String description, String failingUrl);
}
