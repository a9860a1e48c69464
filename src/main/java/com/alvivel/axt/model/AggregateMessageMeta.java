/*
 * Carries the payload of an aggregate message, stored through AggregateMessage's meta field: the
 * display text plus a class id, class name, class icon and report URL. The FIELD_ constants give
 * the JSON keys used by the SerializedName annotations.
 */
package com.alvivel.axt.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AggregateMessageMeta implements Serializable {
    public static final String FIELD_CLAZZ_ICON = "clazz_icon";
    public static final String FIELD_CLAZZ_ID = "clazz_id";
    public static final String FIELD_CLAZZ_NAME = "clazz_name";
    public static final String FIELD_REPORT_URL = "report_url";
    public static final String FIELD_CONTENT = "content";
    /**
     * FIELD_CONTENT equals the field name, and content is the only field here without a
     * SerializedName annotation.
     */
    private String content;

    @SerializedName(FIELD_CLAZZ_ID)
    private String clazzId;

    @SerializedName(FIELD_CLAZZ_ICON)
    private Icon clazzIcon;

    @SerializedName(FIELD_CLAZZ_NAME)
    private String clazzName;

    @SerializedName(FIELD_REPORT_URL)
    private String reportUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getClazzId() {
        return clazzId;
    }

    public void setClazzId(String clazzId) {
        this.clazzId = clazzId;
    }

    public Icon getClazzIcon() {
        return clazzIcon;
    }

    public void setClazzIcon(Icon clazzIcon) {
        this.clazzIcon = clazzIcon;
    }

    public String getClazzName() {
        return clazzName;
    }

    public void setClazzName(String clazzName) {
        this.clazzName = clazzName;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }
}
