/*
 * Supplies the AOFCApiServiceV2 built from RetrofitManager.getTeacherRetrofit(), creating it on
 * the first call and keeping it in a static field shared by all instances, so a new helper object
 * does not rebuild the proxy.
 */
package com.alvivel.axt.service.aofc;

import com.alvivel.axt.service.retrofitservice.helper.BaseHelper;
import com.alvivel.axt.service.retrofitservice.retrofit.RetrofitManager;

import retrofit2.Retrofit;

public class AOFCBaseRefactorHelper extends BaseHelper<AOFCApiServiceV2> {
    private static AOFCApiServiceV2 mainApiService;

    private static final Retrofit retrofit = RetrofitManager.getTeacherRetrofit();

    @Override
    protected AOFCApiServiceV2 getApiService() {
        if (mainApiService == null) {
            mainApiService = retrofit.create(AOFCApiServiceV2.class);
        }
        return mainApiService;
    }
}
