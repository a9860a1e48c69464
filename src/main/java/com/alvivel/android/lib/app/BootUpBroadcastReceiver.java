/*
 * Handles a received broadcast by writing one fixed log message through LogUtil; neither the
 * context nor the intent is read.
 */
package com.alvivel.android.lib.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alvivel.android.lib.util.LogUtil;

public class BootUpBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtil.log("开机启动");
	}
}
