/*
 * Per-student lesson data: attendance, preview and courseware times, homework rate, score and an
 * optional report. String constants hold the status values, which are compared without regard to
 * case. They drive the attendance check and the report state text.
 */
package com.alvivel.axt.teacher.model;

import android.content.Context;

import com.alvivel.axt.teacher.R;

public class LessonStudent extends BaseStudent {

    public static final String ATTEND_STATUS_UNKNOWN = "UN_KNOWN";
    public static final String ATTEND_STATUS_LATE = "LATE";
    public static final String ATTEND_STATUS_LEAVE = "LEAVE";
    public static final String ATTEND_STATUS_NORMAL = "NORMAL";

    public static final String AI_REPORT_STATE_FAILED = "FAILED";
    public static final String AI_REPORT_STATE_SUCCESS = "SUCCESS";
    public static final String AI_REPORT_STATE_SKIPPED = "SKIPPED";
    public static final String AI_REPORT_STATE_RUNNING = "RUNNING";

    private String coursewareReadTime;
    private String previewTime;
    private int homeworkFinishRate;
    private int scorePercent;
    private LessonReport report;
    private String attendStatus;
    private int attendDurationSeconds;
    private boolean finished;

    public String getAttendStatus() {
        return attendStatus;
    }

    public String getPreviewTime() {
        return previewTime;
    }

    public String getCoursewareReadTime() {
        return coursewareReadTime;
    }

    public LessonReport getLessonReport() {
        return report;
    }

    public int getHomeworkFinishRate() {
        return homeworkFinishRate;
    }

    public int getScorePercent() {
        return scorePercent;
    }

    /**
     * The rate is a percentage, so 100 or more counts as finished.
     */
    public boolean isHomeworkFinished() {
        return homeworkFinishRate >= 100;
    }

    /**
     * A report with no state is treated as absent, so the method below shows "not applicable" for
     * it.
     */
    public boolean hasLessonReport() {
        return report != null && report.getState() != null;
    }

    /**
     * SUCCESS maps to generated and RUNNING to preparing. Any other state, including FAILED,
     * SKIPPED or an unknown value, maps to not preparing. Matching ignores case, so "success" also
     * counts as generated.
     */
    public String getLessonReportStateDesc(Context context) {
        if (!hasLessonReport()) {
            return context.getString(R.string.student_task_state_not_applicable);
        } else {
            return context.getString(AI_REPORT_STATE_SUCCESS.equalsIgnoreCase(report.getState()) ?
                    R.string.lesson_report_generated :
                    AI_REPORT_STATE_RUNNING.equalsIgnoreCase(report.getState()) ?
                            R.string.lesson_report_preparing :
                            R.string.lesson_report_not_preparing);
        }
    }

    public int getAttendDurationSeconds() {
        return attendDurationSeconds;
    }

    /**
     * LATE counts as attending here, as NORMAL does. LEAVE, UN_KNOWN and a null status do not.
     */
    public boolean isNormalAttendStatus() {
        return ATTEND_STATUS_NORMAL.equalsIgnoreCase(attendStatus) || ATTEND_STATUS_LATE.equalsIgnoreCase(attendStatus);
    }

    public boolean isFinished() {
        return finished;
    }
}
