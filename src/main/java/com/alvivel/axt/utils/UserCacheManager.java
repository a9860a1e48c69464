/*
 * Signs the user out, clears the caches and the global configuration, and then exits the app. It
 * also reports whether the terms flag has been stored as agreed.
 */
package com.alvivel.axt.utils;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtConfiguration;
import com.alvivel.axt.AxtSessionV2;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.logcollector.LogCollector;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public class UserCacheManager {

	public static void cancelAuth(final MainFrameActivity mainFrameActivity) {
		clearCacheAndExit(mainFrameActivity);
	}

	//清除缓存后退出应用
	public static void clearCacheAndExit(final MainFrameActivity mainFrameActivity) {
		// The cleanup runs on the io scheduler, and exitApp runs on the main thread after the
		// single emission. The app exits only if every step before onNext completes without
		// throwing.
		Observable.create((ObservableOnSubscribe<Boolean>)emitter -> {
					logout(mainFrameActivity);
					StorageUtil.cleanInternalCacheDir(mainFrameActivity);
					StorageUtil.cleanExternalCacheDir(mainFrameActivity);
					AxtConfiguration.clearGlobalConfig(mainFrameActivity);
					emitter.onNext(true);
				}
		).compose(RxHelper.rxSchedulerHelper())
				.subscribe(aBoolean -> AxtApplication.exitApp());
	}

	public static void logout(MainFrameActivity mainFrameActivity) {
		AxtSessionV2 axtSession = AxtApplication.getCurrentSession();
		// The session is marked invalid and logged out before it is stored back. After that, log
		// collection and authorization are cleared.
		axtSession.setIsValid(false);
		axtSession.logout();
		//保存session信息
		AxtApplication.setCurrentSession(axtSession);

		LogCollector.logout();
		AxtApplication.clearAuthorization();
	}

	public static boolean isTermsAgreed() {
		// Returns false when the key was never written.
		return AxtConfiguration.get("terms_update_in_2.21.1", false);
	}
}
