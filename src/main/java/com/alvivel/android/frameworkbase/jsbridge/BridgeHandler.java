/*
 * Callback interface a bridge handler implements to process data and reply.
 */
package com.alvivel.android.frameworkbase.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
