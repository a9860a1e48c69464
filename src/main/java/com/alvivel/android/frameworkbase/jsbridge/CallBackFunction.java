/*
 * Receives a single string response passed back through the bridge.
 */
package com.alvivel.android.frameworkbase.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);

}
