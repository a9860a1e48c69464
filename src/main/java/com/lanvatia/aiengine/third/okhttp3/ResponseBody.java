package com.lanvatia.aiengine.third.okhttp3;

import java.io.Closeable;
import java.io.IOException;

/**
 * The engine's name for okhttp3's ResponseBody; it hands on to the okhttp on the class path.
 */
public final class ResponseBody implements Closeable {

    final okhttp3.ResponseBody delegate;

    ResponseBody(okhttp3.ResponseBody delegate) {
        this.delegate = delegate;
    }

    /**
     * The whole body as text; it can be read once.
     */
    public String string() throws IOException {
        return delegate.string();
    }

    @Override
    public void close() {
        delegate.close();
    }
}
