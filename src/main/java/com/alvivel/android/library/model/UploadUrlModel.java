package com.alvivel.android.library.model;

import java.io.Serializable;

/**
 * Where to upload a file: the signed upload url, the content type to send with it, and the
 * storage key the file will have.
 */
public class UploadUrlModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String uploadUrl;
    private String contentType;
    private String key;

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
