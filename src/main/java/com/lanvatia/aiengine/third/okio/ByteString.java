package com.lanvatia.aiengine.third.okio;

/**
 * The engine's name for okio's ByteString; it hands on to the okio on the class path.
 */
public final class ByteString {

    public static final ByteString EMPTY = new ByteString(okio.ByteString.EMPTY);

    final okio.ByteString delegate;

    private ByteString(okio.ByteString delegate) {
        this.delegate = delegate;
    }

    public static ByteString of(byte... data) {
        return new ByteString(okio.ByteString.of(data));
    }

    public byte[] toByteArray() {
        return delegate.toByteArray();
    }

    /**
     * For the okhttp3 shim: wraps okio's ByteString.
     */
    public static ByteString wrap(okio.ByteString byteString) {
        return new ByteString(byteString);
    }

    /**
     * For the okhttp3 shim: the okio ByteString this one stands for.
     */
    public okio.ByteString unwrap() {
        return delegate;
    }
}
