/*
 * Holds the Retrofit config and lazily builds one ActivityApiService from it.
 */
package com.alvivel.android.commonlib.operation;

import com.alvivel.android.library.network.RetrofitConfig;
import com.alvivel.android.library.retrofit.common.Alo7ApiCreator;
import com.alvivel.android.library.retrofit.common.RetrofitUtil;

public class ActivityRetrofitManager {

  private static RetrofitConfig mServiceConfig;

  /**
   * Must run before the first getActivityApiService call. The service is built once from the
   * config set at that moment, and later init calls do not change it.
   */
  public static void init(RetrofitConfig mConfig) {
    mServiceConfig = mConfig;
  }

  public static ActivityApiService getActivityApiService(){
    return ActivityRetrofitManager.SingletonInstance.instance;
  }

  private static class SingletonInstance {
    static final ActivityApiService instance = Alo7ApiCreator.getApiService(
            ActivityApiService.class,RetrofitUtil.getCommonHttpConfig(mServiceConfig));
  }

}
