// Stand-in for the Zoom Android SDK (us.zoom.sdk, old API), which no registry serves. No meeting
// service exists on this host: initialize reports that the SDK is not available.
package us.zoom.sdk;

public class JoinMeetingOptions {
    public boolean no_video;
    public boolean no_audio;
    public boolean no_driving_mode;
    public boolean no_titlebar;
    public boolean no_invite;
    public int meeting_views_options;
}
