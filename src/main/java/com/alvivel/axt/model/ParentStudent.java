/*
 * Links a parent to a child's passport id with a sort order, stored locally, with getters, setters
 * and a no-arg constructor generated by Lombok. Two static checks report whether a parent already
 * has a link to a passport id. The parent is given directly or found by user id, and the rows are
 * read through ParentStudentManager.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.manager.ParentManager;
import com.alvivel.axt.manager.ParentStudentManager;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@DatabaseTable(tableName = "AXTParentStudent")
@Getter
@Setter
@NoArgsConstructor
public class ParentStudent extends BaseModel<String> implements Serializable, IPassportIdModel {
    public static final String FIELD_PASSPORT_ID = "passport_id";
    public static final String FIELD_PARENT_ID = "parent_id";
    public static final String FIELD_SORT_ORDER = "sort_order";

    @SerializedName(value = FIELD_PASSPORT_ID)
    @DatabaseField(columnName = FIELD_PASSPORT_ID, dataType = DataType.STRING, canBeNull = false)
    private String passportId;

    @SerializedName(value = FIELD_PARENT_ID)
    @DatabaseField(columnName = FIELD_PARENT_ID, dataType = DataType.STRING, canBeNull = false)
    private String parentId;

    @SerializedName(value = FIELD_SORT_ORDER)
    @DatabaseField(columnName = FIELD_SORT_ORDER)
    private int sortOrder;

    public ParentStudent(String parentId, String passportId, int sortOrder) {
        setParentId(parentId);
        setPassportId(passportId);
        setSortOrder(sortOrder);
    }

    /**
     * Loads every link row for the parent and compares passport ids exactly, so case matters. Both
     * static checks are synchronized on the class, so they never run at the same time.
     */
    public static synchronized boolean isTheChildExists(String parentId, String passportId) {
        ParentStudentManager parentStudentManager = ParentStudentManager.getInstance();
        List<ParentStudent> parentStudentList = parentStudentManager.queryAllEqualField(FIELD_PARENT_ID, parentId);
        for (ParentStudent parentStudent : parentStudentList) {
            if (parentStudent.getPassportId().equals(passportId)) {
                return true;
            }
        }
        return false;
    }

    public static synchronized boolean isChildExit(String userId, String passportId) {
        // When no parent matches the user id, the lookup runs with "~" as the parent id.
        String parentId = "~";
        Parent parent = ParentManager.getInstance().getByUserId(userId);
        if (parent != null) {
            parentId = parent.getId();
        }
        return isTheChildExists(parentId, passportId);
    }

    /**
     * The model id is the child's passport id, not the parent id.
     */
    @Override
    public String getId() {
        return passportId;
    }
}
