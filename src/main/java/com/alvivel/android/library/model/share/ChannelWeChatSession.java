package com.alvivel.android.library.model.share;

import java.io.Serializable;

/**
 * What to share to a WeChat chat: the share type, texts, page url and images.
 */
public class ChannelWeChatSession implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private String title;
    private String content;
    private String url;
    private String imageUrl;
    private String iconUrl;
    private String wxMiniAppId;
    private String wxMiniAppPath;
    private int wxMiniAppEnv;

    /**
     * Whether there is something to share: an image url for the "image" type, otherwise the
     * page url.
     */
    public boolean isValidForShare() {
        if ("image".equals(type)) {
            return imageUrl != null && imageUrl.length() > 0;
        }
        return url != null && url.length() > 0;
    }

    /** "webPage", "image" or "wxMiniApp". */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /** The mini program's original id. */
    public String getWxMiniAppId() {
        return wxMiniAppId;
    }

    public void setWxMiniAppId(String wxMiniAppId) {
        this.wxMiniAppId = wxMiniAppId;
    }

    public String getWxMiniAppPath() {
        return wxMiniAppPath;
    }

    public void setWxMiniAppPath(String wxMiniAppPath) {
        this.wxMiniAppPath = wxMiniAppPath;
    }

    /** The mini program's version to open, as the share API numbers it (see WxMiniProgram). */
    public int getWxMiniAppEnv() {
        return wxMiniAppEnv;
    }

    public void setWxMiniAppEnv(int wxMiniAppEnv) {
        this.wxMiniAppEnv = wxMiniAppEnv;
    }
}
