/*
 * Supplies the shared HTTP setup for the app's services. getCommonHttpConfig fills an HttpConfig
 * with an RxJava2 call adapter, two Gson-backed converters, 20-second timeouts, no redirects, body
 * logging and a header interceptor. That interceptor adds the user agent, language, cookie, bearer
 * token and session id to each outgoing request, reading them from the given RetrofitConfig and
 * app-wide state.
 */
package com.alvivel.android.library.retrofit.common;

import com.alvivel.android.library.BaseApp;
import com.alvivel.android.library.network.RetrofitConfig;
import com.alvivel.android.library.retrofit.config.HttpConfig;
import com.alvivel.android.library.retrofit.converter.ASJsonConverterFactory;
import com.alvivel.android.library.retrofit.interceptor.NetworkActivityInterceptor;
import com.alvivel.android.library.util.CommonServiceUtil;
import com.alvivel.logcollector.LogCollector;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {

  public static HttpConfig getCommonHttpConfig(RetrofitConfig baseUrl) {
    return new HttpConfig()
        .baseUrl(baseUrl.getBaseUrl())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(ASJsonConverterFactory.create().gson(BaseApp.getGson()))
        .addConverterFactory(GsonConverterFactory.create(BaseApp.getGson()))
        .addInterceptor(getHeaderInterceptor(baseUrl))
        .addInterceptor(new NetworkActivityInterceptor(baseUrl.getBaseUrl(), baseUrl.getApiVersion()))
        .readTimeout(20000, TimeUnit.MILLISECONDS)
        .connectTimeout(20000, TimeUnit.MILLISECONDS)
        .writeTimeout(20000, TimeUnit.MILLISECONDS)
        .callbackExecutor(Executors.newCachedThreadPool())
        .writeTimeout(20000, TimeUnit.MILLISECONDS)
        .followRedirects(false)
        .followSslRedirects(false)
        .addLogInterceptor(HttpLoggingInterceptor.Level.BODY);
  }

  public static Interceptor getHeaderInterceptor(RetrofitConfig baseUrl) {
    return chain -> {
      // The cookie is looked up per request at the base URL, so cookie changes apply on the next
      // call. A missing cookie becomes empty, so the Cookie header is still sent.
      String cookie = BaseApp.getCookieManager().getCookie(baseUrl.getBaseUrl());
      if (cookie == null) {
        cookie = "";
      }

      Request request = chain.request();
      Request.Builder requestBuilder = request.newBuilder();
      String userAgent = baseUrl.getUserAgent();
      if (userAgent != null) {
        requestBuilder.addHeader("User-Agent", userAgent);
      }
      String language = baseUrl.getCurrentLanguage();
      if (language != null) {
        requestBuilder.addHeader("Language", language);
      }
      requestBuilder.addHeader("Cookie", cookie);
      List<String> pathSegments = request.url().pathSegments();
      // The last path segment selects the saved token, e.g. a request to /api/v1/sessions looks up
      // the token for "sessions".
      String endPoint = pathSegments.size() > 0 ? pathSegments.get(pathSegments.size() - 1) : "";
      String token = CommonServiceUtil.getSavedAccessToken(endPoint);
      requestBuilder.addHeader("Authorization", "Bearer " + token);
      requestBuilder.addHeader("Data-Session-ID", LogCollector.getSessionId());
      Request requestBuilt = requestBuilder.build();
      return chain.proceed(requestBuilt);
    };
  }
}
