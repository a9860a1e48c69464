/*
 * Extends the recording parameters with one uploadUrl string, exposed only through a getter.
 */
package com.alvivel.android.jsvideorecording.model;

public class UploadParam extends RecordingParam {
    private String uploadUrl;

    public String getUploadUrl() {
        return uploadUrl;
    }
}
