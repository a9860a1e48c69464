/*
 * Holds the error code string for a task resource that is invalid.
 */
package com.alvivel.axt.activity.teacher.studyplan.model;

public final class StudyPlanErrorCode {

    /**
     * 任务资源无效
     */
    public static final String INVALID_RESOURCE = "40001";
}
