/*
 * Abstract base for Morpheus Resource models that are Serializable and have String ids. It adds
 * helpers that pick an image URL out of a photo map keyed by size name. Every helper goes through
 * getPhoto, which tries size keys in a given order and falls back to the "origin" entry.
 */
package com.alvivel.android.library.model;

import at.rags.morpheus.Resource;

import java.io.Serializable;
import java.util.Map;

/**
 *
 *此类写一些继承了MorpheusModel的通用方法
 */
public abstract class BaseModel extends Resource implements Serializable, Persistable<String> {
    private static final long serialVersionUID = 8717866449987075803L;
    private static final String ORIGIN = "origin";
    private static final String KEY_180X180 = "180x180";
    private static final String KEY_120X120 = "120x120";
    private static final String KEY_60X60 = "60x60";

    public String getAvatar60(Map<String, String> photo) {
        return getPhoto(photo, KEY_60X60);
    }

    public String getAvatar120(Map<String, String> photo) {
        return getPhoto(photo, KEY_120X120);
    }

    /**
     * 获取最大的图片
     */
    public String getMaxPhoto(Map<String, String> photo) {
        return getPhoto(photo, ORIGIN, KEY_180X180, KEY_120X120, KEY_60X60);
    }

    /**
     * 获取最小的图片
     */
    public String getMinPhoto(Map<String, String> photo) {
        return getPhoto(photo, KEY_60X60, KEY_120X120, KEY_180X180, ORIGIN);
    }

    /**
     * Returns the value of the first key the map contains; a key that is present but mapped to
     * null still yields null. For example, getMaxPhoto on {"120x120": a, "60x60": b} returns a,
     * and getAvatar60 on {"origin": o} returns o.
     */
    private String getPhoto(Map<String, String> photo, String... keys) {
        // A null map gives null rather than throwing.
        if (photo == null) {
            return null;
        }
        for (String key : keys) {
            if (photo.containsKey(key)) {
                return photo.get(key);
            }
        }
        return photo.get(ORIGIN);
    }

}
