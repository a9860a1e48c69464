/*
 * Task detail plus a list of resources whose URLs get the saved access token appended as a token
 * query parameter.
 */
package com.alvivel.axt.activity.teacher.studyplan.model;

import android.net.Uri;

import com.alvivel.android.alo7jwt.JWTHandler;

import java.util.List;
import java.util.Map;

public class TaskDetailPreview extends TaskDetail {
    private List<Resource> resources;
    public List<Resource> getResources() {
        return this.resources;
    }

    public void setResources(List<Resource> resources) {
        this.resources = resources;
    }

    public class Resource {
        private Map<String, String> extraData;

        public void setExtraData(Map<String, String> extraData) {
            this.extraData = extraData;
        }


        /**
         * Rebuilds the URL on each call, so it carries the token saved at that moment; null when
         * no extra data is set or it has no url key.
         */
        public String getUrl() {
            if(this.extraData != null && this.extraData.containsKey("url")) {
                Uri.Builder builder = Uri.parse(this.extraData.get("url")).buildUpon();
                builder.appendQueryParameter("token", JWTHandler.getSavedAccessToken());
                return builder.build().toString();
            }

            return null;
        }
    }
}
