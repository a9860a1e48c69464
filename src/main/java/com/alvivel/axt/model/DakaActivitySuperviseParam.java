package com.alvivel.axt.model;

/**
 * The request to remind the students of a class who have not checked in to a daily task.
 */
public class DakaActivitySuperviseParam {
    private long clazzId;

    private String activityUuid;

    private String activityInfoUuid;

    public void setClazzId(long clazzId) {
        this.clazzId = clazzId;
    }

    public void setActivityUuid(String activityUuid) {
        this.activityUuid = activityUuid;
    }

    public void setActivityInfoUuid(String activityInfoUuid) {
        this.activityInfoUuid = activityInfoUuid;
    }
}
