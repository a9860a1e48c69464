package com.lanvatia.aiengine.third.okhttp3;

import com.lanvatia.aiengine.third.okio.ByteString;

/**
 * The engine's name for okhttp3's WebSocketListener: the events of a web socket, each with the
 * socket newWebSocket returned. Does nothing by default.
 */
public abstract class WebSocketListener {

    public void onOpen(WebSocket webSocket, Response response) {
    }

    public void onMessage(WebSocket webSocket, String text) {
    }

    public void onMessage(WebSocket webSocket, ByteString bytes) {
    }

    public void onClosing(WebSocket webSocket, int code, String reason) {
    }

    public void onClosed(WebSocket webSocket, int code, String reason) {
    }

    /**
     * response is null when no http response was received.
     */
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
    }
}
