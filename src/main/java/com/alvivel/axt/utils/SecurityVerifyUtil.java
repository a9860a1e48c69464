/*
 * Opens the second-step verification screen for a result, handing it the phone and business code
 * as intent extras.
 */
package com.alvivel.axt.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.ActivityCompat;

import com.alvivel.axt.activity.base.account.SecurityVerifyActivity;

public class SecurityVerifyUtil {
	/**
	 * 跳转到二次验证页面
	 *
	 * @param mContext
	 */
	public static void jumpToSecurityVerify(Context mContext, String phone, String businessCode, int requestCode) {
		Intent intent = new Intent(mContext, SecurityVerifyActivity.class);
		intent.putExtra("phone", phone);
		intent.putExtra("businessCode", businessCode);
		// The context is cast to Activity, so a non-Activity context fails here; the result comes
		// back to that activity under requestCode.
		ActivityCompat.startActivityForResult((Activity) mContext, intent, requestCode, null);
	}
}
