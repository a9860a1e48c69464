/*
 * Wraps an okhttp3.Cookie behind the engine's own type. The static helpers convert whole lists
 * between the two types.
 */
package com.lanvatia.aiengine.third.okhttp3;

import java.util.ArrayList;
import java.util.List;

/**
 * The engine's name for okhttp3's Cookie; it hands on to the okhttp on the class path.
 */
public final class Cookie {

    final okhttp3.Cookie delegate;

    Cookie(okhttp3.Cookie delegate) {
        this.delegate = delegate;
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    static List<Cookie> wrap(List<okhttp3.Cookie> cookies) {
        // wrap() needs a non-null list because it calls cookies.size(); unwrap() treats null as an
        // empty list.
        List<Cookie> list = new ArrayList<>(cookies.size());
        for (okhttp3.Cookie cookie : cookies) {
            list.add(new Cookie(cookie));
        }
        return list;
    }

    static List<okhttp3.Cookie> unwrap(List<Cookie> cookies) {
        List<okhttp3.Cookie> list = new ArrayList<>();
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                // Hands back the very okhttp3.Cookie that was wrapped, so nothing is copied.
                list.add(cookie.delegate);
            }
        }
        return list;
    }
}
