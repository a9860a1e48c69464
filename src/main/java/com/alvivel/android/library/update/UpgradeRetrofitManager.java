/*
 * Builds and caches the Retrofit UpgradeApiService. The service is created lazily on the first
 * getUpgradeApiService call and uses whatever config init stored at that moment, so init must run
 * before any upgrade check; later init calls do not change the cached instance.
 */
package com.alvivel.android.library.update;

import com.alvivel.android.library.network.RetrofitConfig;
import com.alvivel.android.library.retrofit.common.Alo7ApiCreator;
import com.alvivel.android.library.retrofit.common.RetrofitUtil;

public class UpgradeRetrofitManager {

    private static RetrofitConfig mServiceConfig;

    public static void init(RetrofitConfig serviceConfig) {
        mServiceConfig = serviceConfig;
    }

    public static UpgradeApiService getUpgradeApiService() {
        return SingletonHolder.instance;
    }

    private static UpgradeApiService getUpgradeService() {
        return Alo7ApiCreator.getApiService(UpgradeApiService.class, RetrofitUtil.getCommonHttpConfig(mServiceConfig));
    }

    /**
     * The holder class is initialized only on first access, which gives lazy, one-time creation of
     * the service.
     */
    private static class SingletonHolder {
        static final UpgradeApiService instance = getUpgradeService();
    }
}
