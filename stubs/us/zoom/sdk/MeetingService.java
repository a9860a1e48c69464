// Stand-in for the Zoom Android SDK (us.zoom.sdk, old API), which no registry serves. No meeting
// service exists on this host: initialize reports that the SDK is not available.
package us.zoom.sdk;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps its listeners; with no meeting engine the status stays idle and a join fails. */
public class MeetingService {
    private final CopyOnWriteArrayList<MeetingServiceListener> listeners = new CopyOnWriteArrayList<>();
    private MeetingStatus status = MeetingStatus.MEETING_STATUS_IDLE;
    private long currentMeetingNumber;

    public MeetingStatus getMeetingStatus() {
        return status;
    }

    public long getCurrentRtcMeetingNumber() {
        return currentMeetingNumber;
    }

    public void returnToMeeting(Context context) {
    }

    public void leaveCurrentMeeting(boolean endMeeting) {
        currentMeetingNumber = 0;
        setStatus(MeetingStatus.MEETING_STATUS_IDLE);
    }

    public void addListener(MeetingServiceListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(MeetingServiceListener listener) {
        listeners.remove(listener);
    }

    /** No meeting can be joined on this host: the status becomes failed, then idle again. */
    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        setStatus(MeetingStatus.MEETING_STATUS_FAILED);
        status = MeetingStatus.MEETING_STATUS_IDLE;
        return ZoomError.ZOOM_ERROR_DEVICE_NOT_SUPPORTED;
    }

    private void setStatus(MeetingStatus newStatus) {
        status = newStatus;
        for (MeetingServiceListener l : listeners) {
            l.onMeetingStatusChanged(newStatus, 0, 0);
        }
    }
}
