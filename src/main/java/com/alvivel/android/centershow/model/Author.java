/*
 * Describes the author of a work, read from JSON; WorkUnit holds one in its author field.
 */
package com.alvivel.android.centershow.model;

import com.alvivel.android.library.model.BaseJsonModel;

/**
 * 作品作者
 */
public class Author extends BaseJsonModel {

    private static final long serialVersionUID = 6183120474652791740L;

    /**
     * The getId override below returns this field, so callers that use the base type's getId get
     * this value.
     */
    private String id;

    private String uuid;

    private String englishName;

    private String minPhoto;

    private String gender;

    @Override
    public String getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getMinPhoto() {
        return minPhoto;
    }

    public String getGender() {
        return gender;
    }
}
