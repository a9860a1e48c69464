/*
 * Stores the RetrofitConfig and lazily builds one CenterShowService from it using the holder-class
 * idiom. The first getCenterShowService call loads SingletonHolder, which builds the service with
 * whatever config init last stored. Later init calls do not change the service that has already
 * been built.
 */
package com.alvivel.android.centershow.backendservice;

import com.alvivel.android.library.network.RetrofitConfig;
import com.alvivel.android.library.retrofit.common.Alo7ApiCreator;
import com.alvivel.android.library.retrofit.common.RetrofitUtil;

public class CenterShowRetrofitManager {

    private static RetrofitConfig mServiceConfig;

    public static void init(RetrofitConfig config) {
        mServiceConfig = config;
    }

    private static CenterShowService getService() {
        return Alo7ApiCreator.getApiService(CenterShowService.class, RetrofitUtil.getCommonHttpConfig(mServiceConfig));
    }

    public static CenterShowService getCenterShowService() {
        return CenterShowRetrofitManager.SingletonHolder.instance;
    }

    /**
     * The JVM runs this class's initializer once and in a thread-safe way, so exactly one service
     * instance is created without explicit locking.
     */
    private static class SingletonHolder {
        static final CenterShowService instance = getService();
    }
}
