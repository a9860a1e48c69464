package com.alvivel.android.commonlib.operation.model;

import java.io.Serializable;

/**
 * One entry of the operations' custom list (getCustomList): a titled item with an image and the
 * link it opens.
 */
public class CustomItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String imageUrl;
    private String linkUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
