/*
 * Adds recording settings to the inherited preview placement: a uuid, a duration that stays -1
 * unless assigned, an audio flag and a profile code that getVideoSize turns into pixels.
 */
package com.alvivel.android.jsvideorecording.model;

import android.util.Size;

public class RecordingParam extends PreviewParam {
    private String uuid;
    private long duration = -1;
    private int videoProfile;
    private boolean includeAudio;

    /**
     * Profile 1 gives 640x480, 2 gives 800x600, -1 gives a -1x-1 marker, and 0 or any unknown code
     * such as 7 gives 320x240.
     */
    public Size getVideoSize() {
        switch (videoProfile) {
            case VIDEO_PROFILE_640x480:
                return new Size(640, 480);
            case VIDEO_PROFILE_DEVICE_SPECIFIC:
                return new Size(-1, -1);
            case VIDEO_PROFILE_800x600:
                return new Size(800, 600);
            case VIDEO_PROFILE_320x240:
            default:
                return new Size(320, 240);
        }
    }

    public long getDuration() {
        return duration;
    }

    public boolean isIncludeAudio() {
        return includeAudio;
    }

    public String getUuid() {
        return uuid;
    }
}
