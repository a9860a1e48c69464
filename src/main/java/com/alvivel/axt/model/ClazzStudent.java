/*
 * Join row linking a class to a student's passport id, with a display sort order. Rows sort by
 * that order, and the class's students are looked up through ClazzStudentManager.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.manager.ClazzStudentManager;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable(tableName = "AXTClazzStudent")
public class ClazzStudent extends BaseModel<String> implements Comparable<ClazzStudent> {
    public static final String FIELD_CLAZZ_ID = "clazz_id";
    public static final String FIELD_SORT_ORDER = "sort_order";
    public static final String FIELD_PASSPORT_ID = "passport_id";

    @SerializedName(FIELD_CLAZZ_ID)
    @DatabaseField(columnName = FIELD_CLAZZ_ID, canBeNull = false)
    private String clazzId;

    @SerializedName(FIELD_SORT_ORDER)
    @DatabaseField(columnName = FIELD_SORT_ORDER)
    private int sortOrder;

    @SerializedName(FIELD_PASSPORT_ID)
    @DatabaseField(columnName = FIELD_PASSPORT_ID, canBeNull = false)
    private String passportId;

    public ClazzStudent() {
    }

    /**
     * Sets the fields through the setters; clazzId and passportId map to columns that must not be
     * null.
     */
    public ClazzStudent(String clazzId, String passportId, int sortOrder) {
        this.setClazzId(clazzId);
        this.setPassportId(passportId);
        this.setSortOrder(sortOrder);

    }

    /**
     * Synchronized on ClazzStudent.class, so concurrent lookups through this method run one at a
     * time.
     */
    public static synchronized List<Student> findStudentsByClazzId(String clazzId) {
        return ClazzStudentManager.getInstance().getStudentsByClazzId(clazzId);
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getClazzId() {
        return clazzId;
    }

    public void setClazzId(String clazzId) {
        this.clazzId = clazzId;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(final String passportId) {
        this.passportId = passportId;
    }

    /**
     * The passport id is the identity, so in BaseModel.equals two rows for the same passport
     * compare equal even if their class ids differ.
     */
    @Override
    public String getId() {
        return this.getPassportId();
    }

    @Override
    public int compareTo(ClazzStudent another) {
        return this.getSortOrder() - another.getSortOrder();
    }
}
