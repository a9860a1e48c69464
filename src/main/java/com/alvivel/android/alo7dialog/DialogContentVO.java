package com.alvivel.android.alo7dialog;

/**
 * One row of a list dialog: an icon (loaded from iconUrl, with resourceId as placeholder and
 * error image), a main text and a sub text.
 */
public class DialogContentVO {

    private String iconUrl;
    private int resourceId;
    private String mainText;
    private String subText;

    public DialogContentVO() {
    }

    public DialogContentVO(String iconUrl, int resourceId, String mainText, String subText) {
        this.iconUrl = iconUrl;
        this.resourceId = resourceId;
        this.mainText = mainText;
        this.subText = subText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getMainText() {
        return mainText;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }
}
