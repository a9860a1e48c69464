// Stand-in for the Zoom Android SDK (us.zoom.sdk, old API), which no registry serves. No meeting
// service exists on this host: initialize reports that the SDK is not available.
package us.zoom.sdk;

import android.content.Context;

public class ZoomSDK {
    private static ZoomSDK instance;
    private boolean initialized;
    private final MeetingService meetingService = new MeetingService();
    private final MeetingSettingsHelper meetingSettingsHelper = new MeetingSettingsHelper();

    public static synchronized ZoomSDK getInstance() {
        if (instance == null) {
            instance = new ZoomSDK();
        }
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** The meeting engine is not on this host: the result is always ZOOM_ERROR_DEVICE_NOT_SUPPORTED. */
    public void initialize(Context context, ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        initialized = false;
        if (listener != null) {
            listener.onZoomSDKInitializeResult(ZoomError.ZOOM_ERROR_DEVICE_NOT_SUPPORTED, 0);
        }
    }

    public boolean switchDomain(String domain, boolean force) {
        return false;
    }

    public MeetingService getMeetingService() {
        return initialized ? meetingService : null;
    }

    public MeetingSettingsHelper getMeetingSettingsHelper() {
        return meetingSettingsHelper;
    }
}
