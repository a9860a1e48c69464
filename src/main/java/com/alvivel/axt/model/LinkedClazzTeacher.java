/*
 * Links a class to a teacher as a locally stored row, read from JSON under the clazz_teachers and
 * clazz_teacher root keys. A static helper orders a list of these links by id.
 */
package com.alvivel.axt.model;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@DatabaseTable(tableName = "AXTLinkedClazzTeacher")
@HostRootKey(collectionRootKey = "clazz_teachers", rootKey = "clazz_teacher")
public class LinkedClazzTeacher extends BaseModel<String> {
    /**
     * Used as both the column name and the JSON field name, so one constant keeps the two in step.
     */
    public static final String FIELD_CLAZZ_ID = "clazz_id";
    public static final String FIELD_TEACHER_ID = "teacher_id";

    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @DatabaseField(columnName = FIELD_CLAZZ_ID, dataType = DataType.STRING)
    @SerializedName(FIELD_CLAZZ_ID)
    private String clazzId;

    @DatabaseField(columnName = FIELD_TEACHER_ID, dataType = DataType.STRING)
    @SerializedName(FIELD_TEACHER_ID)
    private String teacherId;

    /**
     * Sorts the list in place, largest numeric id first, with null ids last; a null or empty list
     * is left alone. Example: ids "3", null, "10" become "10", "3", null.
     */
    public static void sortById(List<LinkedClazzTeacher> linkedClazzTeacherList) {
        if (CollectionUtil.isNotEmpty(linkedClazzTeacherList)) {
            Collections.sort(linkedClazzTeacherList, new Comparator<LinkedClazzTeacher>() {
                @Override
                public int compare(LinkedClazzTeacher linkedClazzTeacher1, LinkedClazzTeacher linkedClazzTeacher2) {
                    if (linkedClazzTeacher1.getId() == null && linkedClazzTeacher2.getId() == null)
                        return 0;
                    else if (linkedClazzTeacher1.getId() == null)
                        return 1;
                    else if (linkedClazzTeacher2.getId() == null)
                        return -1;
                    else {
                        // Ids are compared as numbers, so "10" comes before "9" in this descending
                        // order. A non-numeric id makes Integer.valueOf throw
                        // NumberFormatException out of the sort.
                        Integer id1 = Integer.valueOf(linkedClazzTeacher1.getId());
                        Integer id2 = Integer.valueOf(linkedClazzTeacher2.getId());
                        return id2.compareTo(id1);
                    }
                }
            });
        }
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClazzId() {
        return clazzId;
    }

    /**
     * Returns this so the class and teacher ids can be set in one chain.
     */
    public LinkedClazzTeacher setClazzId(String clazzId) {
        this.clazzId = clazzId;
        return this;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public LinkedClazzTeacher setTeacherId(String teacherId) {
        this.teacherId = teacherId;
        return this;
    }
}
