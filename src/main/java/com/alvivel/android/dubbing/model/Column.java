package com.alvivel.android.dubbing.model;

import com.alvivel.android.library.model.BaseJsonModel;

/**
 * A column (tab) of the dubbing center; it groups albums and videos.
 */
public class Column extends BaseJsonModel {

    private static final long serialVersionUID = -3108794402619547792L;

    private String id;

    private String name;

    private String picUrl;

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
