/*
 * Holds a homework unit answer as nested data. data holds resources, each resource lists its units
 * (ExtraData), each unit lists its package groups, and each group lists its exercises. The only
 * field a caller can change is a unit's checked flag; everything else stays as received.
 * StudyPlanTasks.PlanTask keeps a list of these units in its nestedData.
 */
package com.alvivel.axt.model;

import java.util.List;

/**
 * The homework unit of a study plan task, with its package groups and exercises.
 */
public class StudyPlanHomeworkUnit {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Wrapper around the resource list, which getResources returns as held, without a copy.
     */
    public static class Data {
        private List<Resource> resources;

        public List<Resource> getResources() {
            return resources;
        }
    }

    public static class Resource {
        private List<ExtraData> extraData;

        public List<ExtraData> getExtraData() {
            return extraData;
        }
    }

    /**
     * A unit of the homework with its package groups; checked marks it chosen.
     */
    public static class ExtraData {
        private String unitId;

        private String unitName;

        private String unitDisplayName;

        private List<PackageGroup> packageGroups;

        /**
         * Starts false; only setChecked changes it.
         */
        private boolean checked;

        public String getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getUnitDisplayName() {
            return unitDisplayName;
        }

        public List<PackageGroup> getPackageGroups() {
            return packageGroups;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    public static class PackageGroup {
        private long id;

        private List<Exercise> exercises;

        public long getId() {
            return id;
        }

        public List<Exercise> getExercises() {
            return exercises;
        }
    }

    /**
     * An exercise and its expected time in seconds.
     */
    public static class Exercise {
        private long id;

        private int expectedTime;

        public long getId() {
            return id;
        }

        public int getExpectedTime() {
            return expectedTime;
        }
    }
}
