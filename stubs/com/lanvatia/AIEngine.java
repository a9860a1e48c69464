// Stand-in for the JNI class of the speech engine's native library (lib "aiengine"), which is a
// host part and is not available here. Each native function is plain Java and answers the way the
// library answers when it cannot do the work: a null handle (0) or a negative return code, which
// the wrapping code turns into its errors (e.g. Engine.create fails with the error of CommonSdk).
package com.lanvatia;

/**
 * The native engine: engine handles, options, VAD and audio encoder. Handles are longs, 0 meaning
 * none; return codes are 0 for success and negative for failure (aiengine_opt returns the output
 * length on success).
 */
public class AIEngine {

    public static final int AIENGINE_OPT_GET_VERSION = 1;
    public static final int AIENGINE_OPT_GET_MODULES = 2;
    public static final int AIENGINE_OPT_GET_SERIAL_NUMBER = 6;
    public static final int AIENGINE_OPT_GET_MAC_ADDR = 8;
    public static final int AIENGINE_OPT_SET_GLOBAL_CFG = 9;
    public static final int AIENGINE_OPT_SET_VERSION_WRAP = 10;

    /**
     * Result messages of an eval: type 1 text (JSON), 2 binary, 3 vad, 4 sound intensity.
     */
    public interface aiengine_callback {
        int run(byte[] id, int type, byte[] data, int size);
    }

    public interface aiengine_vad_callback {
        void run(byte[] data, int size);
    }

    public interface aiengine_audioenc_callback {
        void run(byte[] data, int dataCnt, byte[] cache, int cacheSize);
    }

    /** Not available without the native library. */
    private static final int ERR_NO_NATIVE = -1;

    private AIEngine() {
    }

    public static long aiengine_new(String cfg, Object context) {
        return 0;
    }

    public static int aiengine_delete(long engine) {
        return ERR_NO_NATIVE;
    }

    public static int aiengine_start(long engine, String param, byte[] id, aiengine_callback callback, Object context) {
        return ERR_NO_NATIVE;
    }

    public static int aiengine_feed(long engine, byte[] data, int size) {
        return ERR_NO_NATIVE;
    }

    public static int aiengine_stop(long engine) {
        return ERR_NO_NATIVE;
    }

    public static int aiengine_cancel(long engine) {
        return ERR_NO_NATIVE;
    }

    public static int aiengine_opt(long engine, int opt, byte[] data, int size) {
        return ERR_NO_NATIVE;
    }

    public static int aiengine_get_device_id(byte[] deviceId, Object context) {
        return ERR_NO_NATIVE;
    }

    /** 1 when the library has a VAD. */
    public static int aiengine_use_vad() {
        return 0;
    }

    public static long aiengine_vad_new(String cfg) {
        return 0;
    }

    public static int aiengine_vad_start(long vad, String param) {
        return ERR_NO_NATIVE;
    }

    public static int aiengine_vad_feed(long vad, byte[] data, int size) {
        return ERR_NO_NATIVE;
    }

    public static int aiengine_vad_spit(long vad, aiengine_vad_callback callback) {
        return ERR_NO_NATIVE;
    }

    public static int aiengine_vad_is_strip(long vad) {
        return 0;
    }

    public static int aiengine_vad_stop(long vad) {
        return ERR_NO_NATIVE;
    }

    public static int aiengine_vad_reset(long vad) {
        return ERR_NO_NATIVE;
    }

    public static int aiengine_vad_delete(long vad) {
        return ERR_NO_NATIVE;
    }

    /** Loudness of 16-bit PCM; 0 without the library. */
    public static float aiengine_sound_intensity(byte[] data, int size) {
        return 0f;
    }

    public static long aiengine_audioenc_new(String cfg, aiengine_audioenc_callback callback) {
        return 0;
    }

    public static int aiengine_audioenc_start(long enc, String cfg) {
        return ERR_NO_NATIVE;
    }

    public static int aiengine_audioenc_encode(long enc, byte[] data, int size) {
        return ERR_NO_NATIVE;
    }

    public static int aiengine_audioenc_stop(long enc) {
        return ERR_NO_NATIVE;
    }

    public static int aiengine_audioenc_delete(long enc) {
        return ERR_NO_NATIVE;
    }
}
