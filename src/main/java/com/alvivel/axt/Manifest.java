/*
 * Constants for two permission name strings, grouped in a nested permission class.
 */
package com.alvivel.axt;

public final class Manifest {
	public static final class permission {
		public static final String teacher = "getui.permission.GetuiService.com.alo7.axt.teacher";
		public static final String WRITE_APN_SETTINGS = "android.permission.WRITE_APN_SETTINGS";
	}
}
