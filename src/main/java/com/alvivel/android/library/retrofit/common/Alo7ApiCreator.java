/*
 * Builds a Retrofit service from an HttpConfig. Each call makes a new Retrofit, with a new
 * OkHttpClient built from the config's shared builder, and creates the requested interface from
 * it.
 */
package com.alvivel.android.library.retrofit.common;

import com.alvivel.android.library.retrofit.config.HttpConfig;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class Alo7ApiCreator {

  public static <T> T getApiService(Class<T> service, HttpConfig httpConfig) {
    return getRetrofitBuilder(httpConfig).build().create(service);
  }

  private static Retrofit.Builder getRetrofitBuilder(HttpConfig httpConfig) {
    Retrofit.Builder builder = new Retrofit.Builder()
        .baseUrl(httpConfig.getBaseUrl())
        .client(httpConfig.getOkHttpBuilder().build());

    // Factories are added in list order, and Retrofit asks them in that order, so an earlier entry
    // wins for any type it accepts.
    for (Converter.Factory factory : httpConfig.getConverterFactories()) {
      builder.addConverterFactory(factory);
    }

    for (CallAdapter.Factory factory : httpConfig.getCallAdapterFactory()) {
      builder.addCallAdapterFactory(factory);
    }

    if (httpConfig.getExecutor() != null) {
      builder.callbackExecutor(httpConfig.getExecutor());
    }
    return builder;
  }

}
