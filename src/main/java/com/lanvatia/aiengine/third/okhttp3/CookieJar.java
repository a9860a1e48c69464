package com.lanvatia.aiengine.third.okhttp3;

import java.util.List;

/**
 * The engine's name for okhttp3's CookieJar: keeps the cookies of the responses and gives them to
 * the requests.
 */
public interface CookieJar {

    void saveFromResponse(HttpUrl url, List<Cookie> cookies);

    List<Cookie> loadForRequest(HttpUrl url);
}
