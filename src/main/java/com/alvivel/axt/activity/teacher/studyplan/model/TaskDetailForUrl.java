/*
 * Task detail whose resources each have a uuid and nested video data, of which getUrl reads only
 * the address.
 */
package com.alvivel.axt.activity.teacher.studyplan.model;

import java.util.List;

public class TaskDetailForUrl extends TaskDetail {

    /**
     * 资源列表
     */
    private List<TaskDetailForUrl.Resource> resources;

    public List<Resource> getResources() {
        return resources;
    }

    public class Resource {

        private String uuid;

        private TaskDetailForUrl.Resource.UrlVideo extraData;

        public String getUuid() {
            return uuid;
        }

        /**
         * Returns the address from the nested video data, or null when that data is absent.
         */
        public String getUrl() {
            if (extraData != null) {
                return extraData.url;
            }
            return null;
        }

        /**
         * Holds the video's name, size, format, uuid and tags alongside its address.
         */
        class UrlVideo {
            private String name;
            private String url;
            private String size;
            private String format;
            private String uuid;
            private List<String> tags;


        }
    }

}
