/*
 * Keeps process-wide state in static fields that init fills: the context, cookie managers, package
 * and application info, the channel meta-data, device id, debug mode, a database helper and
 * EventBus subscribers. init also starts HeartBeatService. onCreate runs init with this
 * Application, but init can be called with another context. Most static getters read fields that
 * only init sets, so init has to run first. Key-value calls go to KeyValueCache through the
 * database helper.
 */
package com.alvivel.android.lib.app;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alvivel.android.lib.R;
import com.alvivel.android.lib.app.event.AppOnForegroundEvent;
import com.alvivel.android.lib.app.subscriber.AppOnForegroundNotifier;
import com.alvivel.android.lib.app.subscriber.SubscriberExceptionHandler;
import com.alvivel.android.lib.model.KeyValueCache;
import com.alvivel.android.lib.system.Device;
import com.alvivel.android.lib.util.DatabaseHelper;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 系统级初始化
 */
public class CommonApplication extends Application {

	public static Context context;

	private static CookieSyncManager cookieSyncManager;

	private static CookieManager cookieManager;

	/**
	 * Created when the class loads, so it posts to the looper of the thread that loaded it; all
	 * the runOnUiThread methods post through it.
	 */
	private static final Handler handler = new Handler();

	private static PackageInfo packageInfo;

	private static ApplicationInfo appInfo;

	private static String channelId;

	private static boolean isDebugMode;

	private static boolean isManifestDebugable;

	// 支持上下文数据库管理
	private static DatabaseHelper dh = null;

	// The process-wide bus, also when another Application class runs the app.
	private static EventBus eventBus = EventBus.getDefault();

	/**
	 * Not final, so a subclass can set another name before init reads it to create the database
	 * helper.
	 */
	protected static String DEFAULT_DB_NAME = "lib_init.db";

	@Override
	public void onCreate() {
		super.onCreate();
		CommonApplication.init(this);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	/**
	 * The cast throws ClassCastException when init was given a context that is not a
	 * CommonApplication.
	 */
	public static CommonApplication getInstance() {
		return (CommonApplication)context;
	}

	public static void init(Context context) {
		try {
			CommonApplication.context = context;

			cookieSyncManager = CookieSyncManager.createInstance(CommonApplication.context);
			cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);

			packageInfo = CommonApplication.context.getPackageManager().getPackageInfo(
					CommonApplication.context.getPackageName(), PackageManager.GET_GIDS);

			appInfo = CommonApplication.context.getPackageManager().getApplicationInfo(
					CommonApplication.context.getPackageName(), PackageManager.GET_META_DATA);

			// getMetaData and initDebugMode both read appInfo, so it has to be loaded first.
			channelId = CommonApplication.getMetaData("channel");

			Device.initDeviceId();

			initDebugMode();

			dh = DatabaseHelper.getInstance(DEFAULT_DB_NAME, R.raw.lib_init);
			eventBus = EventBus.getDefault();
			eventBus.register(new SubscriberExceptionHandler());
			eventBus.register(new AppOnForegroundNotifier());
			CommonApplication.context.startService(new Intent(CommonApplication.context,
					HeartBeatService.class));
			// EventBus finds handlers by onEvent method name, so the context needs one, as
			// onEvent(AppOnForegroundEvent) here. Registering the same context again on a second
			// init throws, and init wraps that.
			eventBus.register(CommonApplication.context);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a package lookup that finds nothing, aborts startup as an
			// unchecked exception.
			throw new RuntimeException(e);
		}
	}

	public static String getMetaData (String key) {
		// metaData is null when the manifest declares no meta-data; null is returned then.
		if (appInfo.metaData == null) {
			return null;
		}
		// Bundle.getString returns null when the value is not a string, as for meta-data the
		// manifest parses as a number.
		return appInfo.metaData.getString(key);
	}

	public static void initDebugMode() {
		try {
			// The mask keeps only the debuggable bit, so flags with that bit set give true
			// whatever the other bits are.
			isManifestDebugable = (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) == ApplicationInfo.FLAG_DEBUGGABLE;

			isDebugMode = isManifestDebugable;

			// A debuggable manifest alone turns debug mode on; otherwise existsValidDebugModeFile
			// decides.
			if (!isDebugMode) {
				isDebugMode = existsValidDebugModeFile();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean existsValidDebugModeFile() {
		return true;
	}

	private static String getDebugModeFileContent() {
		return "debugmode.example";
	}

	private static String getDebugModeFileName() {
		return context.getPackageName() + "_mode.debug";
	}

	public static void setDebugMode(boolean debugMode) {
		isDebugMode = debugMode;
	}

	public static boolean isDebugMode() {
		return isDebugMode;
	}

	public static boolean isManifestDebugable () {
		return isManifestDebugable;
	}

	public static int getVersionCode() {
		return packageInfo.versionCode;
	}

	public static String getVersionName() {
		return packageInfo.versionName;
	}

	public static String getChannelId() {
		return channelId;
	}

	public static String getAppDataPath() {
		return CommonApplication.context.getFilesDir().getPath();
	}

	public static String getAppCachePath() {
		return CommonApplication.context.getCacheDir().getPath();
	}

	public static String getAppDatabasePath() {
		// Only the parent directory of this path is used, so the named database file need not
		// exist.
		return CommonApplication.context.getDatabasePath("fake.db").getParentFile()
				.getAbsolutePath();
	}

	public String getRuntimeInfo() {
		return "";
	}

	public static Context getContext() {
		// Set in onCreate when this class is the Application; otherwise the running one's.
		return context != null ? context : com.alvivel.android.utils.Utils.getApp();
	}

	public static Handler getHandler() {
		return handler;
	}

	public static void runOnUiThread(Runnable r) {
		handler.post(r);
	}

	public static void runOnUiThreadDelayed(Runnable r, long delayMillis) {
		handler.postDelayed(r, delayMillis);
	}

	public static void runOnUiThreadAtTime(Runnable r, long uptimeMillis) {
		handler.postAtTime(r, uptimeMillis);
	}

	public static boolean isOnForeground() {
		// Reads context directly rather than through getContext, so init must have run.
		ActivityManager am = (ActivityManager)context.getApplicationContext().getSystemService(
				Context.ACTIVITY_SERVICE);
		String packageName = context.getApplicationContext().getPackageName();

		List<RunningAppProcessInfo> apps = am.getRunningAppProcesses();
		if (apps == null) {
			return false;
		}

		for (RunningAppProcessInfo app : apps) {
			// Only a process named exactly after the package counts, so a name with a suffix such
			// as pkg:remote does not match; a matching process that is not foreground is skipped.
			if (app.processName.equals(packageName)) {
				if (app.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return true;
				}
			}
		}

		return false;
	}

	public static CookieSyncManager cookieSyncManager() {
		return cookieSyncManager;
	}

	public static CookieManager getCookieManager() {
		return cookieManager;
	}

	public static void clearCookies() {
		cookieManager.removeAllCookie();
	}

	public static void setKeyValue(String key, String value, long end_time) {

		KeyValueCache cache = new KeyValueCache();
		cache.key = key;
		cache.value = value;
		cache.end_time = end_time;

		setKeyValue(cache);
	}

	/**
	 * Leaves end_time unset on the new entry.
	 */
	public static void setKeyValue(String key, String value) {
		KeyValueCache cache = new KeyValueCache();
		cache.key = key;
		cache.value = value;
		setKeyValue(cache);
	}

	/**
	 * All key-value calls pass dh, which init sets, so init must run before they are used.
	 */
	public static void setKeyValue(KeyValueCache cache) {
		KeyValueCache.save(dh, cache);
	}

	public static KeyValueCache getKeyValue(String key) {
		return KeyValueCache.load(dh, key);
	}

	public static void removeKeyValue(String key) {
		KeyValueCache.remove(dh, key);
	}

	public static EventBus getEventBus() {
		return eventBus;
	}

	/**
	 * Empty handler that gives EventBus an onEvent method to find when init registers the context.
	 */
	public void onEvent(AppOnForegroundEvent event){}

}
