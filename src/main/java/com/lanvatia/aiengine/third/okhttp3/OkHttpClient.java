/*
 * Mirrors okhttp's client for the engine: each type of this package holds an okhttp object and
 * passes calls on to it, wrapping results again on the way out. Web socket listeners, cookie jars
 * and interceptors written against these types are adapted into okhttp's interfaces, and the
 * adapters translate objects in both directions. A Builder from newBuilder starts from this
 * client's settings, and build() yields a new client.
 */
package com.lanvatia.aiengine.third.okhttp3;

import com.lanvatia.aiengine.third.okio.ByteString;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The engine's name for okhttp3's OkHttpClient; it hands on to the okhttp on the class path.
 */
public final class OkHttpClient {

    final okhttp3.OkHttpClient delegate;

    /**
     * A client with okhttp's default settings.
     */
    public OkHttpClient() {
        this(new okhttp3.OkHttpClient());
    }

    private OkHttpClient(okhttp3.OkHttpClient delegate) {
        this.delegate = delegate;
    }

    public Builder newBuilder() {
        return new Builder(delegate.newBuilder());
    }

    public Dispatcher dispatcher() {
        return new Dispatcher(delegate.dispatcher());
    }

    /**
     * Each call wraps a fresh okhttp Call, made from the okhttp request held inside the wrapper.
     */
    public Call newCall(Request request) {
        return new Call(delegate.newCall(request.delegate));
    }

    /**
     * The listener's events all carry the returned socket.
     */
    public WebSocket newWebSocket(Request request, final WebSocketListener listener) {
        // The wrapper is made before the okhttp socket exists, so the listener adapter below can
        // close over it and hand listeners the same object at every event.
        final WebSocket webSocket = new WebSocket();
        okhttp3.WebSocket real = delegate.newWebSocket(request.delegate, new okhttp3.WebSocketListener() {
            @Override
            public void onOpen(okhttp3.WebSocket ws, okhttp3.Response response) {
                // okhttp may run onOpen or onFailure on its own thread before newWebSocket has
                // returned. Setting the volatile delegate here means a listener that sends or
                // closes from these callbacks already finds the socket.
                webSocket.setDelegate(ws);
                listener.onOpen(webSocket, Response.wrap(response));
            }

            @Override
            public void onMessage(okhttp3.WebSocket ws, String text) {
                listener.onMessage(webSocket, text);
            }

            @Override
            public void onMessage(okhttp3.WebSocket ws, okio.ByteString bytes) {
                // okio's ByteString is wrapped into the engine's own type, so listeners only deal
                // with the engine's types.
                listener.onMessage(webSocket, ByteString.wrap(bytes));
            }

            @Override
            public void onClosing(okhttp3.WebSocket ws, int code, String reason) {
                listener.onClosing(webSocket, code, reason);
            }

            @Override
            public void onClosed(okhttp3.WebSocket ws, int code, String reason) {
                listener.onClosed(webSocket, code, reason);
            }

            @Override
            public void onFailure(okhttp3.WebSocket ws, Throwable t, okhttp3.Response response) {
                webSocket.setDelegate(ws);
                // Response.wrap gives null when the failure came before any http response.
                listener.onFailure(webSocket, t, Response.wrap(response));
            }
        });
        webSocket.setDelegate(real);
        return webSocket;
    }

    public static final class Builder {

        private final okhttp3.OkHttpClient.Builder delegate;

        Builder(okhttp3.OkHttpClient.Builder delegate) {
            this.delegate = delegate;
        }

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            delegate.connectTimeout(timeout, unit);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            delegate.readTimeout(timeout, unit);
            return this;
        }

        public Builder pingInterval(long interval, TimeUnit unit) {
            delegate.pingInterval(interval, unit);
            return this;
        }

        public Builder cookieJar(final CookieJar cookieJar) {
            // In this adapter, okhttp's url and cookie list are wrapped before the engine's jar
            // sees them. The cookies the jar returns are unwrapped for okhttp.
            delegate.cookieJar(new okhttp3.CookieJar() {
                @Override
                public void saveFromResponse(okhttp3.HttpUrl url, List<okhttp3.Cookie> cookies) {
                    cookieJar.saveFromResponse(new HttpUrl(url), Cookie.wrap(cookies));
                }

                @Override
                public List<okhttp3.Cookie> loadForRequest(okhttp3.HttpUrl url) {
                    return Cookie.unwrap(cookieJar.loadForRequest(new HttpUrl(url)));
                }
            });
            return this;
        }

        public Builder addInterceptor(final Interceptor interceptor) {
            delegate.addInterceptor(new okhttp3.Interceptor() {
                @Override
                public okhttp3.Response intercept(final okhttp3.Interceptor.Chain chain) throws IOException {
                    // The chain handed to the engine's interceptor wraps okhttp's chain. Its
                    // proceed passes on the request's okhttp object and wraps the answer, so the
                    // interceptor may pass on the same request or a rebuilt one.
                    Response response = interceptor.intercept(new Interceptor.Chain() {
                        @Override
                        public Request request() {
                            return new Request(chain.request());
                        }

                        @Override
                        public Response proceed(Request request) throws IOException {
                            return new Response(chain.proceed(request.delegate));
                        }
                    });
                    // The engine interceptor's answer is turned back into okhttp's response for
                    // the rest of the chain.
                    return response.delegate;
                }
            });
            return this;
        }

        public OkHttpClient build() {
            return new OkHttpClient(delegate.build());
        }
    }
}
