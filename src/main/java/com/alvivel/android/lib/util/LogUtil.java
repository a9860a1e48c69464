package com.alvivel.android.lib.util;

/**
 * Logging, as in com.alvivel.android.utils.logger.LogUtil.
 */
public class LogUtil extends com.alvivel.android.utils.logger.LogUtil {
}
