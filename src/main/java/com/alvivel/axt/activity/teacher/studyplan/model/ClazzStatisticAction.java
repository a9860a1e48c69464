/*
 * Builds a special class statistics entry through create only. Its task id is "-1", its task name
 * is the given text, and all numeric fields stay zero.
 */
package com.alvivel.axt.activity.teacher.studyplan.model;

import androidx.annotation.NonNull;

public class ClazzStatisticAction extends StudyPlanClazzStatistics {

    private ClazzStatisticAction() {

    }

    public static ClazzStatisticAction create(@NonNull String ellipsize) {
        ClazzStatisticAction clazzStatisticAction = new ClazzStatisticAction();
        clazzStatisticAction.taskId = "-1";
        clazzStatisticAction.taskName = ellipsize;
        return clazzStatisticAction;
    }
}
