package com.lanvatia.aiengine.inner;

/**
 * The state one evaluation keeps with the shared {@link Vad}: its callback, the token of its VAD
 * session (0 when it has none) and whether it wants loudness callbacks.
 */
public class VadContext {

    private volatile VadCallback callback;
    private volatile long tokenId = 0L;
    private volatile boolean soundIntensityEnable = false;

    public VadCallback getCallback() {
        return callback;
    }

    public void setCallback(VadCallback callback) {
        this.callback = callback;
    }

    public long getTokenId() {
        return tokenId;
    }

    public void setTokenId(long tokenId) {
        this.tokenId = tokenId;
    }

    public boolean soundIntensityEnable() {
        return soundIntensityEnable;
    }

    public void setSoundIntensityEnable(boolean enable) {
        this.soundIntensityEnable = enable;
    }
}
