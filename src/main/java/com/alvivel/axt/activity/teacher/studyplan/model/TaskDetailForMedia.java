/*
 * Media task detail whose resources carry an entity id, taken from the JSON key id, along with an
 * album id and a media album held in extraData and returned by getMediaAlbum.
 */
package com.alvivel.axt.activity.teacher.studyplan.model;

import com.alvivel.axt.mediacontent.model.MediaAlbum;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * media类型任务
 */
public class TaskDetailForMedia extends TaskDetail {

    /**
     * 资源列表
     */
    private List<Resource> resources;

    public List<Resource> getResources() {
        return resources;
    }

    public class Resource {

        @SerializedName("id")
        private String entityId;

        private String albumId;

        private MediaAlbum extraData;

        public String getEntityId() {
            return entityId;
        }

        public MediaAlbum getMediaAlbum() {
            return extraData;
        }
    }


}
