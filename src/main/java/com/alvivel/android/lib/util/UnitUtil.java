package com.alvivel.android.lib.util;

/**
 * dp/px conversion, as in com.alvivel.android.utils.common.UnitUtil.
 */
public class UnitUtil extends com.alvivel.android.utils.common.UnitUtil {
}
