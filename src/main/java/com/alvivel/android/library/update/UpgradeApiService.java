/*
 * Retrofit endpoints that fetch an UpgradeConfig as an Observable, from the fixed relative path or
 * from a full URL given by the caller.
 */
package com.alvivel.android.library.update;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface UpgradeApiService {

    /**
     * @return 升级配置
     */
    @GET("infos/app_upgrade_config")
    Observable<UpgradeConfig> checkUpgrade();

    @GET
    Observable<UpgradeConfig> checkUpgrade(@Url String updateUrl);
}
