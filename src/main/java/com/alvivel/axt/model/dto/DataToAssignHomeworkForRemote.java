/*
 * Serializable request body for assigning homework to one course. Gson writes the course id, the
 * package group ids and the extend type units under snake_case keys.
 */
package com.alvivel.axt.model.dto;

import com.alvivel.axt.model.ExtendTypeUnit;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataToAssignHomeworkForRemote implements Serializable {

    @SerializedName("course_id")
    protected String courseId;

    @SerializedName("package_group_ids")
    protected List<String> packageGroupIds;

    @SerializedName("extend_type_units")
    protected List<ExtendTypeUnit> extendTypeUnits;

    /**
     * Both lists start empty so the add methods work before any setter is called; if a setter is
     * given null, later adds throw NullPointerException.
     */
    public DataToAssignHomeworkForRemote() {
        packageGroupIds = new ArrayList<String>();
        extendTypeUnits = new ArrayList<ExtendTypeUnit>();
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public List<String> getPackageGroupIds() {
        return packageGroupIds;
    }

    public void setPackageGroupIds(List<String> packageGroupIds) {
        this.packageGroupIds = packageGroupIds;
    }

    public void addPackageGroupIds(String packageGroupId) {
        this.packageGroupIds.add(packageGroupId);
    }

    public List<ExtendTypeUnit> getExtendTypeUnits() {
        return extendTypeUnits;
    }

    public void setExtendTypeUnits(List<ExtendTypeUnit> extendTypeUnits) {
        this.extendTypeUnits = extendTypeUnits;
    }

    public void addExtendTypeUnit(ExtendTypeUnit extendTypeUnit) {
        extendTypeUnits.add(extendTypeUnit);
    }
}
