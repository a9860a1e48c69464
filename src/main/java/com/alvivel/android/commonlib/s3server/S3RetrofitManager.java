/*
 * Builds and caches the Retrofit service used for storage uploads. init stores a user agent and
 * language, and an interceptor reads them on each request. The interceptor adds those values plus
 * a cookie and a log session id as headers. Requests carry full URLs, use 20-second timeouts and
 * do not follow redirects.
 */
package com.alvivel.android.commonlib.s3server;

import com.alvivel.android.library.BaseApp;
import com.alvivel.android.library.retrofit.common.Alo7ApiCreator;
import com.alvivel.android.library.retrofit.config.HttpConfig;
import com.alvivel.android.library.retrofit.converter.ASJsonConverterFactory;
import com.alvivel.android.library.retrofit.interceptor.NetworkActivityInterceptor;
import com.alvivel.logcollector.LogCollector;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class S3RetrofitManager {
  private static final String DUMMY_S3_SERVER = "https://s3.cn-north-1.amazonaws.com.cn/";
  private static String mLanguage;
  private static String mUserAgent;
  /**
   * volatile lets the double-checked locking in getS3ApiService publish the built service safely
   * to other threads.
   */
  private static volatile S3ApiService mS3ApiService;

  /**
   * These values are read at request time, so init must run before the first upload. OkHttp
   * rejects a null header value.
   */
  public static void init(String userAgent, String language) {
    mUserAgent = userAgent;
    mLanguage = language;
  }

  public static S3ApiService getS3ApiService() {
    if (mS3ApiService == null) {
      synchronized (S3RetrofitManager.class) {
        if (mS3ApiService == null) {
          mS3ApiService = getS3Retrofit();
        }
      }
    }
    return mS3ApiService;
  }

  /**
   * Builds a new service on each call, without touching the cached instance.
   */
  public static S3ApiService getS3Retrofit() {
    return Alo7ApiCreator.getApiService(S3ApiService.class, getS3Config());
  }

  private static HttpConfig getS3Config() {
    return new HttpConfig()
        .baseUrl(DUMMY_S3_SERVER)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(ASJsonConverterFactory.create().gson(BaseApp.getGson()))
        .addConverterFactory(GsonConverterFactory.create(BaseApp.getGson()))
        .addInterceptor(new NetworkActivityInterceptor(""))
        .addInterceptor(getS3HeaderInterceptor(""))
        .callbackExecutor(Executors.newCachedThreadPool())
        .addLogInterceptor(HttpLoggingInterceptor.Level.HEADERS)
        .readTimeout(20_000L, TimeUnit.MILLISECONDS)
        .connectTimeout(20_000L, TimeUnit.MILLISECONDS)
        .writeTimeout(20_000L, TimeUnit.MILLISECONDS)
        .followRedirects(false)
        .followSslRedirects(false);
  }

  /**
   * url is always "" here, so the cookie looked up is the one stored for the empty URL, not for
   * the upload host.
   */
  private static Interceptor getS3HeaderInterceptor(String url) {
    return chain -> {
      String cookieValue = BaseApp.getCookieManager().getCookie(url);
      // A missing cookie still sends an empty Cookie header.
      if (cookieValue == null) {
        cookieValue = "";
      }
      Request.Builder requestBuilder = chain
          .request()
          .newBuilder()
          .addHeader("User-Agent", mUserAgent)
          .addHeader("Language", mLanguage)
          .addHeader("Cookie", cookieValue);
      requestBuilder.addHeader("Data-Session-ID", LogCollector.getSessionId());
      return chain.proceed(requestBuilder.build());
    };
  }
}
