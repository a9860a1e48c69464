/*
 * Class-level statistics from JSON: lesson progress, student counts, and when homework was last
 * published. The publish time is kept as an ISO string and is formatted only when asked.
 */
package com.alvivel.axt.teacher.model;

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;
import com.alvivel.axt.utils.AxtDateTimeUtils;

public class ClazzStatistic extends BaseJsonModel {

    private int startedLessons;

    /**
     * Raw ISO-8601 text; the getter below returns it unparsed.
     */
    private String latestHomeworkPublishedTime;

    private int studentsCount;

    private int finishedStudentsCounts;

    private int totalLessons;

    public String getLatestHomeworkPublishedTime() {
        return latestHomeworkPublishedTime;
    }

    public int getFinishedStudentsCounts() {
        return finishedStudentsCounts;
    }

    public int getStudentsCount() {
        return studentsCount;
    }

    public int getStartedLessons() {
        return startedLessons;
    }

    public int getTotalLessons() {
        return totalLessons;
    }

    /**
     * Converts the stored ISO time through the date utility, using the caller's pattern, so each
     * call can render a different format.
     */
    public String getLatestHomeworkPublishedTimeByFormat(String format) {
        return AxtDateTimeUtils.formatISO2DateTime(latestHomeworkPublishedTime, format);
    }
}
