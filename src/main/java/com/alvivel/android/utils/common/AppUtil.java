/*
 * Reads this app's version name and launcher label from the PackageManager, and checks whether its
 * process is in the foreground. The two package lookups return "" on any failure instead of
 * throwing.
 */
package com.alvivel.android.utils.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Facts about the installed app.
 */
public class AppUtil {

    /** versionName of the package; "" when it can't be read. */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName may be absent from the manifest, so null becomes "".
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The label the launcher shows; "" when it can't be read. */
    public static String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
            CharSequence label = pm.getApplicationLabel(appInfo);
            return label == null ? "" : label.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** True when this app's process is the foreground process. */
    public static boolean isAppOnForeground(Context context) {
        if (context == null) {
            return false;
        }
        // A null context, a null service and a null process list all give false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named exactly after the package counts, so one such as "pkg:remote"
            // doesn't match. A visible but not foreground importance also gives false.
            if (process.processName.equals(packageName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
