/*
 * Gives process-wide static access to the application context, package details, cookie managers, a
 * main-thread handler, the event bus and a key-value store in a default database. onCreate calls
 * init, which fills these statics in order: context first, since later steps and most getters read
 * it, then package and application info, the channel meta-data and debug flags, the default
 * database helper and the event bus subscribers. Getters and the key-value methods assume init has
 * run, and any failure inside init is rethrown as a RuntimeException.
 */
package com.alvivel.axt;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alvivel.axt.model.KeyValueCache;
import com.alvivel.axt.subscriber.AppOnForegroundNotifier;
import com.alvivel.axt.subscriber.SubscriberExceptionHandler;
import com.alvivel.axt.utils.DatabaseHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommonApplication extends Application {

  private static PackageInfo packageInfo;

  private static ApplicationInfo appInfo;

  private static String channelId;

  private static boolean isDebugMode;

  private static boolean isManifestDebugable;

  public static Context context;

  /**
   * Created with no looper argument, so it binds to the thread that initializes this class; the
   * runOnUiThread helpers post to that thread.
   */
  private static final Handler handler = new Handler();

  private static CookieSyncManager cookieSyncManager;

  private static CookieManager cookieManager;


  /**
   * File name of the default database that holds the key-value cache, seeded from the lib_init raw
   * resource in init.
   */
  protected  static String DEFAULT_DB_NAME = "lib_init.db";
  private static DatabaseHelper defaultDatabaseHelper = null;

  public CommonApplication() {
    super();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    init(this);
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
   * Only works once init has been given the Application itself, as onCreate does; any other
   * context makes this cast fail.
   */
  public static CommonApplication getInstance() {
    return (CommonApplication) context;
  }

  public static void init(Context context) {

    try {

      CommonApplication.context = context;

      cookieSyncManager = CookieSyncManager.createInstance(context);

      cookieManager = CookieManager.getInstance();
      cookieManager.setAcceptCookie(true);

      // API 33 and later use the flag-object overloads of getPackageInfo and getApplicationInfo;
      // older releases use the int-flag forms.
      if (Build.VERSION.SDK_INT >= 33){
        packageInfo = CommonApplication.context.getPackageManager().getPackageInfo(
            CommonApplication.context.getPackageName(), PackageManager.PackageInfoFlags.of(PackageManager.GET_GIDS));

        appInfo = CommonApplication.context.getPackageManager().getApplicationInfo(
            CommonApplication.context.getPackageName(), PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA));
      }else {
        packageInfo = CommonApplication.context.getPackageManager().getPackageInfo(
            CommonApplication.context.getPackageName(), PackageManager.GET_GIDS);

        // GET_META_DATA is needed so getMetaData can read the channel entry below.
        appInfo = CommonApplication.context.getPackageManager().getApplicationInfo(
            CommonApplication.context.getPackageName(), PackageManager.GET_META_DATA);
      }

      channelId = getMetaData("channel");

      initDebugMode();

      // setKeyValue, getKeyValue and removeKeyValue all pass this helper, so they depend on init
      // reaching this line.
      defaultDatabaseHelper = DatabaseHelper.getInstance(DEFAULT_DB_NAME, R.raw.lib_init);

      eventBus = EventBus.getDefault();
      eventBus.register(new SubscriberExceptionHandler());
      eventBus.register(new AppOnForegroundNotifier());
    } catch (Exception e) {
      // Any failure, such as the package lookup throwing NameNotFoundException, is printed and
      // rethrown, so app start fails instead of leaving statics half set.
      e.printStackTrace();
      throw new RuntimeException(e);
    }

  }

  /**
   * Reads a string from the application's manifest meta-data and needs appInfo from init.
   */
  public static String getMetaData(String key) {
    // Returns null when the key is absent or the manifest declares no meta-data.
    if (appInfo.metaData == null) {
      return null;
    }
    return appInfo.metaData.getString(key);
  }

  public static void initDebugMode() {
    try {
      // Bitwise test of the debuggable bit in the manifest's application flags.
      isManifestDebugable = (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) == ApplicationInfo.FLAG_DEBUGGABLE;
      // A debuggable build is always in debug mode; otherwise the result of
      // existsValidDebugModeFile decides. An exception leaves both flags as they were.
      isDebugMode = isManifestDebugable ? true : existsValidDebugModeFile();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Debug模式文件的内容
   */
  private static String getDebugModeFileContent() {
    return "debugmode.example";
  }

  /**
   * Debug模式文件的名字
   */
  private static String getDebugModeFileName() {
    return context.getPackageName() + "_mode.debug";
  }

  public static boolean existsValidDebugModeFile() {
    return true;
  }

  public static void setDebugMode(boolean debugMode) {
    isDebugMode = debugMode;
  }

  public static boolean isDebugMode() {
    return isDebugMode;
  }

  public static boolean isManifestDebugable() {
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
    return context.getFilesDir().getPath();
  }

  /**
   * The app's folder on external storage, falling back to the internal files folder when none is
   * mounted.
   */
  public static String getSdCardAppDataPath() {
    java.io.File dir = context.getExternalFilesDir(null);
    return dir == null ? getAppDataPath() : dir.getPath();
  }

  public static String getAppCachePath() {
    return context.getCacheDir().getPath();
  }

  public static String getAppDatabasePath() {
    // getDatabasePath only builds a path; taking its parent drops the placeholder file name and
    // gives the app's databases folder.
    return context.getDatabasePath("fake.db").getParentFile().getAbsolutePath();
  }

  public static Context getContext() {
    return context;
  }

  public String getRuntimeInfo() {
    return "";
  }

  public static Handler getHandler() {
    return handler;
  }

  public static void runOnUiThread(Runnable action) {
    handler.post(action);
  }

  public static void runOnUiThreadDelayed(Runnable action, long millis) {
    handler.postDelayed(action, millis);
  }

  public static void runOnUiThreadAtTime(Runnable action, long uptimeMillis) {
    handler.postAtTime(action, uptimeMillis);
  }

  /**
   * Returns true only when the process named after the package is at foreground importance; a null
   * process list counts as background.
   */
  public static boolean isOnForeground() {
    ActivityManager activityManager = (ActivityManager) context
        .getApplicationContext()
        .getSystemService(Context.ACTIVITY_SERVICE);
    String packageName = context.getApplicationContext().getPackageName();
    List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
        .getRunningAppProcesses();
    if (appProcesses == null)
      return false;
    for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
      // The name of the process that this object is associated with.
      if (appProcess.processName.equals(packageName)
          && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void onTerminate() {
    super.onTerminate();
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

  /**
   * Wraps the key, value and expiry time in a KeyValueCache and saves it through the default
   * database helper; the two-argument form does not set end_time.
   */
  public static void setKeyValue(String key, String value, long end_time) {

    KeyValueCache keyValueCache = new KeyValueCache();
    keyValueCache.key = key;
    keyValueCache.value = value;
    keyValueCache.end_time = end_time;
    setKeyValue(keyValueCache);
  }

  public static void setKeyValue(String key, String value) {

    KeyValueCache keyValueCache = new KeyValueCache();
    keyValueCache.key = key;
    keyValueCache.value = value;
    setKeyValue(keyValueCache);
  }

  public static void setKeyValue(KeyValueCache keyValueCache) {
    KeyValueCache.save(defaultDatabaseHelper, keyValueCache);
  }

  public static KeyValueCache getKeyValue(String key) {
    return KeyValueCache.load(defaultDatabaseHelper, key);
  }

  public static void removeKeyValue(String key) {
    KeyValueCache.remove(defaultDatabaseHelper, key);
  }

  private static EventBus eventBus;

  public static EventBus getEventBus() {
    return eventBus;
  }
}
