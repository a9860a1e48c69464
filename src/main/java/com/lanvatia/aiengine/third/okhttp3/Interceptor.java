package com.lanvatia.aiengine.third.okhttp3;

import java.io.IOException;

/**
 * The engine's name for okhttp3's Interceptor: sees every request of a client and may retry or
 * change it.
 */
public interface Interceptor {

    Response intercept(Chain chain) throws IOException;

    interface Chain {

        Request request();

        Response proceed(Request request) throws IOException;
    }
}
