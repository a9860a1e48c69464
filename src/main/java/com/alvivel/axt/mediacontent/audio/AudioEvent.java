/*
 * Carries one playback state change as an integer code, plus an optional extra value that is only
 * set for errors.
 */
package com.alvivel.axt.mediacontent.audio;

public class AudioEvent {

    public static final int PREPARED   = 0;     // 正在准备，播放前
    public static final int STARTED    = 1;     // 正在播放，已经解除准备
    public static final int PAUSED     = 2;     // 暂停状态
    public static final int ONPRE      = 3;
    public static final int ONNEXT     = 4;
    public static final int COMPLETED  = 5;     // 播放完毕
    public static final int ERROR      = 6;     // 播放错误
    public static final int IDLE       = -1;

    private int code;
    /**
     * Stays -1 unless the two-argument constructor is used, so a caller should read it only for
     * ERROR events.
     */
    private int errorExtra = -1;

    public AudioEvent(int state) {
        this.code = state;
    }

    public AudioEvent(int state, int errorExtra) {
        this.code = state;
        this.errorExtra = errorExtra;
    }

    public int getCode() {
        return code;
    }

    public int getErrorExtra() {
        return errorExtra;
    }
}
