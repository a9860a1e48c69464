/*
 * Library book task detail in which each resource has a uuid and a string map of extra data.
 */
package com.alvivel.axt.activity.teacher.studyplan.model;

import java.util.List;
import java.util.Map;

public class TaskDetailForLibraryBook extends TaskDetail {

    /**
     * 资源列表
     */
    private List<Resource> resources;

    public List<Resource> getResources() {
        return resources;
    }

    public class Resource {

        private String uuid;

        private Map<String, String> extraData;

        public String getUuid() {
            return uuid;
        }

        /**
         * Returns the url entry of extraData, or null when the map is missing or has no such key.
         */
        public String getUrl() {
            if (extraData != null && extraData.containsKey("url")) {
                return extraData.get("url");
            }
            return null;
        }
    }

}
