/*
 * Reports a Huawei device when the lower-cased MANUFACTURER or BRAND field contains "huawei"; a
 * null field counts as no match.
 */
package com.alvivel.android.library.util;

import android.os.Build;

public final class DeviceUtil {

	private DeviceUtil() {
	}

	public static boolean isHuawei() {
		String manufacturer = Build.MANUFACTURER;
		String brand = Build.BRAND;
		boolean isHuaweiManufacturer = manufacturer != null && manufacturer.toLowerCase().contains("huawei");
		boolean isHuaweiBrand = brand != null && brand.toLowerCase().contains("huawei");
		return isHuaweiManufacturer || isHuaweiBrand;
	}
}
