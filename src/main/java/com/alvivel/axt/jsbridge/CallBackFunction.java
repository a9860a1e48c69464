package com.alvivel.axt.jsbridge;

/**
 * Receives one string delivered back through the bridge.
 */
public interface CallBackFunction {

	void onCallBack(String data);

}
