/*
 * Holds one error entry of an API answer: id, status and code as strings, a readable title and
 * detail, and a meta map of extra values. Each field has a plain getter and setter, and nothing is
 * checked or derived.
 */
package com.alvivel.android.library.model;

import java.io.Serializable;
import java.util.Map;

/**
 * One entry of the "errors" array of an API error answer.
 */
public class ApiError implements Serializable {

    /**
     * A fixed serial version, so serialized instances stay readable as long as the fields keep
     * their shape.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String status;
    private String code;
    private String title;
    private String detail;
    /**
     * Values are untyped, so callers must cast each value they read.
     */
    private Map<String, Object> meta;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public Map<String, Object> getMeta() {
        return meta;
    }

    public void setMeta(Map<String, Object> meta) {
        this.meta = meta;
    }
}
