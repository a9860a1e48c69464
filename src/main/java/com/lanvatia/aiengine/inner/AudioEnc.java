/*
 * Owns one native audio-encoder handle at a time. Start creates and starts a fresh encoder and
 * swaps it in; feed and stop act on the current handle; delete frees it. Encoded output arrives
 * through the callback given to start. A zero handle means no encoder is live, and feed and stop
 * then only log.
 */
package com.lanvatia.aiengine.inner;

import com.lanvatia.AIEngine;

import org.json.JSONObject;

public class AudioEnc {
    private volatile long mEnc = 0;

    public void audioEncStart(JSONObject audioEncCfg, AudioEncCallback audioEncCallback) throws ErrIdException {
        AILog.i("lanvatia", "AudioEnc.createAudioEnc()");
        long enc = AIEngine.aiengine_audioenc_new("", audioEncCallback::audioEncCallback);
        if (0 == enc) {
            AILog.e("lanvatia", "AudioEnc.audioEncStart(): aiengine_audioenc_new fail");
            throw ErrIdException.e(900018, "aiengine_audioenc_new fail");
        }
        String audioEncCfgStr = audioEncCfg.toString();
        int ret = AIEngine.aiengine_audioenc_start(enc, audioEncCfgStr);
        // On failure the new encoder is freed, and the previous handle, if any, stays in place.
        if (ret != 0) {
            AIEngine.aiengine_audioenc_delete(enc);
            AILog.e("lanvatia", "AudioEnc.audioEncStart(): aiengine_audioenc_start fail, param " + audioEncCfgStr);
            throw ErrIdException.e(900018, "aiengine_audioenc_start fail");
        }
        // The new handle is published before the old one is freed.
        long prev = mEnc;
        mEnc = enc;
        if (0 != prev) {
            AIEngine.aiengine_audioenc_delete(prev);
        }
    }

    public void audioEncFeed(byte[] buf, int len) {
        if (0 == mEnc) {
            AILog.e("lanvatia", "AudioEnc.audioEncFeed(): audioenc not start");
            return;
        }
        AIEngine.aiengine_audioenc_encode(mEnc, buf, len);
    }

    public void audioEncStop() {
        if (0 == mEnc) {
            AILog.e("lanvatia", "AudioEnc.audioEncStop(): audioenc not start");
            return;
        }
        AIEngine.aiengine_audioenc_stop(mEnc);
    }

    public void audioEncDelete() {
        AILog.i("lanvatia", "AudioEnc.audioEncDelete(): invoke");
        if (0 == mEnc) {
            return;
        }
        AIEngine.aiengine_audioenc_delete(mEnc);
        // Reset so that repeated deletes, feeds and stops become no-ops.
        mEnc = 0;
    }
}
