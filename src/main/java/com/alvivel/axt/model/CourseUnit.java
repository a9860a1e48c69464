/*
 * Models a course unit that is read from JSON and also stored in a local ORMLite table. Gson reads
 * snake_case keys and accepts camelCase alternates. Only fields marked DatabaseField become
 * columns, so unitType, package group ids, package groups and course are not stored in the table.
 * Position doubles as the sort key through IPositionSortableCourseLayer.
 */
package com.alvivel.axt.model;

import com.alvivel.android.utils.strings.Validator;
import com.alvivel.axt.lib.gson.ExtractFrom;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares the JSON root keys for a collection of units and for a single unit.
 */
@HostRootKey(collectionRootKey = "homework_units", rootKey = "homework_unit")
@DatabaseTable(tableName = "AXTCourseUnit")
public class CourseUnit extends BaseModel<String> implements Serializable, IPositionSortableCourseLayer {

    /**
     * A fixed value keeps Java serialization compatible while the field set is unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Column names used in the DatabaseField annotations below; FIELD_IS_HIDEN maps to the
     * is_hidden column.
     */
    public static final String FIELD_NAME = "name";
    public static final String FIELD_COURSE_ID = "course_id";
    public static final String FIELD_UNIT_GROUP_ID = "unit_group_id";
    public static final String FIELD_DISPLAY_NAME = "display_name";
    public static final String FIELD_POSITION = "position";
    public static final String FIELD_IS_HIDEN = "is_hidden";
    public static final String FIELD_SUB_NAME = "sub_name";


    /**
     * The string id is the table's primary key.
     */
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;


    @SerializedName(value = "sub_name", alternate = {"subName"})
    @DatabaseField(columnName = FIELD_SUB_NAME, dataType = DataType.STRING)
    private String subName;

    /**
     * ExtractFrom names the Course class, the "courses" key and the "course" property, which
     * matches the course field below.
     */
    @SerializedName(value = "course_id", alternate = {"courseId"})
    @DatabaseField(columnName = FIELD_COURSE_ID, dataType = DataType.STRING)
    @ExtractFrom(classType = Course.class, fromKey = "courses", toProperty = "course")
    private String courseId;

    /**
     * Without SerializedName, Gson reads this from the "name" key.
     */
    @DatabaseField(columnName = FIELD_NAME, dataType = DataType.STRING)
    private String name;

    /**
     * Stored as an integer column and also returned by getSortablePosition.
     */
    @DatabaseField(columnName = FIELD_POSITION, dataType = DataType.INTEGER)
    private int position;

    @SerializedName(value = "unit_type", alternate = {"unitType"})
    private String unitType;

    @SerializedName(value = "display_name", alternate = "displayName")
    @DatabaseField(columnName = FIELD_DISPLAY_NAME, dataType = DataType.STRING)
    private String displayName;

    @SerializedName(value = "unit_group_id", alternate = {"unitGroupId"})
    @DatabaseField(columnName = FIELD_UNIT_GROUP_ID, dataType = DataType.STRING)
    private String unitGroupId;

    /**
     * Ids read from JSON. The matching group objects go in the list below.
     */
    @SerializedName(value = "package_group_ids", alternate = {"packageGroupIds"})
    private List<String> homeworkPackageGroupIds;

    /**
     * Starts as an empty list, so it can be iterated before the setter runs; the setter may
     * replace it with any list.
     */
    private List<HomeworkPackageGroup> homeworkPackageGroups = new ArrayList<>();

    private Course course;

    @SerializedName(value = "is_hidden", alternate = {"isHidden"})
    @DatabaseField(columnName = FIELD_IS_HIDEN, dataType = DataType.BOOLEAN)
    private boolean isHidden;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getUnitType() {
        return unitType;
    }

    /**
     * Uses Validator.isEmpty, while getUnitFullName uses Strings.isNullOrEmpty to test the same
     * field.
     */
    public boolean hasSubName() {
        return !Validator.isEmpty(getSubName());
    }

    /**
     * Example: name "Unit 1" and subName "Animals" give "Unit 1 - Animals"; a null or empty
     * subName gives name alone.
     */
    public String getUnitFullName() {
        return Strings.isNullOrEmpty(subName)
            ? name
            : name + " - " + subName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<String> getHomeworkPackageGroupIds() {
        return homeworkPackageGroupIds;
    }

    public void setHomeworkPackageGroupIds(List<String> homeworkPackageGroupIds) {
        this.homeworkPackageGroupIds = homeworkPackageGroupIds;
    }

    public List<HomeworkPackageGroup> getHomeworkPackageGroups() {
        return homeworkPackageGroups;
    }

    public void setHomeworkPackageGroups(List<HomeworkPackageGroup> homeworkPackageGroups) {
        this.homeworkPackageGroups = homeworkPackageGroups;
    }

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public String getUnitGroupId() {
        return unitGroupId;
    }

    public void setUnitGroupId(String unitGroupId) {
        this.unitGroupId = unitGroupId;
    }

    /**
     * Position drives ordering through IPositionSortableCourseLayer.
     */
    @Override
    public int getSortablePosition() {
        return position;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }
}
