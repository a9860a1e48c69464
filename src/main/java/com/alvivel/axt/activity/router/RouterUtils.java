/*
 * Reads the app link scheme and host from string resources through the application context, and
 * RoutingTable compares incoming links against these values. isReleaseVersion returns true
 * unconditionally.
 */
package com.alvivel.axt.activity.router;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;

public class RouterUtils {

    public static String getAppSchema() {
        return AxtApplication.getContext().getString(R.string.teacher_scheme);
    }

    public static String getAppHost() {
        return AxtApplication.getContext().getString(R.string.teacher_host);
    }

    public static boolean isReleaseVersion() {
        return true;
    }
}
