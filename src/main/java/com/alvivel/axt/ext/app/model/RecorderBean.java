package com.alvivel.axt.ext.app.model;

/**
 * A finished voice recording: its length in seconds and the file it was written to (the audio
 * package's RecorderBean).
 */
public class RecorderBean extends com.alvivel.axt.mediacontent.audio.model.RecorderBean {

    public RecorderBean(float time, String filePath) {
        super(time, filePath);
    }
}
