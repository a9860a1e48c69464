package com.lanvatia.aiengine.third.okhttp3;

import java.io.Closeable;

/**
 * The engine's name for okhttp3's Response; it hands on to the okhttp on the class path.
 */
public final class Response implements Closeable {

    final okhttp3.Response delegate;

    Response(okhttp3.Response delegate) {
        this.delegate = delegate;
    }

    /**
     * Null for a null okhttp response (no response yet).
     */
    static Response wrap(okhttp3.Response response) {
        return response == null ? null : new Response(response);
    }

    public int code() {
        return delegate.code();
    }

    public boolean isSuccessful() {
        return delegate.isSuccessful();
    }

    public ResponseBody body() {
        okhttp3.ResponseBody body = delegate.body();
        return body == null ? null : new ResponseBody(body);
    }

    @Override
    public void close() {
        delegate.close();
    }
}
