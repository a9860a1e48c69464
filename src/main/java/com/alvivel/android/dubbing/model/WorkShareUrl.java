/*
 * Maps the work share endpoint's answer: the link is read as getMeta().getShareUrl(), while the id
 * comes from the top level, not from Meta.
 */
package com.alvivel.android.dubbing.model;

import com.alvivel.android.library.model.BaseJsonModel;

import java.io.Serializable;

/**
 * Answer of the work share endpoint; the link is in the meta part.
 */
public class WorkShareUrl extends BaseJsonModel {

    private static final long serialVersionUID = -1225360271630471893L;

    private String id;

    private Meta meta;

    @Override
    public String getId() {
        return id;
    }

    public Meta getMeta() {
        return meta;
    }

    /**
     * Meta is its own class, so it declares Serializable and its own serialVersionUID itself.
     */
    public static class Meta implements Serializable {

        private static final long serialVersionUID = 5093457165403126633L;

        private String shareUrl;

        public String getShareUrl() {
            return shareUrl;
        }
    }
}
