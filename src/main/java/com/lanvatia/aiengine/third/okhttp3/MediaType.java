package com.lanvatia.aiengine.third.okhttp3;

/**
 * The engine's name for okhttp3's MediaType; it hands on to the okhttp on the class path.
 */
public final class MediaType {

    final okhttp3.MediaType delegate;

    private MediaType(okhttp3.MediaType delegate) {
        this.delegate = delegate;
    }

    /**
     * Null for a string that is not a media type.
     */
    public static MediaType parse(String string) {
        okhttp3.MediaType type = okhttp3.MediaType.parse(string);
        return type == null ? null : new MediaType(type);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
