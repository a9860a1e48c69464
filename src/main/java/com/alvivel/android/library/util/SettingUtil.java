/*
 * Opens the system app-details settings screen for the package of Utils.getApp(), not of the
 * passed context, and shows an optional toast if launching fails.
 */
package com.alvivel.android.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.alvivel.android.utils.Utils;
import com.alvivel.android.utils.widget.DialogUtil;

public class SettingUtil {

    public static void jumpToAppDetailSetting(Context context, int toastStr) {
        // Defaults: a new-task flag and request code -1.
        jumpToAppDetailSetting(context, toastStr, Intent.FLAG_ACTIVITY_NEW_TASK, -1);
    }

    public static void jumpToAppDetailSetting(Context context, int toastStr, int intentFlag, int requestCode) {
        Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.parse("package:" + Utils.getApp().getPackageName()));
        localIntent.addFlags(intentFlag);
        try {
            // An Activity launches for result; a negative request code makes that behave like a
            // plain start, with no result delivered.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(localIntent, requestCode);
            } else {
                context.startActivity(localIntent);
            }
        }catch (Exception e) {
            e.printStackTrace();

            // A resource id of 0 means no toast is shown.
            if (toastStr != 0) {
                DialogUtil.showToast(context.getString(toastStr));
            }
        }
    }
}
