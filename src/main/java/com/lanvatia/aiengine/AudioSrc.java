package com.lanvatia.aiengine;

/**
 * Where an eval's audio comes from: the caller feeds it ({@link OuterFeed}) or the engine records
 * it from the microphone ({@link InnerRecorder}).
 */
public abstract class AudioSrc {

    /**
     * The caller pushes PCM through Engine.feed().
     */
    public static class OuterFeed extends AudioSrc {
    }

    /**
     * The engine records PCM with the given parameters until Engine.stop().
     */
    public static class InnerRecorder extends AudioSrc {

        public final RecordParam recordParam = new RecordParam();
    }

    public static class RecordParam {
        /**
         * Bytes per sample: 1 or 2 (16 bit).
         */
        public int sampleBytes = 2;
        public int sampleRate = 16000;
        /**
         * 1 mono, 2 stereo.
         */
        public int channel = 1;
    }
}
