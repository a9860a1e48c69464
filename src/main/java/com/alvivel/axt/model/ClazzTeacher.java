/*
 * Join row linking a class to a teacher id with a sort order, stored in AXTClazzTeacher with both
 * ids required.
 */
package com.alvivel.axt.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "AXTClazzTeacher")
public class ClazzTeacher extends BaseModel<Void> {
    public static final String FIELD_CLAZZ_ID = "clazz_id";
    public static final String FIELD_SORT_ORDER = "sort_order";
    public static final String FIELD_TEACHER_ID = "teacher_id";

    @SerializedName(FIELD_CLAZZ_ID)
    @DatabaseField(columnName = FIELD_CLAZZ_ID, canBeNull = false)
    private String clazzId;

    /**
     * A plain int column, 0 unless set.
     */
    @SerializedName(FIELD_SORT_ORDER)
    @DatabaseField(columnName = FIELD_SORT_ORDER)
    private int sortOrder;

    @SerializedName(FIELD_TEACHER_ID)
    @DatabaseField(columnName = FIELD_TEACHER_ID, canBeNull = false)
    private String teacherId;

    public ClazzTeacher() {
    }

    /**
     * Assigns the fields directly; clazzId and teacherId must be non-null before the row is saved,
     * since their columns forbid null.
     */
    public ClazzTeacher(String clazzId, String teacherId, int sortOrder) {
        this.clazzId = clazzId;
        this.teacherId = teacherId;
        this.sortOrder = sortOrder;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getClazzId() {
        return clazzId;
    }

    public void setClazzId(String clazzId) {
        this.clazzId = clazzId;
    }

    /**
     * The id type is Void and the id is always null, so BaseModel compares and hashes these rows
     * by identity and isServerExist gives false.
     */
    @Override
    public Void getId() {
        return null;
    }

    public int getSortOrder(int sortOrder) {
        return sortOrder;
    }
}
