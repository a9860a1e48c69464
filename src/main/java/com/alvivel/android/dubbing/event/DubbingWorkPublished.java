package com.alvivel.android.dubbing.event;

/**
 * Posted (sticky) when a dubbing work was published; sourceType tells what it was made for
 * ("ACTIVITY" for a sign activity), sourceId which one.
 */
public class DubbingWorkPublished {

    private final String sourceId;
    private final String sourceType;

    public DubbingWorkPublished(String sourceId, String sourceType) {
        this.sourceId = sourceId;
        this.sourceType = sourceType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceType() {
        return sourceType;
    }
}
