/*
 * Base JSON model shared by student types. It holds identity, names and an avatar, and chooses one
 * name to show.
 */
package com.alvivel.axt.teacher.model;

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;

import org.apache.commons.lang3.StringUtils;

public abstract class BaseStudent extends BaseJsonModel {

    protected String id;

    protected String uuid;

    protected String englishName;

    protected String chineseName;

    protected String avatar;

    private static final String KEY_60X60 = "60x60";
    private static final String KEY_120X120 = "120x120";
    private static final String KEY_180X180 = "180x180";
    private static final String ORIGIN = "origin";

    public String getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getChineseName() {
        return chineseName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * A name counts as missing when it is blank, including whitespace only. The Chinese name wins,
     * then the English one, else an empty string, so callers never get null. For example,
     * chineseName "  " with englishName "Tom" gives "Tom".
     */
    public String getDisplayName() {
        if (StringUtils.isNotBlank(chineseName)) {
            return chineseName;
        }

        if (StringUtils.isNotBlank(englishName)) {
            return englishName;
        }

        return StringUtils.EMPTY;
    }
}
