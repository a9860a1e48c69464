/*
 * Lesson model with links to its class, units, courseware, knowledge points and homework. Content
 * checks and time checks are derived on each call. The start and end times are stored as ISO
 * strings and parsed again every time they are needed. The timing methods compare those parsed
 * instants with the utility's current time.
 */
package com.alvivel.axt.teacher.model;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.date.DateTimeUtil;
import com.alvivel.axt.utils.AxtDateTimeUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public class Lesson extends BaseLesson {
    //匹配的班课名称和id
    private ClazzV2 clazz;

    private List<Long> unitIds;
    // 单元课件的 uuid 列表
    private List<String> coursewareUnitUuids;

    private String knowledgePointUrl;

    private String previewUrl;

    private String homeworkId;

    private String homeworkUrl;

    private List<Long> packageIds;

    public String getKnowledgePointUrl() {
        return knowledgePointUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public List<String> getCoursewareUnitUuids() {
        return coursewareUnitUuids;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public String getHomeworkUrl() {
        return homeworkUrl;
    }

    public List<Long> getUnitIds() {
        return unitIds;
    }

    public List<Long> getPackageIds() {
        return packageIds;
    }

    public ClazzV2 getClazz() {
        return clazz;
    }

    public boolean hasKnowledgePoint() {
        return StringUtils.isNotEmpty(knowledgePointUrl);
    }

    /**
     * Courseware counts as present when the unit uuid list is non-empty. A null list and an empty
     * list both give false.
     */
    public boolean hasKejian() {
        return CollectionUtil.isNotEmpty(coursewareUnitUuids);
    }

    public boolean hasHomework() {
        return StringUtils.isNotEmpty(homeworkId);
    }


    /**
     * True only when none of the three kinds of content is attached.
     */
    public boolean isLessonNone() {
        return !hasKnowledgePoint() && !hasKejian() && !hasHomework();
    }

    /**
     * Compares the inherited counts. With totals of zero, 0 >= 0 makes this true.
     */
    public boolean isAllStudentAttendLesson() {
        return attendedAmount >= totalAmount;
    }

    /**
     * Counts whole hours from now to the start, truncated: 90 minutes ahead gives 1. The result is
     * negative once the start has passed.
     */
    public int getHoursFromNow2StartTime() {
        DateTime startDateTime = getStartDateTime();
        Period period = new Period(AxtDateTimeUtils.getNow(), startDateTime, PeriodType.hours());
        return period.getHours();
    }

    /**
     * Uses the same whole-hour count as above, measured to the end time. It turns negative after
     * the lesson ends.
     */
    public int getHoursFromNow2EndTime() {
        DateTime endDateTime = getEndDateTime();
        Period period = new Period(AxtDateTimeUtils.getNow(), endDateTime, PeriodType.hours());
        return period.getHours();
    }

    /**
     * Strictly before: at the exact start instant this is false.
     */
    public boolean isBeforeLessonBegin() {
        DateTime startDateTime = this.getStartDateTime();
        return  AxtDateTimeUtils.getNow().isBefore(startDateTime.getMillis());
    }

    /**
     * The bounds check is left to the utility. The two methods beside this one use strict
     * comparisons at start and end.
     */
    public boolean isLessonOngoing() {
        return AxtDateTimeUtils.isNowBetween(this.getStartDateTime(), this.getEndDateTime());
    }

    public boolean isLessonEnded() {
        DateTime endDateTime = this.getEndDateTime();
        return  AxtDateTimeUtils.getNow().isAfter(endDateTime.getMillis());
    }

    /**
     * Parses startTime anew on each call. The value is not cached, so repeated checks reparse it.
     */
    public DateTime getStartDateTime() {
        return DateTimeUtil.getDateByISO8601Format(startTime);
    }

    public DateTime getEndDateTime() {
        return DateTimeUtil.getDateByISO8601Format(endTime);
    }
}
