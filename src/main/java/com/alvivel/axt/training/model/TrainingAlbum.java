/*
 * Holds one training album: its id, names and instructions in two languages, cover and background
 * image paths, a business config id, resource and read counters, and its videos. It is a plain
 * model with getters and setters and no logic, so any field can come back null or zero when the
 * source data leaves it out.
 */
package com.alvivel.axt.training.model;

import com.alvivel.axt.service.retrofitservice.model.BasePlainModel;

import java.util.List;

/**
 * Extends BasePlainModel, so anything that base class adds to every model applies here too.
 */
public class TrainingAlbum extends BasePlainModel {

    private String uuid;

    /**
     * Names and instructions come in cn/en pairs, and each pair is read and set separately;
     * nothing here picks one language over the other.
     */
    private String cnName;
    private String enName;

    private String cnInstruction;
    private String enInstruction;

    private String coverPath;

    private String businessConfigUuid;

    /**
     * Read and written only through getBackgroundPath and setBackgroundPath, whose names differ
     * from this field's name.
     */
    private String smallBackgroundPath;

    /**
     * Plain ints default to 0 when not set, so 0 cannot be told apart from a missing value.
     */
    private int resourceCount;

    private int readCount;

    /**
     * Not initialised, so getVideoList returns null until setVideoList is called; the getter hands
     * back the stored list itself, not a copy.
     */
    private List<TrainingVideo> videoList;


    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getCnInstruction() {
        return cnInstruction;
    }

    public void setCnInstruction(String cnInstruction) {
        this.cnInstruction = cnInstruction;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getEnInstruction() {
        return enInstruction;
    }

    public void setEnInstruction(String enInstruction) {
        this.enInstruction = enInstruction;
    }

    public String getBusinessConfigUuid() {
        return businessConfigUuid;
    }

    public void setBusinessConfigUuid(String businessConfigUuid) {
        this.businessConfigUuid = businessConfigUuid;
    }

    public String getBackgroundPath() {
        return smallBackgroundPath;
    }

    public void setBackgroundPath(String smallBackgroundPath) {
        this.smallBackgroundPath = smallBackgroundPath;
    }

    public int getResourceCount() {
        return resourceCount;
    }

    public void setResourceCount(int resourceCount) {
        this.resourceCount = resourceCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public List<TrainingVideo> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<TrainingVideo> videoList) {
        this.videoList = videoList;
    }
}
