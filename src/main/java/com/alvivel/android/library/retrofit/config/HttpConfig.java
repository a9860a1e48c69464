/*
 * Collects Retrofit and OkHttp settings through chainable setters, so a caller can describe a
 * client in one expression. The base URL, the converter and call-adapter factory lists and the
 * callback executor are kept as fields. Every OkHttp option goes straight into one shared
 * OkHttpClient.Builder. A consumer reads the getters later and builds from them, so a setter
 * called after an earlier build still affects clients built afterwards from the same instance.
 * Interceptors pile up in call order and run in that order on each request.
 */
package com.alvivel.android.library.retrofit.config;

import com.alvivel.android.library.retrofit.interceptor.HeaderInterceptor;
import com.alvivel.android.utils.common.BaseUtil;
import com.alvivel.android.utils.logger.LogUtil;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;

public class HttpConfig {

  private String mBaseUrl;

  private final List<Converter.Factory> mConverterFactories = new ArrayList<>();

  private final List<CallAdapter.Factory> mCallAdapterFactories = new ArrayList<>();

  /**
   * getOkHttpBuilder returns this same builder, so a caller that changes it also changes this
   * config.
   */
  private final OkHttpClient.Builder mBuilder = new OkHttpClient.Builder();

  private Executor mExecutor;

  public HttpConfig addCallAdapterFactory(CallAdapter.Factory callAdapterFactory) {
    mCallAdapterFactories.add(callAdapterFactory);
    return this;
  }

  public HttpConfig addConverterFactory(Converter.Factory factory) {
    mConverterFactories.add(factory);
    return this;
  }

  /**
   * A null map adds nothing. Otherwise the headers are applied by their own interceptor, which
   * runs after any interceptors already registered.
   */
  public HttpConfig addHeaders(Map<String, String> headers) {
    if (headers != null) {
      mBuilder.addInterceptor(new HeaderInterceptor(headers));
    }
    return this;
  }


  public HttpConfig baseUrl(String baseUrl) {
    mBaseUrl = baseUrl;
    return this;
  }

  /**
   * 对OKHttp设置一个代理IP
   */
  public HttpConfig proxy(Proxy proxy) {
    // A null proxy is rejected at once with a descriptive NullPointerException.
    if (proxy == null) {
      throw new NullPointerException("The Proxy you set is a null object!");
    }
    mBuilder.proxy(proxy);
    return this;
  }


  /**
   * 对OKHttp设置默认的超时时间
   */
  public HttpConfig connectTimeoutDefault() {
    mBuilder.connectTimeout(20000, TimeUnit.MILLISECONDS);
    return this;
  }

  /**
   * 对OKHttp设置超时时间
   */
  public HttpConfig connectTimeout(long timeout, TimeUnit unit) {
    mBuilder.connectTimeout(timeout, unit);
    return this;
  }

  /**
   * 对OKHttp设置写超时时间
   */
  public HttpConfig writeTimeoutDefault() {
    mBuilder.writeTimeout(20000, TimeUnit.MILLISECONDS);
    return this;
  }

  /**
   * 对OKHttp设置写超时时间
   */
  public HttpConfig writeTimeout(long timeout, TimeUnit unit) {
    mBuilder.writeTimeout(timeout, unit);
    return this;
  }

  /**
   * 对OKHttp设置读超时
   */
  public HttpConfig readTimeoutDefault() {
    mBuilder.readTimeout(20000, TimeUnit.MILLISECONDS);
    return this;
  }

  /**
   * 对OKHttp设置读超时
   */
  public HttpConfig readTimeout(long timeout, TimeUnit unit) {
    mBuilder.readTimeout(timeout, unit);
    return this;
  }

  /**
   * 对OKHttp设置是否重定向
   */
  public HttpConfig followRedirects(boolean followRedirects) {
    mBuilder.followRedirects(followRedirects);
    return this;
  }

  /**
   * 对OKHttp设置SSL安全连接是否重定向
   */
  public HttpConfig followSslRedirects(boolean followSslRedirects) {
    mBuilder.followSslRedirects(followSslRedirects);
    return this;
  }

  /**
   * 对OKHttp设置拦截器
   */
  public HttpConfig addInterceptor(Interceptor interceptor) {
    mBuilder.addInterceptor(interceptor);
    return this;
  }

  /**
   * 对OKHttp设置拦截器
   */
  public HttpConfig addLogInterceptor(HttpLoggingInterceptor.Level level) {
    // Debug mode is checked when the interceptor is added, so outside debug mode no logging
    // interceptor is installed at all. The logger callback checks again each time it logs.
    if (BaseUtil.isDebugMode()) {
      mBuilder.addInterceptor(getLogInterceptor(level));
    }
    return this;
  }

  public HttpConfig addNetworkInterceptor(Interceptor interceptor) {
    mBuilder.addNetworkInterceptor(interceptor);
    return this;
  }

  public HttpConfig callbackExecutor(Executor executor) {
    this.mExecutor = executor;
    return this;
  }

  public Executor getExecutor() { return mExecutor; }

  public OkHttpClient.Builder getOkHttpBuilder() {
    return mBuilder;
  }

  /**
   * Returns the live list rather than a copy, so anything added through it reaches later builds.
   */
  public List<CallAdapter.Factory> getCallAdapterFactory() { return mCallAdapterFactories; }

  public List<Converter.Factory> getConverterFactories() {
    return mConverterFactories;
  }

  public String getBaseUrl() {
    return mBaseUrl;
  }

  /**
   * Lines are logged at error level under a fixed tag. The level passed in decides how much of
   * each request and response is written.
   */
  private HttpLoggingInterceptor getLogInterceptor(HttpLoggingInterceptor.Level level) {
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> {
      if (BaseUtil.isDebugMode()) {
        LogUtil.e("OKHttp-----", message);
      }
    });
    interceptor.setLevel(level);
    return interceptor;
  }
}
