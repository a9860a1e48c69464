/*
 * Homework task detail whose resource list holds one address per resource, read through getUrl.
 */
package com.alvivel.axt.activity.teacher.studyplan.model;

import java.util.List;

/**
 * 布置作业类型
 */
public class TaskDetailForHomeWork extends TaskDetail {

    /**
     * 资源列表
     */
    private List<Resource> resources;

    public List<Resource> getResources() {
        return resources;
    }

    public class Resource {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
