/*
 * Collects app-wide error hooks: a static jump to the relogin screen through ARouter, callback
 * interfaces for error messages and kick-out, and a static list where kick-out listeners register.
 */
package com.alvivel.axt.service.retrofitservice;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

public class ErrorHandler {
	public static void handleTokenInvalidError(Activity activity, String message) {
		// No navigation happens from a null or finishing activity.
		if (activity != null && !activity.isFinishing()) {
			ARouter.getInstance().build("/global/relogin").withString("message", message).navigation(activity);
		}
	}

	public interface ErrorMessageHandler {
		void handleBusinessErrorMessage(String message);

		void handleGlobalErrorMessage(String message);

	}

	public interface KickOutListener {
		void onKickOut();
	}

	/**
	 * Null until the first registration, so getKickOutListeners may return null; that method hands
	 * out this live list, and duplicate registrations are kept.
	 */
	static List<KickOutListener> kickOutListeners;

	public static void registerKickOutListener(KickOutListener kickOutListener) {
		if (kickOutListener == null) {
			return;
		}
		if (kickOutListeners == null) {
			kickOutListeners = new ArrayList<KickOutListener>();
		}
		kickOutListeners.add(kickOutListener);
	}

	public static void removeKickOutListener(KickOutListener kickOutListener) {
		if (kickOutListeners != null && kickOutListeners.size() > 0) {
			kickOutListeners.remove(kickOutListener);
		}
	}

	public static List<KickOutListener> getKickOutListeners() {
		return kickOutListeners;
	}

}
