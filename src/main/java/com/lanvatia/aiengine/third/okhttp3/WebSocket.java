package com.lanvatia.aiengine.third.okhttp3;

import com.lanvatia.aiengine.third.okio.ByteString;

/**
 * The engine's name for okhttp3's WebSocket; it hands on to the okhttp on the class path.
 */
public final class WebSocket {

    private volatile okhttp3.WebSocket delegate;

    WebSocket() {
    }

    void setDelegate(okhttp3.WebSocket delegate) {
        this.delegate = delegate;
    }

    public Request request() {
        return new Request(delegate.request());
    }

    public boolean send(String text) {
        return delegate.send(text);
    }

    public boolean send(ByteString bytes) {
        return delegate.send(bytes.unwrap());
    }

    public boolean close(int code, String reason) {
        return delegate.close(code, reason);
    }

    public void cancel() {
        delegate.cancel();
    }
}
