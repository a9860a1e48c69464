/*
 * Keeps a static map of named OkHttpClient instances, can cancel calls on all of them at once, and
 * makes logging interceptors that write OkHttp output to the error log.
 */
package com.alvivel.android.library.retrofit.common;

import com.alvivel.android.utils.logger.LogUtil;
import com.google.common.collect.Maps;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class CommonRetrofitManager {

  protected static Map<String, OkHttpClient> okHttpClientInstances = Maps.newHashMap();

  public static void cancelAllRequest() {
    // Cancels the queued and running calls on each registered client's dispatcher; an empty map
    // cancels nothing.
    for (String s : okHttpClientInstances.keySet()) {
      okHttpClientInstances.get(s).dispatcher().cancelAll();
    }
  }

  protected static HttpLoggingInterceptor getLogInterceptor(HttpLoggingInterceptor.Level level) {
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> {
      LogUtil.e("OKHttp-----", message);
    });
    interceptor.setLevel(level);
    return interceptor;
  }
}
