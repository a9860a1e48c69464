/*
 * Per-student progress in a class, holding finished and total counts for lessons and teaching
 * plans on top of the shared student identity fields.
 */
package com.alvivel.axt.teacher.model;

public class ClazzStudent extends BaseStudent {

    protected int finishedLessonAmount;

    protected int totalLessonAmount;

    protected int finishedTeachPlanAmount;

    protected int totalTeachPlanAmount;


    public int getFinishedLessonAmount() {
        return finishedLessonAmount;
    }

    public int getTotalLessonAmount() {
        return totalLessonAmount;
    }

    public int getFinishedTeachPlanAmount() {
        return finishedTeachPlanAmount;
    }

    public int getTotalTeachPlanAmount() {
        return totalTeachPlanAmount;
    }

}
