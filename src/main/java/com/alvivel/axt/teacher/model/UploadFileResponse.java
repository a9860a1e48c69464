package com.alvivel.axt.teacher.model;

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;

/**
 * The stored file the upload server made of an uploaded icon.
 */
public class UploadFileResponse extends BaseJsonModel {

    private String id;

    public String getId() {
        return id;
    }
}
