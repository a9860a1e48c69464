/*
 * Shared base for the app's persisted models: each subclass supplies an id through getId, and the
 * base uses that id for equality, hashing and a check of whether the record has a numeric server
 * id. Models whose id is null fall back to object identity. It also picks the smallest available
 * photo URL from a map keyed by size.
 */
package com.alvivel.axt.model;

import android.content.Context;

import com.alvivel.android.utils.strings.Validator;
import com.alvivel.axt.AxtApplication;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public abstract class BaseModel<T> implements Persistable<T>, Serializable {

    public static final String ID_NAME = "id";
    private static final String ORIGIN = "origin";

    private static final String KEY_60X60 = "60x60";
    private static final String KEY_120X120 = "120x120";
    private static final String KEY_180X180 = "180x180";

    private static final long serialVersionUID = -310136194658352517L;

    protected static Context getApplicationContext() {
        return AxtApplication.getContext();
    }

    protected static Context getContext() {
        return AxtApplication.getContext();
    }

    @Override
    public abstract T getId();

    /**
     * True for any Integer id, and for a String id only when Validator.isNumber accepts it; a null
     * id or any other id type gives false.
     */
    public boolean isServerExist() {
        T id = getId();
        if (id == null) {
            return false;
        } else if (id instanceof Integer) {
            return true;
        } else if (id instanceof String) {
            return Validator.isNumber((String) id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null id falls back to identity hashing, matching equals, so unsaved models stay
        // distinct.
        if (getId() == null) {
            return super.hashCode();
        } else {
            // The class name is mixed in alongside the id, mirroring the exact-class check in
            // equals.
            return new HashCodeBuilder(137, 331).append(getId()).append(getClass().toString()).hashCode();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (getId() == null) {
            return super.equals(obj);
        } else {
            if (obj == null || !obj.getClass().equals(getClass()))
                return false;
            BaseModel<?> that = (BaseModel<?>) obj;
            return this.getId().equals(that.getId());
        }
    }

    public String getMinPhoto(Map<String, String> imageUrlMap) {
        return getPhoto(imageUrlMap, KEY_60X60, KEY_120X120, KEY_180X180, ORIGIN);
    }

    private String getPhoto(Map<String, String> imageUrlMap, String... sizeStrings) {
        if (imageUrlMap == null) {
            return null;
        }

        // Sizes are tried smallest first; the first key present wins, even if it maps to null.
        for (String size : sizeStrings) {
            if (imageUrlMap.containsKey(size)) {
                return imageUrlMap.get(size);
            }
        }

        return imageUrlMap.get(KEY_120X120);
    }
}
