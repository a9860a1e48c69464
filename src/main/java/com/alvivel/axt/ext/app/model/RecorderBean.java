package com.alvivel.axt.ext.app.model;

/**
 * A finished voice recording: its length in seconds and the file it was written to.
 */
public class RecorderBean {

    private final float time;

    private final String filePath;

    public RecorderBean(float time, String filePath) {
        this.time = time;
        this.filePath = filePath;
    }

    public float getTime() {
        return time;
    }

    public String getFilePath() {
        return filePath;
    }
}
