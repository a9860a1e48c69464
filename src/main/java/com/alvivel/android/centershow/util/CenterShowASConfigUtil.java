package com.alvivel.android.centershow.util;

import com.alvivel.android.library.ASConfig;

/**
 * The show's flags kept in the app config.
 */
public class CenterShowASConfigUtil {

    private static final String KEY_SING_DANCE_RECORDED = "center_show_sing_dance_recorded";

    private CenterShowASConfigUtil() {
    }

    /**
     * Marks that the user has published a sing-and-dance work.
     */
    public static void setSingDanceRecorded() {
        ASConfig.put(KEY_SING_DANCE_RECORDED, true);
    }
}
