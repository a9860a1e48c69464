/*
 * Builds a Retrofit client for the account endpoints on first request and hands out one cached
 * AccountAPI proxy. getAccountAPI stores the Retrofit instance and then calls getRetrofit again,
 * which now returns that stored instance. The OkHttp client beneath it sets a JSON content type on
 * each request, does not follow redirects and, in debug mode, logs full bodies. The base URL, Gson
 * and debug flag come from JWTHandler and are read only when the client is built.
 */
package com.alvivel.android.alo7jwt.api;

import android.util.Log;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.alo7jwt.model.AcctTPUser;
import com.alvivel.android.alo7jwt.model.AcctUser;
import com.alvivel.android.alo7jwt.model.ThirdPartyInfo;
import com.alvivel.android.alo7jwt.model.ThirdPartyTPUser;
import com.alvivel.android.converter.JsonApiConverterFactory;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AcctHelper {

    private AccountAPI API;
    private Retrofit retrofitInst;

    /**
     * When retrofitInst is unset, this builds a fresh client with its own cached thread pool, so
     * each call before assignment yields a distinct one. The JSON:API factory is registered before
     * Gson, so Retrofit offers each type to it first and falls back to Gson only when it declines.
     */
    private Retrofit getRetrofit() {
        return retrofitInst != null ? retrofitInst : new Retrofit.Builder()
                .client(initOkHttpClient())
                .callbackExecutor(Executors.newCachedThreadPool())
                .baseUrl(JWTHandler.getBaseUrl() + JWTHandler.getApiVersion() + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(JsonApiConverterFactory.create(getModelList())
                        .gson(JWTHandler.getGson()))
                .addConverterFactory(GsonConverterFactory.create(JWTHandler.getGson()))
                .build();
    }

    private OkHttpClient initOkHttpClient() {
        // addHeader appends rather than replaces, so a request that already has a Content-Type
        // ends up carrying two.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request request = original.newBuilder()
                        .addHeader("Content-Type", "application/json")
                        .build();
                return chain.proceed(request);
            }
        }).followRedirects(false).
                followSslRedirects(false);
        if (JWTHandler.isDebugMode()) {
            // This is added after the header interceptor, so the logged request already includes
            // the added Content-Type.
            builder.addInterceptor(
                    //Headers：只打印 request 和 response 的 headers；
                    //Body：只打印 request 和 response 的 bodies
                    getLogInterceptor(HttpLoggingInterceptor.Level.BODY));
        }
        return builder.build();
    }

    public AccountAPI getAccountAPI() {
        // Storing the instance first makes the getRetrofit call below return it instead of
        // building a second client.
        if (retrofitInst == null) {
            retrofitInst = getRetrofit();
        }
        if (API == null) {
            API = getRetrofit().create(AccountAPI.class);
        }
        return API;
    }

    private static HttpLoggingInterceptor getLogInterceptor(HttpLoggingInterceptor.Level level) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.e("OKHttp-----", message);
            }
        });
        httpLoggingInterceptor.setLevel(level);
        return httpLoggingInterceptor;
    }

    // JSON:API 转换器所用的模型类，子类可覆盖
    protected List getModelList() {
        // This is read only while the Retrofit instance is built, so an override must be in place
        // before the first getAccountAPI call.
        return Arrays.asList(AcctUser.class, ThirdPartyInfo.class, AcctTPUser.class, ThirdPartyTPUser.class);
    }
}
