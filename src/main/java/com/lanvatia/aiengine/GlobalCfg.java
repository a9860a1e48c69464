/*
 * Process-wide static settings. The user id and the log-upload switch are forwarded to LogUpper;
 * the common-SDK cloud flag is stored here for EvalSwitcher to read when it is constructed.
 */
package com.lanvatia.aiengine;

import com.lanvatia.aiengine.inner.LogUpper;

public class GlobalCfg {
    private static String _userId = "";
    private static boolean _useCmmSDKCloudEval;

    public static String getUserId() {
        return _userId;
    }

    public static void setUserId(String userId) {
        _userId = userId;
        LogUpper.singleton().setUserId(_userId);
    }

    public static boolean isLogUpEnable() {
        return LogUpper.singleton().isEnable();
    }

    public static void setLogUpEnable(boolean enable) {
        LogUpper.singleton().setEnable(enable);
    }

    public static boolean useCommonSDKCloudEval() {
        return GlobalCfg._useCmmSDKCloudEval;
    }

    /**
     * Affects only EvalSwitcher instances built after this call.
     */
    public static void setUseCommonSDKCloudEval(boolean enable) {
        _useCmmSDKCloudEval = enable;
    }
}
