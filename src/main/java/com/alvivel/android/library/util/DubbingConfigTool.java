/*
 * Returns the dubbing start delay from the first DubbingConfigService provider, found by a fresh
 * ServiceLoader lookup on every call.
 */
package com.alvivel.android.library.util;

import com.alvivel.android.library.serviceprovider.DubbingConfigService;

public class DubbingConfigTool {
    public static float getDubbingStartDelay() {
        return getUserService().getDubbingStartDelay();
    }

    private static DubbingConfigService getUserService() {
        return ServiceLoaderUtil.getServiceLoader(DubbingConfigService.class);
    }
}
