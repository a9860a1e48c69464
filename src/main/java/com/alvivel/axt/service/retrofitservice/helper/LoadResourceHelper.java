/*
 * Lazily creates one LoadResourceApiService from the load-resource Retrofit, keeps it, and shares
 * it through a static getter; VideoHelper uses it to poll video results.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.service.retrofitservice.retrofit.LoadResourceApiService;
import com.alvivel.axt.service.retrofitservice.retrofit.RetrofitManager;

import retrofit2.Retrofit;

public class LoadResourceHelper {

    /**
     * Built when the class loads, before any call.
     */
    private static Retrofit retrofit = RetrofitManager.getLoadResourceRetroFit();

    private static LoadResourceApiService loadResourceApiService;

    public static LoadResourceApiService getLoadResourceApiService() {
        if (null == loadResourceApiService) {
            loadResourceApiService = retrofit.create(LoadResourceApiService.class);
        }
        return loadResourceApiService;
    }
}
