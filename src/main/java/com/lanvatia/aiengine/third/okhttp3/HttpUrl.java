package com.lanvatia.aiengine.third.okhttp3;

/**
 * The engine's name for okhttp3's HttpUrl; it hands on to the okhttp on the class path.
 */
public final class HttpUrl {

    final okhttp3.HttpUrl delegate;

    HttpUrl(okhttp3.HttpUrl delegate) {
        this.delegate = delegate;
    }

    /**
     * Null for a string that is not an http or https url.
     */
    public static HttpUrl parse(String url) {
        okhttp3.HttpUrl parsed = okhttp3.HttpUrl.parse(url);
        return parsed == null ? null : new HttpUrl(parsed);
    }

    public String host() {
        return delegate.host();
    }

    public int port() {
        return delegate.port();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
