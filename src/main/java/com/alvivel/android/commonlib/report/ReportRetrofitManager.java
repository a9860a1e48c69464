/*
 * Supplies one lazily built ReportApiService from a RetrofitConfig stored by init.
 */
package com.alvivel.android.commonlib.report;

import com.alvivel.android.library.network.RetrofitConfig;
import com.alvivel.android.library.retrofit.common.Alo7ApiCreator;
import com.alvivel.android.library.retrofit.common.RetrofitUtil;

public class ReportRetrofitManager {

  private static RetrofitConfig mServiceConfig;

  public static void init(RetrofitConfig serviceConfig) {
    mServiceConfig = serviceConfig;
  }

  /**
   * The holder class is initialized on the first getReportApiService call, and mServiceConfig is
   * read only then. init must therefore run before that first call, and later init calls do not
   * change the built service.
   */
  private static class SingletonHolder {
    static final ReportApiService instance =
        Alo7ApiCreator.getApiService(ReportApiService.class, RetrofitUtil.getCommonHttpConfig(mServiceConfig));
  }

  public static ReportApiService getReportApiService() {
    return SingletonHolder.instance;
  }
}
