package com.alvivel.android.dubbing.model;

import com.alvivel.android.library.model.BaseJsonModel;

/**
 * A dubbing sign (check-in) activity and the current user's progress in it: the user signs by
 * publishing a work on needPunchDays different days between startTime and endTime.
 */
public class PunchActivity extends BaseJsonModel {

    private static final long serialVersionUID = -8713054946276520337L;

    private String id;

    /**
     * The album whose works make up the ranking.
     */
    private int albumId;

    /**
     * ISO 8601.
     */
    private String startTime;

    /**
     * ISO 8601.
     */
    private String endTime;

    private int needPunchDays;

    private int userPunchDays;

    private boolean activityEnd;

    /**
     * Whether the user has signed today.
     */
    private boolean hasPunch;

    @Override
    public String getId() {
        return id;
    }

    public int getAlbumId() {
        return albumId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getNeedPunchDays() {
        return needPunchDays;
    }

    public int getUserPunchDays() {
        return userPunchDays;
    }

    public boolean isActivityEnd() {
        return activityEnd;
    }

    public boolean isHasPunch() {
        return hasPunch;
    }
}
