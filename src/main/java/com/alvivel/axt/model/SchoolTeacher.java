/*
 * Persists one teacher-to-school link with a sort position. The three-argument constructor builds
 * the row id from the two ids, so each school and teacher pair maps to a single id.
 */
package com.alvivel.axt.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Links a teacher to a school, with the place of the school in the teacher's list. The row id joins both ids.
 */
@DatabaseTable(tableName = "AXTSchoolTeacher")
public class SchoolTeacher extends BaseModel<String> {
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @DatabaseField(columnName = "school_id", dataType = DataType.STRING)
    private String schoolId;

    @DatabaseField(columnName = "teacher_id", dataType = DataType.STRING)
    private String teacherId;

    @DatabaseField(columnName = "sort_order", dataType = DataType.INTEGER)
    private int sortOrder;

    /**
     * ORMLite needs a no-argument constructor to fill the fields from a table row.
     */
    public SchoolTeacher() {
    }

    public SchoolTeacher(String schoolId, String teacherId, int sortOrder) {
        // Example: school "s1" and teacher "t9" give the id "s1_t9", so saving the same pair again
        // uses the same row id.
        this.id = schoolId + "_" + teacherId;
        this.schoolId = schoolId;
        this.teacherId = teacherId;
        this.sortOrder = sortOrder;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public int getSortOrder() {
        return sortOrder;
    }
}
