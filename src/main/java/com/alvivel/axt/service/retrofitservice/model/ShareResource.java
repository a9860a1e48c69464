/*
 * Holds one shared chat card as a plain serializable bean with no logic. Every field has a getter
 * and a setter, and all start unset (null, or 0 for type).
 */
package com.alvivel.axt.service.retrofitservice.model;

import java.io.Serializable;

/**
 * A card shared into a chat: a homework, a student report or a web page.
 */
public class ShareResource implements Serializable {
    /**
     * The kind of card as a number. Nothing in this class ties a value to a kind or checks it
     * against the id fields, so any mix of ids may be set on any type.
     */
    private int type;

    private String title;

    private String content;

    private String icon;

    /**
     * Stored as given; its form is not checked here.
     */
    private String url;

    /**
     * The ids are kept as strings and any of them may be null, since nothing requires a card to
     * carry a particular one.
     */
    private String clazzId;

    private String homeworkId;

    private String passportId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getClazzId() {
        return clazzId;
    }

    public void setClazzId(String clazzId) {
        this.clazzId = clazzId;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }
}
