/*
 * Opens the system settings page for this app, and reports a failed launch with an optional toast.
 */
package com.alvivel.axt.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.StringRes;

import com.alvivel.android.utils.Utils;
import com.alvivel.android.utils.widget.DialogUtil;

public class SettingUtil {
	public static void jumpToAppDetailSetting(Context context, @StringRes int errResId) {
		// The defaults are FLAG_ACTIVITY_NEW_TASK and a request code of -1, and with a negative
		// code startActivityForResult delivers no result back.
		jumpToAppDetailSetting(context, errResId, Intent.FLAG_ACTIVITY_NEW_TASK, -1);
	}

	public static void jumpToAppDetailSetting(Context context, @StringRes int errResId, int flag, int requestCode) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + Utils.getApp().getPackageName()));
		intent.addFlags(flag);
		// Any exception is caught, including the cast failure when context is not an Activity; an
		// errResId of 0 suppresses the toast.
		try {
			((Activity)context).startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			e.printStackTrace();
			if (errResId != 0) {
				DialogUtil.showToast(context.getString(errResId));
			}
		}
	}
}
