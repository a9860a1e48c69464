package com.alvivel.axt.utils;

import com.alvivel.axt.activity.MainFrameActivity;

/**
 * Leaving the account from the settings and terms screens.
 */
public class AxtLogoutUtil {

    /**
     * Ends the session and opens the login screen on a fresh task.
     */
    public static void logout(MainFrameActivity activity) {
        UserCacheManager.logout(activity);
        AxtPageUtil.finishAllActivitiesAndGoToLogin(activity);
    }

    /**
     * The user withdrew consent to the terms: the session and caches are cleared and the app
     * exits, so the terms are asked again at the next start.
     */
    public static void disagreeEula(MainFrameActivity activity) {
        UserCacheManager.cancelAuth(activity);
    }
}
