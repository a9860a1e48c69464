/*
 * String names of character encodings, with UTF-8 as the default.
 */
package com.alvivel.android.lib.util;

public class Charset {

    public static final String UTF8 = "UTF-8";
    public static final String ASCII = "US-ASCII";
    public static final String GB2312 = "GB2312";
    public static final String DEFAULT = UTF8;
}
