/*
 * Fallback handler that ignores incoming data and answers any non-null callback with a fixed
 * string.
 */
package com.alvivel.android.frameworkbase.jsbridge;

public class DefaultHandler implements BridgeHandler {

    String TAG = "DefaultHandler";

    @Override
    public void handler(String data, CallBackFunction function) {
        if(function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }

}
