package com.lanvatia.aiengine.tun;

/**
 * Base64 for the binary results the http tunnel receives as text.
 */
public class Base64 {

    private Base64() {
    }

    /**
     * Decodes input; flags are those of {@link android.util.Base64} (0 = DEFAULT). Throws
     * IllegalArgumentException on bad input.
     */
    public static byte[] decode(byte[] input, int flags) {
        return android.util.Base64.decode(input, flags);
    }
}
