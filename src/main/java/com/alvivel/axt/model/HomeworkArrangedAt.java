/*
 * Records when an item of a course was arranged, tying a course id to a package group id or an
 * extend unit id plus an arranged-at string. Gson reads it under homework_arranged_at or
 * homework_arranged_ats, and ORMLite stores it in AXTHomeworkArrangedAt. The class otherwise holds
 * only plain getters and setters.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.lib.gson.HostRootKey;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@HostRootKey(rootKey = "homework_arranged_at", collectionRootKey = "homework_arranged_ats")
@DatabaseTable(tableName = "AXTHomeworkArrangedAt")
public class HomeworkArrangedAt extends BaseModel<String> {
    public static final String FIELD_COURSE_ID = "course_id";
    public static final String FIELD_PACKAGE_GROUP_ID = "package_group_id";
    public static final String FIELD_EXTEND_UNIT_ID = "extend_unit_id";
    public static final String FIELD_ARRAGED_AT = "arranged_at";

    /**
     * The primary key has no SerializedName, so the Gson key depends on the field name and the
     * Gson configuration.
     */
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @SerializedName(FIELD_COURSE_ID)
    @DatabaseField(columnName = FIELD_COURSE_ID, dataType = DataType.STRING)
    private String courseId;

    @SerializedName(FIELD_PACKAGE_GROUP_ID)
    @DatabaseField(columnName = FIELD_PACKAGE_GROUP_ID, dataType = DataType.STRING)
    private String packageGroupId;

    /**
     * Kept as the raw string from JSON and stored unparsed; no date handling happens in this
     * class.
     */
    @SerializedName(FIELD_ARRAGED_AT)
    @DatabaseField(columnName = FIELD_ARRAGED_AT, dataType = DataType.STRING)
    private String arrangedAt;

    @SerializedName(FIELD_EXTEND_UNIT_ID)
    @DatabaseField(columnName = FIELD_EXTEND_UNIT_ID, dataType = DataType.STRING)
    private String extendUnitId;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getPackageGroupId() {
        return packageGroupId;
    }

    public void setPackageGroupId(String packageGroupId) {
        this.packageGroupId = packageGroupId;
    }

    public String getArrangedAt() {
        return arrangedAt;
    }

    public void setArrangedAt(String arrangedAt) {
        this.arrangedAt = arrangedAt;
    }

    public String getExtendUnitId() {
        return extendUnitId;
    }

    public void setExtendUnitId(String extendUnitId) {
        this.extendUnitId = extendUnitId;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
