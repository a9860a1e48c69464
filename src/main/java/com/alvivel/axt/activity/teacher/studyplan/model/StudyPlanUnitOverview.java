/*
 * Immutable summary of a published plan unit for one class: course, class, unit, publish time,
 * student completion counts, and the plan template and record ids. It can only be created through
 * createUnitOverViewInfo, which forwards to the private constructor, and is read through getters.
 * Because it is Serializable, it can be put into Bundle or Intent extras.
 */
package com.alvivel.axt.activity.teacher.studyplan.model;

import java.io.Serializable;

public class StudyPlanUnitOverview implements Serializable {

    private String publishTime;
    private String unitName;
    private String clazzName;
    private String clazzId;
    private String clazzType;
    private String courseName;
    private String courseId;
    private int completedStudentCount;
    private int studentCount;
    private String planTemplateId;
    private String planRecordId;

    /**
     * Parameter order differs from the field declaration order: template id, record id, course,
     * class and unit come first, then publish time and the two counts. Nine parameters are
     * Strings, so swapped arguments still compile, and callers must follow this order exactly.
     */
    public static StudyPlanUnitOverview createUnitOverViewInfo(String planTemplateId,
                                                               String planRecordId,
                                                               String courseId,
                                                               String courseName,
                                                               String clazzId,
                                                               String clazzName,
                                                               String clazzType,
                                                               String unitName,
                                                               String publishTime,
                                                               int completedStudentCount,
                                                               int studentCount) {
        return new StudyPlanUnitOverview(planTemplateId, planRecordId, courseId, courseName, clazzId, clazzName, clazzType, unitName, publishTime, completedStudentCount, studentCount);
    }

    private StudyPlanUnitOverview(String planTemplateId,
                                  String planRecordId,
                                  String courseId,
                                  String courseName,
                                  String clazzId,
                                  String clazzName,
                                  String clazzType,
                                  String unitName,
                                  String publishTime,
                                  int completedStudentCount,
                                  int studentCount) {
        this.planTemplateId = planTemplateId;
        this.planRecordId = planRecordId;
        this.courseId = courseId;
        this.courseName = courseName;
        this.clazzId = clazzId;
        this.clazzName = clazzName;
        this.clazzType = clazzType;
        this.unitName = unitName;
        this.publishTime = publishTime;
        // completedStudentCount is stored as given and not checked against studentCount, so a
        // value above it is kept.
        this.completedStudentCount = completedStudentCount;
        this.studentCount = studentCount;
    }

    public String getClazzName() {
        return clazzName;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getCourseName() {
        return courseName;
    }

    /**
     * The publish time is returned as the string it was given, with no parsing or formatting.
     */
    public String getPublishTime() {
        return publishTime;
    }

    public int getCompletedStudentCount() {
        return completedStudentCount;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public String getPlanTemplateId() {
        return planTemplateId;
    }

    public String getClazzType() {
        return clazzType;
    }

    public String getClazzId() {
        return clazzId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getPlanRecordId() {
        return planRecordId;
    }
}
