package com.lanvatia.aiengine.inner;

/**
 * What {@link Vad} hands back while audio is fed.
 */
public interface VadCallback {

    /**
     * Audio to evaluate: the input as is, or only the voiced parts when the VAD strips silence.
     */
    void onVadResult(byte[] data, int size);

    void onSoundIntensity(float soundIntensity);

    /**
     * The VAD state after a feed (0 no voice yet, 1 speaking, 2 speech ended) and the loudness of
     * the fed audio.
     */
    void onVadStateAndSoundIntensity(int vadState, float soundIntensity);
}
