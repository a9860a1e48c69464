package com.alvivel.android.library.serviceprovider;

/**
 * Dubbing settings the app provides (see DubbingConfigTool).
 */
public interface DubbingConfigService extends SPIService {

    /** Seconds to wait before the dubbing recording starts. */
    float getDubbingStartDelay();
}
