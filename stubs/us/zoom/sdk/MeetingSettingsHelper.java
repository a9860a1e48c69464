// Stand-in for the Zoom Android SDK (us.zoom.sdk, old API), which no registry serves. No meeting
// service exists on this host: initialize reports that the SDK is not available.
package us.zoom.sdk;

public class MeetingSettingsHelper {
    private boolean autoConnectVoIP;
    private boolean noAudioDialog;
    private boolean noJoinLeaveTip;
    private boolean noVideoPreview;

    public void setAutoConnectVoIPWhenJoinMeeting(boolean enable) {
        autoConnectVoIP = enable;
    }

    public void disableAutoShowSelectJoinAudioDlgWhenJoinMeeting(boolean disable) {
        noAudioDialog = disable;
    }

    public void setNoUserJoinOrLeaveTipEnabled(boolean enable) {
        noJoinLeaveTip = enable;
    }

    public void disableShowVideoPreviewWhenJoinMeeting(boolean disable) {
        noVideoPreview = disable;
    }
}
