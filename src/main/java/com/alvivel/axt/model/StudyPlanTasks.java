/*
 * Models a study plan answer: one TeachPlan and a list of PlanTask entries. Most task fields are
 * read-only. checked (for selection) and nestedData (the homework units from
 * StudyPlanHomeworkUnit) are set by the caller. isPublished and supportPreview work out flags from
 * a task's status and type codes. ResourcesBean lists the unit ids that a task's resource covers.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.activity.teacher.studyplan.model.TaskType;
import com.alvivel.axt.model.StudyPlanHomeworkUnit.ExtraData;
import java.util.List;

/**
 * The tasks of a study plan with the plan itself.
 */
public class StudyPlanTasks {
    private TeachPlan teachPlan;

    private List<PlanTask> results;

    public TeachPlan getTeachPlan() {
        return teachPlan;
    }

    public List<PlanTask> getResults() {
        return results;
    }

    /**
     * The plan of a class; status 2 means published. teachPlanModeId is null when the plan has no mode.
     */
    public static class TeachPlan {
        private String clazzTeachPlanId;

        /**
         * Boxed Integer, so a missing mode stays null instead of 0; callers must check for null
         * before unboxing.
         */
        private Integer teachPlanModeId;

        private int status;

        private int studentCount;

        private int completedStudentCount;

        public String getClazzTeachPlanId() {
            return clazzTeachPlanId;
        }

        public Integer getTeachPlanModeId() {
            return teachPlanModeId;
        }

        public int getStatus() {
            return status;
        }

        public int getStudentCount() {
            return studentCount;
        }

        public int getCompletedStudentCount() {
            return completedStudentCount;
        }
    }

    /**
     * One task of the plan; type 1 and 15 are homework. Status 2 means published.
     */
    public static class PlanTask {
        private String id;

        private String clazzTeachPlanTaskId;

        private String name;

        private String iconUrl;

        private int type;

        private int status;

        private String publishDate;

        private int studentCount;

        private int completedStudentCount;

        private List<ResourcesBean> resources;

        /**
         * Selection flag that the caller owns; starts false and changes only through setChecked.
         */
        private boolean checked;

        /**
         * Holds StudyPlanHomeworkUnit units once a caller sets them through setNestedData; null
         * until then unless the answer carried them.
         */
        private List<ExtraData> nestedData;

        public String getId() {
            return id;
        }

        public String getClazzTeachPlanTaskId() {
            return clazzTeachPlanTaskId;
        }

        public String getName() {
            return name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public int getStudentCount() {
            return studentCount;
        }

        public int getCompletedStudentCount() {
            return completedStudentCount;
        }

        public List<ResourcesBean> getResources() {
            return resources;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public List<ExtraData> getNestedData() {
            return nestedData;
        }

        public void setNestedData(List<ExtraData> nestedData) {
            this.nestedData = nestedData;
        }

            /**
             * Compares with status code 2 only; any other value, including 0 for an unset status,
             * counts as not published.
             */
            public boolean isPublished() {
                return status == 2;
            }

            /**
             * Homework tasks (type 1 and 15) can be previewed before they are published.
             */
            public boolean supportPreview() {
                // Depends only on type and never on status, so it is also true for homework tasks
                // that are already published.
                return type == TaskType.TYPE_HOMEWORK || type == TaskType.TYPE_ORAL_HOMEWORK;
            }

        /**
         * One resource of a task, naming the units it covers by their ids.
         */
        public static class ResourcesBean {
            private String id;

            private List<String> unitIds;

            public String getId() {
                return id;
            }

            public List<String> getUnitIds() {
                return unitIds;
            }
        }
    }
}
