/*
 * A model of a class, extending BaseJsonModel and mapped to the ORMLite table Clazz, holding its
 * code, name, start and end time strings, school, icon, class type, lesson type and statistics.
 * The instance helpers read those fields: isClazzEnd compares the parsed end time with now, the
 * type checks match clazzType against the TYPE constants, and the lesson-type label maps
 * lessonType to Chinese display text. The static helpers work on whole lists, collecting the ids
 * of offline classes and reordering a list in place so that classes not yet ended come before
 * ended ones.
 */
package com.alvivel.axt.teacher.model;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.model.SearchDataModel;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.google.common.collect.Lists;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.StringUtils;

@DatabaseTable(tableName = "Clazz")
public class Clazz extends BaseJsonModel implements SearchDataModel {
    /**
     * Values of clazzType, compared case-sensitively by isOnlineClazz and isOfflineClazz; any
     * other value, including null, matches neither.
     */
    public static final String TYPE_OFFLINE = "OFFLINE";
    public static final String TYPE_ONLINE = "ONLINE";
    /**
     * Values of lessonType that getLessonTypeLabel maps to labels; they are compile-time
     * constants, which lets them serve as switch case labels.
     */
    public static final String COURSE_TYPE_ONLINE_TUTORING = "ONLINE_TUTORING";
    public static final String COURSE_TYPE_PUBLIC_SCHOOL = "PUBLIC_SCHOOL";
    public static final String COURSE_TYPE_ABC = "ABC";
    public static final String COURSE_TYPE_ASC_AI = "ASC_AI";
    public static final String COURSE_TYPE_ACC = "ACC";
    public static final String COURSE_TYPE_ASC_BROADCAST = "ASC_BROADCAST";

    protected String code;
    protected String displayName;
    protected String startTime;
    protected String endTime;
    protected String schoolId;
    protected String schoolName;
    protected String icon;
    protected String clazzType;
    protected String lessonType;

    private ClazzStatistic statisticsData;
    @Setter
    @Getter
    private boolean isFirstEndedClazz;

    @Setter
    @Getter
    protected String id;

    public String getCode() {
        return code;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getClazzType() {
        return clazzType;
    }

    public void setClazzType(String clazzType) {
        this.clazzType = clazzType;
    }

    public String getLessonType() {
        return lessonType;
    }

    public ClazzStatistic getStatisticsData() {
        return statisticsData;
    }

    /**
     * True once the parsed endTime lies before the current moment; getSortedByEndClazzTime calls
     * this for every element to split its list.
     */
    public boolean isClazzEnd() {
        org.joda.time.DateTime currentDate = AxtDateTimeUtils.getDateByISO8601Format(endTime);
        return AxtDateTimeUtils.isBeforeNow(currentDate);
    }

    public boolean isOnlineClazz() {
        return StringUtils.equals(TYPE_ONLINE, clazzType);
    }

    public boolean isOfflineClazz() {
        return StringUtils.equals(TYPE_OFFLINE, clazzType);
    }

    public String getStartTimeByFormat(final String format, final String timeZone) {
        return formatTime(startTime, format, timeZone);
    }

    public String getEndTimeByFormat(final String format, final String timeZone) {
        return formatTime(endTime, format, timeZone);
    }

    /**
     * Shared by both formatted getters: a non-blank time is parsed, moved into the Joda zone whose
     * ID is timeZone, and printed with the Joda pattern in format, so one instant gives different
     * wall-clock text per zone.
     */
    private static String formatTime(String time, String format, String timeZone) {
        // Blank or null input is not parsed but passed to standardDateFormat, and its result is
        // returned unchanged.
        if (StringUtils.isBlank(time)) {
            return AxtDateTimeUtils.standardDateFormat(time);
        }
        org.joda.time.DateTime dateTime = AxtDateTimeUtils.getDateByISO8601Format(time);
        return dateTime.withZone(org.joda.time.DateTimeZone.forID(timeZone)).toString(format);
    }

    /**
     * Returns a new list, empty for a null or empty input, with the ids of the classes whose
     * clazzType is OFFLINE, in input order; the input list is left as it is.
     */
    public static List<String> getOfflineClazzIds(List<Clazz> clazzes) {
        List<String> offlineClazzIds = Lists.newArrayList();
        if (CollectionUtils.isEmpty(clazzes)) {
            return offlineClazzIds;
        }
        for (Clazz clazz : clazzes) {
            if (clazz.isOfflineClazz()) {
                offlineClazzIds.add(String.valueOf(clazz.getId()));
            }
        }
        return offlineClazzIds;
    }

    public String getLessonTypeLabel() {
        // lessonType must not be null here, since a switch on a null String throws
        // NullPointerException; any unlisted value falls through to an empty label.
        switch (lessonType) {
            case COURSE_TYPE_ONLINE_TUTORING:
                return "普通视频外教课";
            case COURSE_TYPE_PUBLIC_SCHOOL:
                return "公立校";
            case COURSE_TYPE_ABC:
                return "双师课";
            case COURSE_TYPE_ASC_AI:
                return "AI互动课";
            case COURSE_TYPE_ACC:
                return "云护航";
            case COURSE_TYPE_ASC_BROADCAST:
                return "大直播";
            default:
                return "";
        }
    }

    /**
     * Reorders the given list in place and returns that same list: classes not yet ended keep
     * their relative order at the front, and ended classes follow with the latest end first. Input
     * A (running), B (ended earlier), C (ended later) becomes A, C, B. A null or empty input gives
     * a new empty list instead.
     */
    public static List<Clazz> getSortedByEndClazzTime(List<Clazz> clazzes) {
        if (CollectionUtils.isEmpty(clazzes)) {
            return Lists.newArrayList();
        }

        List<Clazz> endedClazzes = new ArrayList<>();
        List<Clazz> unEndedClazzes = new ArrayList<>();

        for (Clazz clazz : clazzes) {
            if (clazz.isClazzEnd()) {
                endedClazzes.add(clazz);
            } else {
                unEndedClazzes.add(clazz);
            }
        }

        if (CollectionUtils.isNotEmpty(endedClazzes)) {
            Collections.sort(endedClazzes, new Comparator<Clazz>() {
                @Override
                public int compare(Clazz clazz1, Clazz clazz2) {
                    // End times are compared as strings with clazz2 first for descending order,
                    // which is chronological only while all values share one text format and
                    // offset; the sort is stable, so equal end times keep their input order.
                    return clazz2.getEndTime().compareTo(clazz1.getEndTime());
                }
            });
        }

        // The input is cleared and refilled, so it must be mutable, and callers holding it see the
        // new order; the two partition lists together hold every element, so none is dropped.
        clazzes.clear();
        clazzes.addAll(unEndedClazzes);
        clazzes.addAll(endedClazzes);

        return clazzes;
    }
}
