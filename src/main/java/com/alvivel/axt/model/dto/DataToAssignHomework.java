/*
 * Collects what a teacher picked into one entry per course. Each entry holds the chosen package
 * group ids, unit groups and extend type units. Entries are built from a selection map and a list
 * of units, or from an existing homework. They are then copied into plain base-class objects for
 * sending, and the unit groups are not carried over.
 */
package com.alvivel.axt.model.dto;

import com.alvivel.axt.activity.teacher.homework.TeacherAssignClazzHomeworkActivity;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeworkUnitGroupModel;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataToAssignHomework extends DataToAssignHomeworkForRemote {
    /**
     * HashSet, so adding a unit group equal, by HomeworkUnitGroupModel's equals and hashCode, to
     * one already held keeps a single copy.
     */
    private Set<HomeworkUnitGroupModel> unitGroups;

    public DataToAssignHomework() {
        unitGroups = new HashSet();
    }

    /**
     * Makes plain base-class copies for sending. The course id, extend type units and package
     * group ids are passed by reference, not copied, and unitGroups is dropped.
     */
    public static List<DataToAssignHomeworkForRemote> changeDataForRemote(List<DataToAssignHomework> datas) {
        List<DataToAssignHomeworkForRemote> list = new ArrayList<DataToAssignHomeworkForRemote>();
        for (DataToAssignHomework data : datas) {
            DataToAssignHomeworkForRemote homeWorkForRemote = new DataToAssignHomeworkForRemote();
            homeWorkForRemote.setCourseId(data.getCourseId());
            homeWorkForRemote.setExtendTypeUnits(data.getExtendTypeUnits());
            homeWorkForRemote.setPackageGroupIds(data.getPackageGroupIds());
            list.add(homeWorkForRemote);
        }
        return list;
    }

    /**
     * Map keys are package group ids and values are course ids. Example: {g1→c1, g2→c1, g3→c2}
     * with one unit of course c3 gives c1 with [g1, g2], c2 with [g3], and c3 holding that unit's
     * group and extend type unit. Entry order follows the map's iteration order, then the order of
     * the units.
     */
    public static List<DataToAssignHomework> changeDataToList(Map<String, String> map,
            List<TeacherAssignClazzHomeworkActivity.UnitForCompare> units) {
        List<DataToAssignHomework> list = new ArrayList<DataToAssignHomework>();
        List<String> compareCourseIds = new ArrayList<String>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // compareCourseIds holds each course id that already has an entry, so every course id
            // ends up with exactly one entry.
            if (compareCourseIds.contains(value)) {
                for (DataToAssignHomework data : list) {
                    if (value.equals(data.getCourseId())) {
                        data.addPackageGroupIds(key);
                    }
                }
            } else {
                compareCourseIds.add(value);
                DataToAssignHomework data = new DataToAssignHomework();
                data.setCourseId(value);
                data.addPackageGroupIds(key);
                list.add(data);
            }
        }
        // Each unit adds its unit group and extend type unit to its course's entry, creating an
        // entry when the course had no package groups in the map.
        for (TeacherAssignClazzHomeworkActivity.UnitForCompare u : units) {
            if (compareCourseIds.contains(u.getCourseId())) {
                for (DataToAssignHomework data : list) {
                    if (u.getCourseId().equals(data.getCourseId())) {
                        addData(data, u);
                    }
                }
            } else {
                compareCourseIds.add(u.getCourseId());
                DataToAssignHomework data = new DataToAssignHomework();
                data.setCourseId(u.getCourseId());
                addData(data, u);
                list.add(data);
            }
        }
        return list;
    }

    /**
     * Puts one homework's course id, package group ids and converted extend units into a
     * one-element list.
     */
    public static List<DataToAssignHomework> changeDataToListByHomework(HomeWork homeWork) {
        DataToAssignHomework data = new DataToAssignHomework();
        data.setCourseId(homeWork.getCourseId());
        data.setPackageGroupIds(homeWork.getHomeworkPackageGroupIds());
        data.setExtendTypeUnits(homeWork.getExtendUnitsByConvertExtendTypeUnits(homeWork.getHomeworkExtendUnits()));
        return Lists.newArrayList(data);
    }

    private static void addData(DataToAssignHomework data, TeacherAssignClazzHomeworkActivity.UnitForCompare u) {
        data.putUgIdAndUnitId(u.getHomeworkUnitGroup());
        data.addExtendTypeUnit(u.getExtendTypeUnit());
    }

    public Set<HomeworkUnitGroupModel> getUnitGroups() {
        return unitGroups;
    }

    public void setUnitGroups(Set<HomeworkUnitGroupModel> unitGroups) {
        this.unitGroups = unitGroups;
    }

    public void putUgIdAndUnitId(HomeworkUnitGroupModel unitGroup) {
        this.unitGroups.add(unitGroup);
    }
}
