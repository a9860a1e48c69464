/*
 * Task statistics for a class, adding how many students there are and how many have finished.
 */
package com.alvivel.axt.activity.teacher.studyplan.model;

public class StudyPlanClazzStatistics extends StudyPlanTaskStatistics {

    public int totalStudentsCount;
    public int finishedStudentsCount;
}
