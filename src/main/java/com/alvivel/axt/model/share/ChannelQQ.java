package com.alvivel.axt.model.share;

import android.text.TextUtils;

/**
 * What a web page asks to share to QQ. type is "webPage" when the page gives none.
 */
public class ChannelQQ {
    private String type;

    private String title;

    private String content;

    private String url;

    private String imageUrl;

    private String iconUrl;

    private String pageIndex;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    /**
     * A page share needs a url; an image share needs an image.
     */
    public boolean isValidForShare() {
        return !TextUtils.isEmpty(url) || !TextUtils.isEmpty(imageUrl);
    }
}
