package com.alvivel.android.alo7jwt.model;

import java.io.Serializable;

/**
 * The body of the call that sets a user's real photo: the uploaded photo's url.
 */
public class UserRealPhotoInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String realPhotoUrl;

    public UserRealPhotoInfo() {
    }

    public UserRealPhotoInfo(String realPhotoUrl) {
        this.realPhotoUrl = realPhotoUrl;
    }

    public String getRealPhotoUrl() {
        return realPhotoUrl;
    }

    public void setRealPhotoUrl(String realPhotoUrl) {
        this.realPhotoUrl = realPhotoUrl;
    }
}
