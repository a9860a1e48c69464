/*
 * One submission of a task, with an id, type, status, share address and voice track address, all
 * read through getters only. It is Serializable, so it can be placed in a Bundle.
 */
package com.alvivel.axt.activity.teacher.studyplan.model;

import java.io.Serializable;

public class StudyPlanTaskSubmission implements Serializable {

    private int id;
    private int type;
    private String shareUrl;
    private String voiceTrackUrl;
    private String status;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getVoiceTrackUrl() {
        return voiceTrackUrl;
    }

    public String getStatus() {
        return status;
    }
}
