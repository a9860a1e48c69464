// Stand-in for the Zoom Android SDK (us.zoom.sdk, old API), which no registry serves. No meeting
// service exists on this host: initialize reports that the SDK is not available.
package us.zoom.sdk;

public class ZoomSDKInitParams {
    public String appKey;
    public String appSecret;
    public String domain;
    public ZoomAppLocal appLocal;
    public boolean enableLog;
}
