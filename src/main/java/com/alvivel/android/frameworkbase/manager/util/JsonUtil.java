package com.alvivel.android.frameworkbase.manager.util;

/**
 * Gson conversions, as in com.alvivel.android.utils.strings.JsonUtil.
 */
public class JsonUtil extends com.alvivel.android.utils.strings.JsonUtil {
}
