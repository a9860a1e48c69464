/*
 * Holds the process-wide log collection settings and shared helpers. The first with() call
 * validates the context and send URL, builds the single instance with the log file location and
 * batch size, and registers the EventBus subscriber; later calls reuse it. KibanaLogPersister and
 * KibanaLogSender read the file, URL and batch size through static getters that dereference the
 * instance, so with() must run first. Static setters fill a shared CoreModel with user and app
 * details.
 */
package com.alvivel.android.kibana.util;

import android.content.Context;

import com.alvivel.android.kibana.model.CoreModel;
import com.alvivel.android.kibana.service.KibanaLogSubscriber;
import com.google.gson.Gson;

import java.io.File;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Kibana {

  private static final String KIBANA_BASE_URL = "https://collector.example/";
  private static final Gson gson = new Gson();
  /**
   * Volatile so the double-checked locking in with() publishes a fully built instance.
   */
  private static volatile Kibana singleton;
  /**
   * Static fields initialize in textual order, so getCoreModel sees CORE_MODEL still null here and
   * creates the CoreModel that later calls return; RETROFIT and the subscriber follow the same
   * pattern.
   */
  private static final CoreModel CORE_MODEL = getCoreModel();
  private static final Retrofit RETROFIT = getRetrofit();
  private static final KibanaLogSubscriber KIBANA_LOG_SUBSCRIBER =
      getKibanaLogSubscriber();

  private final Context mContext;
  private final String logSendUrl;
  private final File localFile;
  private final int localLogMaxSize;

  private Kibana(Context mContext, String logSendUrl, File localFile, int localLogMaxSize) {
    this.mContext = mContext;
    this.logSendUrl = logSendUrl;
    this.localFile = localFile;
    this.localLogMaxSize = localLogMaxSize;
  }

  static class Configuration {
    private static final int LOG_SEND_MAX_LIMIT         = 100;
    private static final int DEFAULT_LOG_SEND_MIN_LIMIT = 30;
    private static final String DEFAULT_FILE_NAME       = ".kibana.log";
    private final String logSendUrl;
    private Context appContext;
    private String fileName;
    private int cachedLogMaxSize;

    private Configuration(Context appContext,
        String logSendUrl) {
      if (appContext == null || KibanaUtils.stringIsBlank(logSendUrl)) {
        throw new IllegalArgumentException("Context or log send URL must not be null.");
      }
      this.appContext = appContext;
      this.logSendUrl = logSendUrl;
    }

    private Configuration fileName(String fileName) {
      this.fileName = fileName;
      return this;
    }

    private Configuration cachedLogMaxSize(int cacheSize) {
      this.cachedLogMaxSize = cacheSize;
      return this;
    }

    private Kibana build() {
      // Out-of-range cache sizes fall back to the default
      if (cachedLogMaxSize <= 0 || cachedLogMaxSize > LOG_SEND_MAX_LIMIT) {
        // For example 0 or 150 become 30, while 50 is kept.
        cachedLogMaxSize = DEFAULT_LOG_SEND_MIN_LIMIT;
      }
      if (KibanaUtils.stringIsBlank(fileName)) {
        fileName = DEFAULT_FILE_NAME;
      }
      // The file sits at <files dir>/kibana/<fileName>; KibanaLogPersister creates the directory,
      // not this builder.
      String savePath = appContext.getFilesDir().getPath() + File.separator + "kibana";
      final File file = new File(savePath, fileName);
      return new Kibana(appContext, logSendUrl, file, cachedLogMaxSize);
    }
  }

  /**
   * Arguments are used only on the first call; after that a different URL passed here is ignored.
   */
  public static Kibana with(Context context, String logSendUrl) {
    if (null == singleton) {
      synchronized (Kibana.class) {
        if (null == singleton) {
          singleton = new Configuration(context, logSendUrl).build();
        }
      }
    }
    registerSubscriber();
    return singleton;
  }

  /**
   * A blank file name or an out-of-range limit falls back to the defaults in build(); as with the
   * other overload, only the first call's arguments take effect.
   */
  public static Kibana with(Context context, String logSendUrl, String logFileName,
      int localLogCacheLimit) {
    if (null == singleton) {
      synchronized (Kibana.class) {
        if (null == singleton) {
          singleton = new Configuration(context, logSendUrl).fileName(logFileName)
              .cachedLogMaxSize(localLogCacheLimit).build();
        }
      }
    }

    registerSubscriber();
    return singleton;
  }

  /**
   * Called on every with(), but the isRegistered check keeps the subscriber from being registered
   * twice.
   */
  private static void registerSubscriber() {
    if (null != KIBANA_LOG_SUBSCRIBER && !EventBus.getDefault()
        .isRegistered(KIBANA_LOG_SUBSCRIBER)) {
      EventBus.getDefault().register(KIBANA_LOG_SUBSCRIBER);
    }
  }

  public static Gson getGson() {
    return gson;
  }

  static Retrofit getRetrofit() {
    return null == RETROFIT ? new Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(KIBANA_BASE_URL).build() : RETROFIT;
  }

  static KibanaLogSubscriber getKibanaLogSubscriber() {
    return null == KIBANA_LOG_SUBSCRIBER ? new KibanaLogSubscriber() : KIBANA_LOG_SUBSCRIBER;
  }

  /**
   * Throws NullPointerException if with() has not run yet; the other instance getters behave the
   * same.
   */
  static File getLocalFile() {
    return singleton.localFile;
  }

  public static String getLogSendUrl() {
    return singleton.logSendUrl;
  }

  static int getCachedLogMaxSize() {
    return singleton.localLogMaxSize;
  }

  public static Context getContext() {
    return singleton.mContext;
  }

  public static CoreModel getCoreModel() {
    return null == CORE_MODEL ? new CoreModel() : CORE_MODEL;
  }

  /**
   * Works before with(), since CORE_MODEL is static, but then returns null, so chaining needs the
   * instance to exist.
   */
  public static Kibana setUserId(@Nullable String userId) {
    CORE_MODEL.setUserId(userId);
    return singleton;
  }

  public static Kibana setUserMobile(@Nullable String userMobile) {
    CORE_MODEL.setUserMobile(userMobile);
    return singleton;
  }

  public static Kibana setUserOrgid(@Nullable String userOrgId) {
    CORE_MODEL.setUserOrgid(userOrgId);
    return singleton;
  }

  public static Kibana setPlatform(@Nullable String platform) {
    CORE_MODEL.setPlatform(platform);
    return singleton;
  }

  public static Kibana setAppName(@Nullable String appName) {
    CORE_MODEL.setAppName(appName);
    return singleton;
  }

  public static Kibana setAppVersion(@Nullable String appVersion) {
    CORE_MODEL.setAppVersion(appVersion);
    return singleton;
  }

  public static Kibana setEnvironment(@Nullable String environment) {
    CORE_MODEL.setEnvironment(environment);
    return singleton;
  }
}
