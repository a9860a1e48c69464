/*
 * Extends HelperError for JSON:API error bodies. The constructor parses the stored error content
 * with Morpheus, and the code, detail and meta getters read the first entry of its errors list.
 * When the body is empty or fails to parse, jsonApiObject stays null and those getters return
 * null, where the base class returns an empty string for code and detail.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import at.rags.morpheus.Error;
import at.rags.morpheus.JsonApiObject;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.logger.LogUtil;
import com.alvivel.axt.AxtApplication;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class HelperError2 extends HelperError {
    private JsonApiObject jsonApiObject;

    public HelperError2(Exception exception) {
        super(exception);
        if (StringUtils.isNotEmpty(this.getContent())) {
            try {
                jsonApiObject = AxtApplication.getMorpheus().parse(this.getContent());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.e("errorContent is null or empty");
        }
    }

    @Override
    public String getErrorCode() {
        return getJsonApiFirstErrorCode();
    }

    @Override
    public String getErrorDetail() {
        return getJsonApiFirstErrorDetail();
    }

    public String getJsonApiFirstErrorCode() {
        String first = null;
        // Only index 0 is read; any later errors in the list are ignored by this getter.
        List<Error> errorList = jsonApiObject != null ? jsonApiObject.getErrors() : null;
        if (!CollectionUtil.isEmpty(errorList)) {
            first = errorList.get(0).getCode();
        }
        return first;
    }

    public String getJsonApiFirstErrorDetail() {
        String first = null;
        List<Error> errorList = jsonApiObject != null ? jsonApiObject.getErrors() : null;
        if (!CollectionUtil.isEmpty(errorList)) {
            first = errorList.get(0).getDetail();
        }
        return first;
    }

    public JsonApiObject getJsonApiObject() {
        return jsonApiObject;
    }

    public List<Error> getJsonApiErrors() {
        return jsonApiObject == null ? null : jsonApiObject.getErrors();
    }

    @Override
    public Map<String, Object> getErrorMeta() {
        List<Error> errorList = jsonApiObject != null ? jsonApiObject.getErrors() : null;
        if (!CollectionUtil.isEmpty(errorList)) {
            // Replaces the base class's Gson string map with the first error's meta, so values may
            // be objects other than strings; with no errors it returns null.
            return errorList.get(0).getMeta();
        }
        return null;
    }
}
