/*
 * Holds a lesson teacher's display name and avatar, with getters only and no setters.
 */
package com.alvivel.axt.teacher.model;

import java.io.Serializable;

/**
 * The teacher of an online lesson.
 */
public class LessonTeacher implements Serializable {

    private String displayName;

    private String avatar;

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatar() {
        return avatar;
    }
}
