/*
 * Picks one avatar URL from a map keyed by size. Each getter passes its own preference order to
 * getPhoto, which returns the value of the first key present, as text.
 */
package com.alvivel.axt.model;

/**
 * This class is for the avatar of user.
 *
 */
public class Icon extends DataMap {
    public static final String KEY_60X60 = "60x60";
    public static final String KEY_120X120 = "120x120";
    public static final String KEY_180X180 = "180x180";
    public static final String ORIGIN = "origin";


    public String getMinPhoto() {
        return getPhoto(KEY_60X60, KEY_120X120, KEY_180X180, ORIGIN);
    }

    public String getPhoto120x120() {
        return getPhoto(KEY_120X120, KEY_180X180, KEY_60X60, ORIGIN);
    }

    /**
     * Returns the value of the first key present, or "" when that value is null. With none of the
     * keys present it falls back to the 120x120 entry, or "" if that is absent too. For example,
     * keys 60x60 then 120x120 with only 120x120 set yields the 120x120 URL.
     */
    public String getPhoto(String... keys) {
        for (String key : keys) {
            if (containsKey(key)) {
                Object photo = get(key);
                return photo != null ? photo.toString() : "";
            }
        }
        Object photo = get(KEY_120X120);
        return photo != null ? photo.toString() : "";
    }
}
