package com.alvivel.axt.model.share;

import android.text.TextUtils;

/**
 * What a web page asks to share to a WeChat chat: a page, an image or a mini program. type is "webPage" when the page gives none.
 */
public class ChannelWeChatSession {
    private String type;

    private String title;

    private String content;

    private String url;

    private String imageUrl;

    private String iconUrl;

    private String pageIndex;

    private String wxMiniAppId;

    private String wxMiniAppPath;

    private int wxMiniAppEnv;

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

    public String getWxMiniAppId() {
        return wxMiniAppId;
    }

    public String getWxMiniAppPath() {
        return wxMiniAppPath;
    }

    public int getWxMiniAppEnv() {
        return wxMiniAppEnv;
    }

    /**
     * A page or mini program share needs a url; an image share needs an image.
     */
    public boolean isValidForShare() {
        return !TextUtils.isEmpty(url) || !TextUtils.isEmpty(imageUrl);
    }
}
