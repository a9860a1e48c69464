/*
 * Supplies the legacy AOFCApiService built from RetrofitManager.getAcRetroFit(), creating it on
 * the first request and caching it in a static field so that every instance of this helper returns
 * the same proxy.
 */
package com.alvivel.axt.service.aofc;

import com.alvivel.axt.service.retrofitservice.helper.BaseHelper;
import com.alvivel.axt.service.retrofitservice.retrofit.RetrofitManager;

import retrofit2.Retrofit;

public class AOFCBaseHelper extends BaseHelper<AOFCApiService> {

    private static AOFCApiService mainApiService;

    private static final Retrofit retrofit = RetrofitManager.getAcRetroFit();

    @Override
    protected AOFCApiService getApiService() {
        if (mainApiService == null) {
            mainApiService = retrofit.create(AOFCApiService.class);
        }
        return mainApiService;
    }
}
