package com.lanvatia.aiengine.third.okhttp3;

/**
 * The engine's name for okhttp3's RequestBody; it hands on to the okhttp on the class path.
 */
public class RequestBody {

    final okhttp3.RequestBody delegate;

    RequestBody(okhttp3.RequestBody delegate) {
        this.delegate = delegate;
    }

    public static RequestBody create(MediaType contentType, String content) {
        return new RequestBody(okhttp3.RequestBody.create(contentType == null ? null : contentType.delegate, content));
    }

    public static RequestBody create(MediaType contentType, byte[] content) {
        return new RequestBody(okhttp3.RequestBody.create(contentType == null ? null : contentType.delegate, content));
    }
}
