package com.alvivel.android.lib.util;

/**
 * The view helpers of this library are those of com.alvivel.android.utils.widget.ViewUtil;
 * callers here use this name.
 */
public class ViewUtil extends com.alvivel.android.utils.widget.ViewUtil {
}
