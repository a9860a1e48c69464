package com.alvivel.axt.service;

import com.alvivel.android.library.serviceprovider.DubbingConfigService;

/**
 * The app's answer to the library's DubbingConfigService (found through META-INF/services by
 * ServiceLoaderUtil).
 */
public class AxtDubbingConfigService implements DubbingConfigService {

    /** Recording starts right when the segment starts; the app sets no extra lead-in. */
    @Override
    public float getDubbingStartDelay() {
        return 0f;
    }
}
