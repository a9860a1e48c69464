package com.alvivel.android.singsound;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The one Retrofit service of the evaluation engine: its authorization call. The auth url is
 * passed with each call, so the base url is only a placeholder.
 */
public class RetrofitManager {

    public interface ApiService {
        /**
         * Asks for a warrant valid for warrantAvailable seconds; request_sign is the MD5 of the
         * sorted parameters with the app secret.
         */
        @FormUrlEncoded
        @POST
        Observable<AuthResp> auth(@Url String url,
                                  @Field("appid") String appId,
                                  @Field("user_id") String userId,
                                  @Field("user_client_ip") String userClientIp,
                                  @Field("timestamp") long timestamp,
                                  @Field("request_sign") String requestSign,
                                  @Field("warrant_available") long warrantAvailable);
    }

    private static volatile ApiService apiService;

    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (RetrofitManager.class) {
                if (apiService == null) {
                    apiService = new Retrofit.Builder()
                            .baseUrl("http://localhost/")
                            .client(new OkHttpClient())
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build()
                            .create(ApiService.class);
                }
            }
        }
        return apiService;
    }
}
