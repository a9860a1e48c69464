/*
 * Parses a unit group from JSON as two id lists, unit_ids and extend_type_unit_ids, and holds the
 * resolved units in transient lists that are filled afterwards through the setters. Its position
 * orders it among other course layers through IPositionSortableCourseLayer.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.lib.gson.HostRootKey;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A group of units of a course (e.g. a term), linked to its units and extension units by id.
 * Its package groups are classified per unit by classifyPackageGroups.
 */
@HostRootKey(rootKey = "homework_unit_group", collectionRootKey = "homework_unit_groups")
public class HomeworkUnitGroupModel extends BasePackageGroupModel implements Serializable, IPositionSortableCourseLayer {

    private static final long serialVersionUID = 1L;

    private String id;

    private String name;

    private int position;

    /**
     * Gson accepts either the snake_case key or the camelCase key for each id list.
     */
    @SerializedName(value = "unit_ids", alternate = {"unitIds"})
    private List<String> unitIds;

    @SerializedName(value = "extend_type_unit_ids", alternate = {"extendTypeUnitIds"})
    private List<String> extendTypeUnitIds;

    /**
     * Because these lists are transient, Gson never reads or writes them and Java serialization
     * drops them, so they are null until the setters run, including after deserialization.
     */
    private transient List<CourseUnit> homeworkUnits;

    private transient List<ExtendTypeUnit> extendTypeUnits;

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getUnitIds() {
        return unitIds;
    }

    public List<String> getExtendTypeUnitIds() {
        return extendTypeUnitIds;
    }

    public List<CourseUnit> getHomeworkUnits() {
        return homeworkUnits;
    }

    public void setHomeworkUnits(List<CourseUnit> homeworkUnits) {
        this.homeworkUnits = homeworkUnits;
    }

    public List<ExtendTypeUnit> getExtendTypeUnits() {
        return extendTypeUnits;
    }

    public void setExtendTypeUnits(List<ExtendTypeUnit> extendTypeUnits) {
        this.extendTypeUnits = extendTypeUnits;
    }

    @Override
    public int getSortablePosition() {
        return position;
    }
}
