/*
 * Builds an overall student statistics row that holds its own copy of the given task statistics;
 * null or empty input gives an empty list. Both task counts stay zero, so isAllTaskFinished
 * returns true.
 */
package com.alvivel.axt.activity.teacher.studyplan.model;

import java.util.ArrayList;
import java.util.List;

public class StudyPlanStudentStatisticOverAll extends StudyPlanStudentStatistics {

    private StudyPlanStudentStatisticOverAll() {
    }

    public static StudyPlanStudentStatisticOverAll createFrom(List<StudyPlanClazzStatistics> tasksStatistics) {
        StudyPlanStudentStatisticOverAll overAll = new StudyPlanStudentStatisticOverAll();
        overAll.tasksStatistics = new ArrayList<>();
        if (tasksStatistics != null && tasksStatistics.size() != 0) {
            overAll.tasksStatistics.addAll(tasksStatistics);
        }
        return overAll;
    }
}
