package com.alvivel.axt.service;

import android.app.Activity;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.library.serviceprovider.CommonService;
import com.alvivel.axt.activity.router.RouterUtils;
import com.alvivel.axt.utils.UserCacheManager;

import org.joda.time.DateTime;

/**
 * The app's answer to the library's CommonService (found through META-INF/services by
 * ServiceLoaderUtil). The student-app links, the center-show award text and the ability report
 * screen belong to the student app; this teacher app has none of them (null).
 */
public class AxtCommonService implements CommonService {

    private static final DateTime HALLOWEEN_2019_START = new DateTime(2019, 10, 25, 0, 0);
    private static final DateTime HALLOWEEN_2019_END = new DateTime(2019, 11, 4, 0, 0);

    @Override
    public boolean isRelease() {
        return RouterUtils.isReleaseVersion();
    }

    @Override
    public String getAppSchema() {
        return RouterUtils.getAppSchema();
    }

    @Override
    public String getAppHost() {
        return RouterUtils.getAppHost();
    }

    /** One account token serves every endpoint. */
    @Override
    public String getSavedAccessToken(String key) {
        return JWTHandler.getSavedAccessToken();
    }

    @Override
    public String getStudentScheme() {
        return null;
    }

    @Override
    public String getStudentHost() {
        return null;
    }

    @Override
    public String getCenterShowAwardIntroduce() {
        return null;
    }

    /** Whether today falls in the 2019 Halloween event week. */
    @Override
    public boolean is2019Halloween() {
        DateTime now = DateTime.now();
        return !now.isBefore(HALLOWEEN_2019_START) && now.isBefore(HALLOWEEN_2019_END);
    }

    @Override
    public Class<? extends Activity> getAbilityEvaluationReportActivity() {
        return null;
    }

    @Override
    public boolean isTermsAgreed() {
        return UserCacheManager.isTermsAgreed();
    }
}
