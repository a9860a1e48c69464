package com.alvivel.axt.model;

/**
 * The answer to removing a unit from a study plan: which lists need reloading.
 */
public class DeleteStudyPlanUnit {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private boolean refreshCourseList;

        private boolean returnPlanList;

        public boolean isRefreshCourseList() {
            return refreshCourseList;
        }

        public boolean isReturnPlanList() {
            return returnPlanList;
        }
    }
}
