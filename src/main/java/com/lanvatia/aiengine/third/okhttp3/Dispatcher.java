package com.lanvatia.aiengine.third.okhttp3;

/**
 * The engine's name for okhttp3's Dispatcher; it hands on to the okhttp on the class path.
 */
public final class Dispatcher {

    final okhttp3.Dispatcher delegate;

    Dispatcher(okhttp3.Dispatcher delegate) {
        this.delegate = delegate;
    }

    public void setMaxRequests(int maxRequests) {
        delegate.setMaxRequests(maxRequests);
    }

    public void cancelAll() {
        delegate.cancelAll();
    }
}
