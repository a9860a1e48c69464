/*
 * Lets the host supply file picking for Alo7WebChromeClient. The first method returns a Uri array
 * and receives chooser parameters; the second returns a single Uri and receives the accept type
 * and capture strings.
 */
package com.alvivel.axt.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface ChooseFileCallback {
    void onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams fileChooserParams);

    void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture);
}
