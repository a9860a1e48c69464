/*
 * Task detail whose resources each carry a media item. Gson fills entityId from the JSON key id,
 * and getMediaItem returns extraData as the item.
 */
package com.alvivel.axt.activity.teacher.studyplan.model;

import com.alvivel.axt.mediacontent.model.MediaItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskDetailForCommonMedia extends TaskDetail {

    /**
     * 资源列表
     */
    private List<Resource> resources;

    public List<Resource> getResources() {
        return resources;
    }

    public static final class Resource {

        @SerializedName("id")
        private String entityId;

        private MediaItem extraData;

        public String getEntityId() {
            return entityId;
        }

        public MediaItem getMediaItem() {
            return extraData;
        }
    }
}
