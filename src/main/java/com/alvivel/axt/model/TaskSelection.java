/*
 * Pairs a plan task id with one unit's selection: the unit id, a count and a time for the chosen
 * exercises, and sets of chosen package group ids and exercise ids.
 */
package com.alvivel.axt.model;

import java.util.HashSet;
import java.util.Set;

public class TaskSelection {
    private String planTaskId;
    private UnitSelection unitSelection;

    public String getPlanTaskId() {
        return planTaskId;
    }

    public void setPlanTaskId(String planTaskId) {
        this.planTaskId = planTaskId;
    }

    public UnitSelection getUnitSelection() {
        return unitSelection;
    }

    public void setUnitSelection(UnitSelection unitSelection) {
        this.unitSelection = unitSelection;
    }


    public static class UnitSelection {
        private String unitId;
        /**
         * Not derived from selectedExerciseIds; this class keeps the number and the set apart, so
         * callers must keep them in step.
         */
        private int selectedExerciseNum;
        private int selectedExerciseTime;
        /**
         * Both sets start as empty HashSets so callers can add to them at once. The getters return
         * the live sets, so changes made through them change this object, and the setters replace
         * the set, which may leave it null.
         */
        private Set<String> selectedPackageGroupIds = new HashSet<String>();
        private Set<String> selectedExerciseIds = new HashSet<String>();

        /**
         * Prints every field; the order of ids inside each HashSet is unspecified, so two equal
         * selections may print differently.
         */
        @Override
        public String toString() {
            return "UnitSelection{" +
                    "unitId='" + unitId + '\'' +
                    ", selectedExerciseNum=" + selectedExerciseNum +
                    ", selectedExerciseTime=" + selectedExerciseTime +
                    ", selectedPackageGroupIds=" + selectedPackageGroupIds +
                    ", selectedExerciseIds=" + selectedExerciseIds +
                    '}';
        }

        public int getSelectedExerciseTime() {
            return selectedExerciseTime;
        }

        public void setSelectedExerciseTime(int selectedExerciseTime) {
            this.selectedExerciseTime = selectedExerciseTime;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public int getSelectedExerciseNum() {
            return selectedExerciseNum;
        }

        public void setSelectedExerciseNum(int selectedExerciseNum) {
            this.selectedExerciseNum = selectedExerciseNum;
        }

        public Set<String> getSelectedPackageGroupIds() {
            return selectedPackageGroupIds;
        }

        public void setSelectedPackageGroupIds(Set<String> selectedPackageGroupIds) {
            this.selectedPackageGroupIds = selectedPackageGroupIds;
        }

        public Set<String> getSelectedExerciseIds() {
            return selectedExerciseIds;
        }

        public void setSelectedExerciseIds(Set<String> selectedExerciseIds) {
            this.selectedExerciseIds = selectedExerciseIds;
        }
    }
}
