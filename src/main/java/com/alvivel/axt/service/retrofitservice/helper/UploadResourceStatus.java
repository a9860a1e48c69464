/*
 * Callback pair for an upload: success gets the resource list, failure gets a HelperError.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.model.Resource;

import java.util.List;

public interface UploadResourceStatus {
    void uploadSuccsess(List<Resource> resourcelist);

    void uploadError(HelperError error);
}
