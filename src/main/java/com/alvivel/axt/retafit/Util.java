package com.alvivel.axt.retafit;

import com.alvivel.axt.utils.AxtUtil;

/**
 * Request header values shared by the library Retrofit managers.
 */
public class Util {

    public static String getHttpUserAgentInfo() {
        return AxtUtil.getHttpUserAgentInfo();
    }

    public static String getCurrentLanguage() {
        return AxtUtil.getCurrentLanguageSetting();
    }
}
