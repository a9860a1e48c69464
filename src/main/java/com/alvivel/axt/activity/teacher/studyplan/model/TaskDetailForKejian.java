package com.alvivel.axt.activity.teacher.studyplan.model;

import java.util.List;

/**
 * A courseware (kejian) task of a study plan with its resources. publishStatus 2 means published.
 */
public class TaskDetailForKejian extends TaskDetail {
    private List<Resource> resources;

    public List<Resource> getResources() {
        return resources;
    }

    public static class Resource {
        private String url;

        private List<String> unitIds;

        public String getUrl() {
            return url;
        }

        public List<String> getUnitIds() {
            return unitIds;
        }
    }
}
