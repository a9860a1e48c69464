/*
 * Has no setters or constructor, so its fields are filled only by a reflective JSON parser; when
 * the body has no errors key, the list is null.
 */
package com.alvivel.record.axt.bean;

import java.util.List;

/**
 * Error body of a failed upload: {"errors":[{"code":"..."}]}.
 */
public class UploadErrorResponse {

    private List<ErrorItem> errors;

    public List<ErrorItem> getErrors() {
        return errors;
    }

    public static class ErrorItem {

        private String code;

        public String getCode() {
            return code;
        }
    }
}
