/*
 * Carries the data for publishing a study plan to a class: the class id, the plan template id and
 * a list of homework entries. Each entry names a plan task, says whether it has exercises and
 * lists package group ids. The fields have no mapping annotations and stay null, or false, until
 * set.
 */
package com.alvivel.axt.model;

import java.util.List;

public class StudyPlanPublishParam {
    private String clazzId;
    private List<HomeworkParam> homeworkTasks;
    private String planTemplateId;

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

    public List<HomeworkParam> getHomeworkTasks() {
        return homeworkTasks;
    }

    public void setHomeworkTasks(List<HomeworkParam> homeworkTasks) {
        this.homeworkTasks = homeworkTasks;
    }

    /**
     * One homework entry in homeworkTasks; the ids in packageGroupIds belong to the plan task
     * named by teachPlanTaskId.
     */
    public static class HomeworkParam {
        private boolean hasExercises;
        private String teachPlanTaskId;
        private List<String> packageGroupIds;

        /**
         * The accessor names follow the bean pattern for a boolean field called hasExercises.
         */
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
    }
}
