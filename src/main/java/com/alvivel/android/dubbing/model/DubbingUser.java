package com.alvivel.android.dubbing.model;

import com.alvivel.android.library.model.BaseJsonModel;

/**
 * The author of a dubbing work.
 */
public class DubbingUser extends BaseJsonModel {

    private static final long serialVersionUID = 4920136381127781903L;

    private String id;

    private String name;

    private String avatarUrl;

    /**
     * Url of the decoration frame drawn around the avatar; may be empty.
     */
    private String avatarBox;

    /**
     * "F" or "M".
     */
    private String gender;

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getAvatarBox() {
        return avatarBox;
    }

    public String getGender() {
        return gender;
    }
}
