package com.alvivel.axt.jsbridge;

/**
 * Receives a string payload together with a CallBackFunction for a string reply.
 */
public interface BridgeHandler {

	void handler(String data, CallBackFunction function);

}
