/*
 * Holds one courseware schedule entry, read from JSON under the root keys "courseware_schedule"
 * and "courseware_schedules" and stored in the ORMLite table AXTCoursewareSchedule. The kelly unit
 * id is the table's primary key and is also what getId returns. Two static helpers find entries:
 * one returns the index of an entry in a list the caller supplies, matched by detail name. The
 * other fetches a course's entries from the CoursewareSchedulesManager singleton and returns the
 * one with a given position. The attached course units live only in memory.
 */
package com.alvivel.axt.model;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.axt.manager.CoursewareSchedulesManager;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 教材课程安排
 */
@HostRootKey(rootKey = "courseware_schedule", collectionRootKey = "courseware_schedules")
@DatabaseTable(tableName = "AXTCoursewareSchedule")
public class CoursewareSchedule extends BaseModel<String> implements Serializable {
    /**
     * Primary key column and the value getId returns, so it must be set before the row is saved or
     * looked up.
     */
    @SerializedName("kelly_unit_id")
    @DatabaseField(id = true, dataType = DataType.STRING, columnName = FIELD_KELLY_UNIT_ID)
    private String kellyUnitId;

    @SerializedName("course_id")
    @DatabaseField(dataType = DataType.STRING, columnName = FIELD_COURSE_ID)
    private String courseId;

    @SerializedName("detail_name")
    @DatabaseField(dataType = DataType.STRING, columnName = FIELD_DETAIL_NAME)
    private String detailName;

    /**
     * A primitive int, so a missing JSON value or column reads as 0.
     * getCoursewareScheduleByPosition matches entries on this value.
     */
    @SerializedName("position")
    @DatabaseField(dataType = DataType.INTEGER, columnName = FIELD_POSITION)
    private int position;

    @SerializedName("content")
    @DatabaseField(dataType = DataType.STRING, columnName = FIELD_CONTENT)
    private String content;

    /**
     * Has no DatabaseField, so ORMLite neither stores nor loads it; it is filled only through
     * setCourseUnits.
     */
    private List<CourseUnit> courseUnits;

    /**
     * These constants serve both as column names in the annotations above and as names for
     * building queries against this table.
     */
    public static final String FIELD_KELLY_UNIT_ID = "kelly_unit_id";
    public static final String FIELD_COURSE_ID = "course_id";
    public static final String FIELD_DETAIL_NAME = "detail_name";
    public static final String FIELD_POSITION = "position";
    public static final String FIELD_CONTENT = "content";

    public List<CourseUnit> getCourseUnits() {
        return courseUnits;
    }

    public void setCourseUnits(List<CourseUnit> courseUnits) {
        this.courseUnits = courseUnits;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getKellyUnitId() {
        return kellyUnitId;
    }

    public void setKellyUnitId(String kellyUnitId) {
        this.kellyUnitId = kellyUnitId;
    }

    @Override
    public String getId() {
        return kellyUnitId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getDetailName() {
        return detailName;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 返回所选单元在列表中的位置
     * @param courseUnitId  所选单元的detail_name
     * @param list  所有单元的列表
     * @return  所选单元在列表中的位置
     */
    public static Integer getListPositionOfSelectedUnit(String courseUnitId, List<CoursewareSchedule> list) {
        // A null or empty list skips the loop and falls through to the null result.
        if (CollectionUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                CoursewareSchedule coursewareSchedule = list.get(i);
                // The parameter is compared with detailName. StringUtils.equals is null-safe, so
                // two nulls count as a match, and the first match wins: for entries [A, B, C]
                // where only B has detailName "x", the result is 1.
                if (StringUtils.equals(coursewareSchedule.getDetailName(), courseUnitId)) {
                    return Integer.valueOf(i);
                }
            }
        }

        // Returns null rather than -1 when nothing matches, so callers must check before unboxing
        // to int.
        return null;
    }

    /**
     * 根据position 和 courseId 获取 CoursewareSchedule.
     * @param position
     * @param courseId
     * @return 符合条件的CoursewareSchedule.
     */
    public static CoursewareSchedule getCoursewareScheduleByPosition(int position, String courseId) {
        // The list is requested from the manager on every call, so the result follows whatever the
        // manager holds at that moment.
        List<CoursewareSchedule> coursewareSchedules = CoursewareSchedulesManager.getInstance().getCoursewareScheduleListByCourseId(courseId);
        if (CollectionUtils.isNotEmpty(coursewareSchedules)) {
            for (CoursewareSchedule cs : coursewareSchedules) {
                // The first entry with an equal position wins; a position of 0 also matches
                // entries whose position was never set.
                if (cs.getPosition() == position) {
                    return cs;
                }
            }
        }
        return null;
    }
}
