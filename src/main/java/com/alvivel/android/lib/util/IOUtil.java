package com.alvivel.android.lib.util;

/**
 * File and stream helpers, as in com.alvivel.android.utils.io.IOUtil.
 */
public class IOUtil extends com.alvivel.android.utils.io.IOUtil {
}
