/*
 * Holds one StudyPlanUnit.PlanUnit in the teachPlan field with a plain getter and setter.
 */
package com.alvivel.axt.model;

public class CurrentStudyPlanUnit {
    private StudyPlanUnit.PlanUnit teachPlan;

    public StudyPlanUnit.PlanUnit getTeachPlan() {
        return teachPlan;
    }

    public void setTeachPlan(StudyPlanUnit.PlanUnit teachPlan) {
        this.teachPlan = teachPlan;
    }
}
