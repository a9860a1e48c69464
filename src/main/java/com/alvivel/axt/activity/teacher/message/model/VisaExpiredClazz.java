package com.alvivel.axt.activity.teacher.message.model;

import java.io.Serializable;

/**
 * A class some of whose students' course passes ran out, as a message of the message centre.
 */
public class VisaExpiredClazz implements Serializable {
    private String clazzId;

    private String clazzName;

    private String createDate;

    private boolean hasRead;

    public String getClazzId() {
        return clazzId;
    }

    public String getClazzName() {
        return clazzName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public boolean hasRead() {
        return hasRead;
    }
}
