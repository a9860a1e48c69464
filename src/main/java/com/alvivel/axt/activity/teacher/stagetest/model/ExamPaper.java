/*
 * Holds one exam paper's id, name, status string, preview flag, preview URL and create and update
 * times, and turns the status into a Chinese display label. Being Serializable, it can travel as
 * an Intent or Bundle extra with all of its fields, the timestamps included.
 */
package com.alvivel.axt.activity.teacher.stagetest.model;

import java.io.Serializable;

/**
 * 试卷数据类
 */
public class ExamPaper implements Serializable {

    /**
     * 试卷ID
     */
    private int id;

    /**
     * 试卷名称
     */
    private String name;

    /**
     * 试卷状态
     * 示例值: TESTED, TESTING
     */
    private String status;

    /**
     * 是否可以预览试卷
     */
    private boolean canPreview;

    /**
     * 试卷预览地址
     */
    private String previewUrl;

    /**
     * 试卷创建时间
     */
    private long createTime;

    /**
     * 试卷更新时间
     */
    private long updateTime;

    public ExamPaper() {
    }

    /**
     * Leaves previewUrl null and both timestamps at 0.
     */
    public ExamPaper(int id, String name, String status, boolean canPreview) {
        this.id = id;
        this.name = name;
        this.status = status;
        this.canPreview = canPreview;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isCanPreview() {
        return canPreview;
    }

    public void setCanPreview(boolean canPreview) {
        this.canPreview = canPreview;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * 获取试卷状态显示文本
     */
    public String getStatusText() {
        // A null status throws NullPointerException here; UNTESTED and every unlisted value map to
        // the same label, so a status such as "DRAFT" also shows 未测试.
        switch (status) {
            case "TESTED":
                return "已测试";
            case "TESTING":
                return "测试中";
            case "UNTESTED":
                return "未测试";
            default:
                return "未测试";
        }
    }

    @Override
    public String toString() {
        // Leaves out createTime and updateTime.
        return "ExamPaper{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", status='" + status + '\'' +
                ", canPreview=" + canPreview +
                ", previewUrl='" + previewUrl + '\'' +
                '}';
    }
}
