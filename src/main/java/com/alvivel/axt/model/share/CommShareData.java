/*
 * Holds the content of one share request (type, title, text, icon, image, link, mini-program id
 * and path, page index) and decides whether it can be shared. Most setters return the object so
 * calls can be chained, while the page index and mini-program setters return void. When
 * per-channel data is attached, validity is decided entirely by ShareChannelData. Otherwise the
 * root fields go through the public static rule isDataValidForShare, with no channel type.
 */
package com.alvivel.axt.model.share;

import java.io.Serializable;

public class CommShareData implements Serializable {

    private static final long serialVersionUID = -6208716939862916827L;
    private String pageIndex;
    private String type;
    private String title;
    private String content;
    private String iconUrl;
    private String imageUrl;
    private String url;
    private String wxMiniAppId;
    private String wxMiniAppPath;
    private ShareChannelData channelData;

    public String getType() {
        return type;
    }

    public CommShareData setType(String type) {
        this.type = type;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public CommShareData setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public CommShareData setContent(String content) {
        this.content = content;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public CommShareData setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public CommShareData setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public CommShareData setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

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

    public ShareChannelData getChannelData() {
        return channelData;
    }

    public CommShareData setChannelData(ShareChannelData channelData) {
        this.channelData = channelData;
        return this;
    }

    /**
     * The root fields are ignored whenever channelData is set, so a root "webPage" with a url is
     * still invalid if every channel is invalid.
     */
    public boolean isValidForShare() {
        return channelData == null ? isDataValidForShare(this.type, null, this.url, this.imageUrl,
                this.wxMiniAppId) : channelData.isValidForShare();
    }

    /**
     * The channel type is a parameter so the rule can judge one target channel. Null means no
     * channel, and then the type alone picks which field must be non-empty.
     */
    public static boolean isDataValidForShare(String commonRootType, String channelType,
            String commonRootUrl, String commImage, String wxMiniAppId) {
        // Without a type only a url is needed, so a bare link with a null type counts as
        // shareable.
        if (commonRootType == null || commonRootType.length() == 0) {
            return commonRootUrl != null && commonRootUrl.length() > 0;
        }
        // The type match is case-sensitive, unlike the channel match below, so "Image" falls to
        // default and returns false.
        switch (commonRootType) {
            case "wxMiniApp":
                // With a channel given, a mini-program share is valid only for "wechatSession"
                // (case ignored) and a non-empty app id; "wechatMoment" returns false even with an
                // id.
                if (channelType != null && channelType.length() > 0) {
                    if (channelType.equalsIgnoreCase("wechatSession")) {
                        return wxMiniAppId != null && wxMiniAppId.length() > 0;
                    }
                    return false;
                } else {
                    return wxMiniAppId != null && wxMiniAppId.length() > 0;
                }
            case "image":
                return commImage != null && commImage.length() > 0;
            case "webPage":
                return commonRootUrl != null && commonRootUrl.length() > 0;
            default:
                return false;
        }
    }
}
