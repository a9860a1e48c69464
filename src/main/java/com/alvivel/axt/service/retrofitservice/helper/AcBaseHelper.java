/*
 * BaseHelper bound to AofcApiService, built from the Retrofit instance
 * RetrofitManager.getAcRetroFit returns when the class loads.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.service.retrofitservice.retrofit.AofcApiService;
import com.alvivel.axt.service.retrofitservice.retrofit.RetrofitManager;

import retrofit2.Retrofit;

//AC base helper
public class AcBaseHelper extends BaseHelper<AofcApiService> {

    private static Retrofit retrofit = RetrofitManager.getAcRetroFit();
    private static AofcApiService aofcApiService;

    @Override
    protected AofcApiService getApiService() {
        // Created on first use and then shared by every instance through the static field.
        if (null == aofcApiService) {
            aofcApiService = retrofit.create(AofcApiService.class);
        }

        return aofcApiService;
    }

    @Override
    protected AofcApiService getHttpsApiService() {
        // There is no separate HTTPS service here; callers of this method get null.
        return null;
    }
}
