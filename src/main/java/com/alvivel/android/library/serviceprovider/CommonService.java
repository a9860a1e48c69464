/*
 * Declares the app-side values the library reads: release flag, scheme and host strings, a saved
 * token looked up by key, flags, and an activity class to open.
 */
package com.alvivel.android.library.serviceprovider;

import android.app.Activity;

/**
 * App facts and settings the library needs (see CommonServiceUtil).
 */
public interface CommonService extends SPIService {

    boolean isRelease();

    String getAppSchema();

    String getAppHost();

    /**
     * key selects which saved token is returned.
     */
    String getSavedAccessToken(String key);

    String getStudentScheme();

    String getStudentHost();

    String getCenterShowAwardIntroduce();

    boolean is2019Halloween();

    Class<? extends Activity> getAbilityEvaluationReportActivity();

    boolean isTermsAgreed();
}
