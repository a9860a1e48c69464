package com.alvivel.axt.service.retrofitservice.model;

import java.io.File;
import java.io.Serializable;
import org.apache.commons.lang3.StringUtils;

/**
 * A file of a chat message stored on S3: where it is on the server and on this device, and what it is. type 1 is a thumbnail, 2 the original.
 */
public class S3Resource implements Serializable {
    private int type;

    private String url;

    private String localPath;

    private String localPathOrigin;

    private String fileName;

    private String fileExtension;

    private float fileSize;

    private String duration;

    public void setType(int type) {
        this.type = type;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPathOrigin() {
        return localPathOrigin;
    }

    public void setLocalPathOrigin(String localPathOrigin) {
        this.localPathOrigin = localPathOrigin;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public float getFileSize() {
        return fileSize;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFileSize(float fileSize) {
        this.fileSize = fileSize;
    }

    public String getRemoteUrlString() {
        return url;
    }

    /**
     * Whether the local copy named by localPath is still on this device.
     */
    public boolean isLocalPathExist() {
        return StringUtils.isNotEmpty(localPath) && new File(localPath).exists();
    }
}
