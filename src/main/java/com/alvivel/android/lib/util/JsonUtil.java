package com.alvivel.android.lib.util;

/**
 * Gson conversions, as in com.alvivel.android.utils.strings.JsonUtil.
 */
public class JsonUtil extends com.alvivel.android.utils.strings.JsonUtil {
}
