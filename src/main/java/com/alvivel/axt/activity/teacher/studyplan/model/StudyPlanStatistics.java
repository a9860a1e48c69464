/*
 * Pairs class-level task statistics with per-student statistics, both exposed through getters
 * only.
 */
package com.alvivel.axt.activity.teacher.studyplan.model;

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;
import com.alvivel.axt.teacher.model.Lesson;

import java.util.List;

public class StudyPlanStatistics extends BaseJsonModel {

    private List<StudyPlanClazzStatistics> clazzStatistics;
    private List<StudyPlanStudentStatistics> studentsStatistics;

    public List<StudyPlanClazzStatistics> getClazzStatistics() {
        return clazzStatistics;
    }

    public List<StudyPlanStudentStatistics> getStudentsStatistics() {
        return studentsStatistics;
    }

    /**
     * Sets the same lesson on every entry in place and returns the same list, not a copy. A null
     * lesson leaves the entries untouched; otherwise studentsStat must not be null.
     */
    public static List<StudyPlanStudentStatistics> addLessonToStudentsStatistics(final List<StudyPlanStudentStatistics> studentsStat, Lesson lesson) {
        if (lesson == null) {
            return studentsStat;
        }

        for (int i = 0; i < studentsStat.size(); i++) {
            StudyPlanStudentStatistics studentStatistics = studentsStat.get(i);
            studentStatistics.lesson = lesson;
        }

        return studentsStat;
    }
}
