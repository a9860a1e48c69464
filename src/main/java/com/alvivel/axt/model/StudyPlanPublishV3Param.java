/*
 * Carries the same class id and plan template id as StudyPlanPublishParam. Its Task list adds
 * exerciseIds beside packageGroupIds, so single exercises can be sent as well as whole groups. The
 * fields have no mapping annotations and default to null, or false.
 */
package com.alvivel.axt.model;

import java.util.List;

public class StudyPlanPublishV3Param {
    private String clazzId;
    private String planTemplateId;
    private List<Task> tasks;

    public String getClazzId() {
        return clazzId;
    }

    public void setClazzId(String clazzId) {
        this.clazzId = clazzId;
    }

    public String getPlanTemplateId() {
        return planTemplateId;
    }

    public void setPlanTemplateId(String planTemplateId) {
        this.planTemplateId = planTemplateId;
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public void setTasks(List<Task> tasks) {
        this.tasks = tasks;
    }

    /**
     * One entry per plan task; it can carry package group ids, exercise ids or both, and each list
     * stays null until set.
     */
    public static class Task {
        private boolean hasExercises;
        private String teachPlanTaskId;
        private List<String> packageGroupIds;
        private List<String> exerciseIds;

        public boolean isHasExercises() {
            return hasExercises;
        }

        public void setHasExercises(boolean hasExercises) {
            this.hasExercises = hasExercises;
        }

        public String getTeachPlanTaskId() {
            return teachPlanTaskId;
        }

        public void setTeachPlanTaskId(String teachPlanTaskId) {
            this.teachPlanTaskId = teachPlanTaskId;
        }

        public List<String> getPackageGroupIds() {
            return packageGroupIds;
        }

        public void setPackageGroupIds(List<String> packageGroupIds) {
            this.packageGroupIds = packageGroupIds;
        }

        public List<String> getExerciseIds() {
            return exerciseIds;
        }

        public void setExerciseIds(List<String> exerciseIds) {
            this.exerciseIds = exerciseIds;
        }
    }
}
