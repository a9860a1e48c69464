/*
 * Dubbing task detail whose resources pair a video id, read from the JSON key id, with dubbing
 * data held in extraData and returned by getDubbingVideo.
 */
package com.alvivel.axt.activity.teacher.studyplan.model;

import com.alvivel.axt.mediacontent.video.dubbing.Dubbing;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 配音类型
 */
public class TaskDetailForDubbing extends TaskDetail {

    /**
     * 资源列表
     */
    private List<Resource> resources;

    public List<Resource> getResources() {
        return resources;
    }

    public class Resource {

        @SerializedName("id")
        private String videoId;

        private Dubbing extraData;

        public String getVideoId() {
            return videoId;
        }

        public Dubbing getDubbingVideo() {
            return extraData;
        }
    }

}
