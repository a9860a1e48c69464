// Stand-in for the Zoom Android SDK (us.zoom.sdk, old API), which no registry serves. No meeting
// service exists on this host: initialize reports that the SDK is not available.
package us.zoom.sdk;

public interface ZoomSDKInitializeListener {
    void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);

    void onZoomAuthIdentityExpired();
}
