package com.alvivel.android.utils.digital;

/**
 * see also{@link java.nio.charset.Charset}
 */
public class Charset {
    /**
     * the default character encoding
     */
    public static final String DEFAULT = "UTF-8";
    /**
     * US-ASCII: seven-bit ASCII
     */
    public static final String ASCII = "US-ASCII";
    /**
     * UTF-8: eight-bit UCS Transformation Format
     */
    public static final String UTF8 = "UTF-8";

    /**
     * Simplified Chinese encoding name, kept as a plain string like the constants above.
     */
    public static final String GB2312 = "GB2312";

}
