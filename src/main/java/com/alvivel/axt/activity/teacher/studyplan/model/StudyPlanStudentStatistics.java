/*
 * Holds per-student progress in a plan. isAllTaskFinished compares the two counts, so zero of zero
 * counts as finished; the finished flag is kept separately.
 */
package com.alvivel.axt.activity.teacher.studyplan.model;

import com.alvivel.axt.teacher.model.Lesson;

import java.util.List;

public class StudyPlanStudentStatistics {

    public Lesson lesson;
    public StudyPlanStudent student;
    public List<StudyPlanTaskStatistics> tasksStatistics;
    public int finishedTaskCount;
    public int totalTaskCount;
    public boolean finished;

    public boolean isAllTaskFinished() {
        return finishedTaskCount == totalTaskCount;
    }
}
