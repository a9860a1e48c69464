/*
 * Static facade over the CommonService provider. Each method looks the provider up through
 * ServiceLoaderUtil and returns its answer unchanged, so code in this library reads app-level
 * values through the CommonService interface: release state, schemes, hosts, saved tokens and
 * terms agreement.
 */
package com.alvivel.android.library.util;

import android.app.Activity;

import com.alvivel.android.library.serviceprovider.CommonService;

public class CommonServiceUtil {

    public static boolean isReleaseVersion() {
        return getCommonService().isRelease();
    }


    public static String getAppSchema() {
        return getCommonService().getAppSchema();
    }

    public static String getAppHost() {
        return getCommonService().getAppHost();
    }

    public static String getSavedAccessToken(String key) {
        return getCommonService().getSavedAccessToken(key);
    }

    public static String getStudentScheme() {
        return getCommonService().getStudentScheme();
    }

    public static String getStudentHost() {
        return getCommonService().getStudentHost();
    }


    public static String getCenterShowAwardIntroduce() {
        return getCommonService().getCenterShowAwardIntroduce();
    }

    public static boolean is2019Halloween() {
        return getCommonService().is2019Halloween();
    }

    public static Class<? extends Activity> getAbilityEvaluationReportActivity(){
        return getCommonService().getAbilityEvaluationReportActivity();
    }

    /**
     * Named differently from the provider's isTermsAgreed, but returns the same value.
     */
    public static boolean isUserAgreeTerms() {
        return getCommonService().isTermsAgreed();
    }

    private static CommonService getCommonService() {
        // The provider is looked up on each call, and nothing is cached here.
        return ServiceLoaderUtil.getServiceLoader(CommonService.class);
    }
}
