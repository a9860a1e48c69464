/*
 * Holds what a screen passes to CenterShowShare for one share. Every field starts null and is
 * filled through its setter, and nothing here checks that any field was set.
 */
package com.alvivel.android.centershow.share;

/**
 * What a screen hands to {@link CenterShowShare}: the work to share, the mini program page url,
 * the cover, and the texts and avatar drawn on the share poster.
 */
public class ShareData {

    /**
     * Id of the work being shared.
     */
    private String workId;

    /**
     * Url of the mini program page that the shared card opens.
     */
    private String shareUrl;

    private String shareImageUrl;

    /**
     * shareImageTiTle and shareImageExtra are drawn on the share poster together with shareName
     * and the avatar loaded from avatarUrl.
     */
    private String shareImageTiTle;

    private String shareImageExtra;

    private String shareName;

    private String avatarUrl;

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public String getShareImageTiTle() {
        return shareImageTiTle;
    }

    public void setShareImageTiTle(String shareImageTiTle) {
        this.shareImageTiTle = shareImageTiTle;
    }

    public String getShareImageExtra() {
        return shareImageExtra;
    }

    public void setShareImageExtra(String shareImageExtra) {
        this.shareImageExtra = shareImageExtra;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
