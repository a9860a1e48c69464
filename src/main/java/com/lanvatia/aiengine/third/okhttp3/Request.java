/*
 * Builds and wraps okhttp requests: Request.Builder passes the url, headers, method and body
 * straight to okhttp's builder, and build() wraps the result. The constructor is package-private,
 * so only this package wraps okhttp requests.
 */
package com.lanvatia.aiengine.third.okhttp3;

/**
 * The engine's name for okhttp3's Request; it hands on to the okhttp on the class path.
 */
public final class Request {

    final okhttp3.Request delegate;

    Request(okhttp3.Request delegate) {
        this.delegate = delegate;
    }

    public HttpUrl url() {
        return new HttpUrl(delegate.url());
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    public static final class Builder {

        private final okhttp3.Request.Builder delegate = new okhttp3.Request.Builder();

        /**
         * okhttp's builder parses the string here and throws IllegalArgumentException for a url it
         * cannot read.
         */
        public Builder url(String url) {
            delegate.url(url);
            return this;
        }

        public Builder addHeader(String name, String value) {
            delegate.addHeader(name, value);
            return this;
        }

        public Builder get() {
            delegate.get();
            return this;
        }

        public Builder post(RequestBody body) {
            delegate.post(body.delegate);
            return this;
        }

        public Request build() {
            return new Request(delegate.build());
        }
    }
}
