/*
 * Holds one generic share payload: a type, text, image and page URLs, mini-program id and path,
 * and optional per-channel data. isValidForShare uses the per-channel data when it is present, and
 * otherwise checks the top-level fields through the static isDataValidForShare. Callers can also
 * invoke isDataValidForShare directly and pass a scene. The title, content, iconUrl, pageIndex and
 * wxMiniAppPath fields are never checked for validity.
 */
package com.alvivel.android.library.model.share;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 通用分享数据结构
 */
public class CommShareData implements Serializable {

    private static final long serialVersionUID = -6208716939862916827L;

    /**
     * string [webPage/image/wxMiniApp]
     */
    private String    type;
    /**
     * string
     */
    private String    title;
    /**
     * string
     */
    private String    content;
    /**
     * string
     */
    private String    imageUrl;
    /**
     * string
     */
    private String    url;
    /**
     * string
     */
    private String    iconUrl;
    /**
     * string
     */
    private String    pageIndex;
    /**
     * string
     */
    private String    wxMiniAppId;
    /**
     * string
     */
    private String    wxMiniAppPath;

    /**
     * shareChannelData
     */
    private ShareChannelData channelData;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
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

    public void setChannelData(ShareChannelData channelData) {
        this.channelData = channelData;
    }

    /**
     * The result comes from one of two sources and is never combined.
     */
    public boolean isValidForShare() {
        if (null == channelData) {
            // The scene is passed as null here, so a wxMiniApp payload only needs a non-empty
            // wxMiniAppId to pass.
            return isDataValidForShare(type, null, url, imageUrl, wxMiniAppId);
        } else {
            // Once channelData is set, the top-level type and URLs are ignored entirely, even if
            // they are filled in.
            return channelData.isValidForShare();
        }
    }

    public static boolean isDataValidForShare(String type, String scene, String url, String imageUrl,
                                              String wxMiniAppId) {
        // An empty or null type is treated like webPage, so only the url is required.
        if (TextUtils.isEmpty(type)) {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
        } else {
            // Matching is case-sensitive because a String switch uses equals, so "WebPage" falls
            // to default and fails.
            switch (type) {
                case "webPage":
                    if (TextUtils.isEmpty(url)) {
                        return false;
                    }
                    break;
                case "image":
                    if (TextUtils.isEmpty(imageUrl)) {
                        return false;
                    }
                    break;
                case "wxMiniApp":
                    // When a scene is given, wxMiniApp passes only for "wechatSession" in any case
                    // with a non-empty id. For example, scene "WECHATSESSION" with id "x" passes,
                    // while scene "qq" fails even when an id is present.
                    if (!TextUtils.isEmpty(scene)) {
                        if ("wechatSession".equalsIgnoreCase(scene)) {
                            if (TextUtils.isEmpty(wxMiniAppId)) {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    } else {
                        if (TextUtils.isEmpty(wxMiniAppId)) {
                            return false;
                        }
                    }
                    break;
                default:
                    // Any type string other than the three listed is rejected.
                    return false;
            }
        }
        return true;
    }
}
