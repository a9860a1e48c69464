/*
 * Builds and hands out two shared DubbingApiService instances, one for each RetrofitConfig given
 * to init. Each instance lives in a nested holder class, so it is created on the first call to its
 * getter, and the JVM makes sure that creation happens only once even under concurrent calls. init
 * must therefore run before either getter, and later init calls leave instances already built
 * unchanged.
 */
package com.alvivel.android.dubbing.backendservice;

import com.alvivel.android.library.network.RetrofitConfig;
import com.alvivel.android.library.retrofit.common.Alo7ApiCreator;
import com.alvivel.android.library.retrofit.common.RetrofitUtil;

public class DubbingRetrofitManager {
    private static RetrofitConfig mServiceConfig;
    private static RetrofitConfig mServiceConfigV3;

    public static void init(RetrofitConfig serviceConfig, RetrofitConfig v3Config) {
        mServiceConfig = serviceConfig;
        mServiceConfigV3 = v3Config;
    }

    private static class SingleTonHolder {
        static DubbingApiService instance = getDubbingService(mServiceConfig);
    }

    private static class SingleTonHolderV3 {
        static DubbingApiService instance = getDubbingService(mServiceConfigV3);
    }


    public static DubbingApiService getDubbingApiService() {
        return SingleTonHolder.instance;
    }

    public static DubbingApiService getDubbingApiServiceV3() {
        return SingleTonHolderV3.instance;
    }

    private static DubbingApiService getDubbingService(RetrofitConfig serviceConfig) {
        return Alo7ApiCreator.getApiService(DubbingApiService.class, RetrofitUtil.getCommonHttpConfig(serviceConfig));
    }

}
