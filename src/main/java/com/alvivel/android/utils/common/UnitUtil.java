/*
 * Converts between dp and pixels using the application's display density.
 */
package com.alvivel.android.utils.common;

import com.alvivel.android.utils.Utils;

public class UnitUtil {
	public static int dip2px(float dpValue) {
		final float scale = Utils.getApp().getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest pixel: 3dp at density 1.5 gives
		// 4.5+0.5=5.0, which becomes 5.
		return (int) (dpValue * scale + 0.5f);
	}

	public static float px2dip(int pxValue) {
		final float scale = Utils.getApp().getResources().getDisplayMetrics().density;
		return pxValue / scale;
	}
}
