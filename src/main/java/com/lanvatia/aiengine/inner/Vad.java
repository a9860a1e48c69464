/*
 * Wraps a native voice-activity detector from AIEngine. vadNew creates one handle per instance,
 * and vadStart begins a session and stamps the caller's VadContext with a fresh token. vadFeed
 * runs audio through the detector, and vadStop or vadReset end the session. Feed, stop and reset
 * act only when the context carries the current token, so a context from an ended session just has
 * its audio passed through unchanged. vadDelete frees the handle, after which vadNew may create
 * another.
 */
package com.lanvatia.aiengine.inner;

import com.lanvatia.AIEngine;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class Vad {

    private static final AtomicInteger _INC = new AtomicInteger(0);

    /**
     * Native handle; 0 means none was created or it has been deleted.
     */
    private volatile long mVad = 0L;

    /**
     * Token of the running session; 0 means no session is active.
     */
    private volatile long mToken = 0L;

    public Vad() {
    }

    public void vadNew(JSONObject cfg) {
        AILog.i("aiengine", "Vad.vadNew(): cfg = " + cfg);
        if (1 != AIEngine.aiengine_use_vad()) {
            AILog.i("aiengine", "Vad.vadNew(): use vad != 1");
            return;
        }
        final JSONObject vadCfg = cfg.optJSONObject("vad");
        if (null == vadCfg) {
            AILog.i("aiengine", "Vad.vadNew(): no vad json node, don't new vad");
            return;
        }
        // Defaults to enabled when the key is absent; vadStart separately requires "vadEnable".
        int enable = vadCfg.optInt("enable", 1);
        if (0 == enable) {
            AILog.i("aiengine", "Vad.vadNew(): vad enable == 0");
            return;
        }
        String vadRes = JsonUtil.getAndCheckStr(vadCfg, "res");
        if (null == vadRes || vadRes.isEmpty()) {
            AILog.i("aiengine", "Vad.vadNew(): vad res is null");
            return;
        }
        // Keeps one native handle per instance; a later call cannot replace it until vadDelete
        // zeroes it.
        if (0 != mVad) {
            AILog.i("aiengine", "Vad.vadNew(): mVad is not 0, no need new vad");
            return;
        }
        mVad = AIEngine.aiengine_vad_new(vadCfg.toString());
        if (0 != mVad) {
            AILog.i("aiengine", "Vad.vadNew(): vad new success");
        } else {
            AILog.i("aiengine", "Vad.vadNew(): vad new fail, result = " + mVad);
        }
    }

    public synchronized void vadStart(JSONObject cfg, VadContext vadCtx) {
    	if(vadCtx == null) {
    		AILog.i("aiengine", "Vad.vadStart(): context is null");
    		return;
    	}
    	
        // Set before any VAD check so vadFeed can still report sound intensity when no detector
        // runs.
        int soundIntensityEnable = JsonUtil.getAndCheckInt(cfg, "soundIntensityEnable", 0);
        vadCtx.setSoundIntensityEnable(0 != soundIntensityEnable);
    	
        if (0 == mVad) {
            AILog.i("aiengine", "Vad.vadStart(): no vad");
            return;
        }
        // One session at a time: a start while a token is set is ignored, and the context keeps
        // whatever token it had.
        if (0 != mToken) {
            AILog.i("aiengine", "Vad.vadStart(): vad mToken != 0 " + mToken);
            return;
        }
        JSONObject vadCfg = cfg.optJSONObject("vad");
        if (null == vadCfg) {
            AILog.i("aiengine", "Vad.vadStart(): no vad json node, don't start vad");
            return;
        }
        // optInt gives 0 for a missing key, so the session starts only if "vadEnable" is present
        // and nonzero.
        int vadEnable = vadCfg.optInt("vadEnable");
        if (0 == vadEnable) {
            AILog.i("aiengine", "Vad.vadStart(): vad enable == 0");
            return;
        }
        // Skips VAD if cfg has no "audio" node.
        JSONObject audioCfg = cfg.optJSONObject("audio");
        if (null == audioCfg) {
            AILog.i("aiengine", "Vad.vadStart(): no audio json node, don't start vad");
            return;
        }
        String audioType = JsonUtil.getAndCheckStr(audioCfg, "audioType");
        if (!"wav".equals(audioType)) {
            AILog.i("aiengine", "Vad.vadStart(): audioType isn't wav, don't start vad");
            return;
        }
        AILog.i("aiengine", "Vad.vadStart(): vad need start");
        int result = AIEngine.aiengine_vad_start(mVad, cfg.toString());
        if (0 != result) {
            AILog.i("aiengine", "Vad.vadStart(): vad start fail result = " + result);
            return;
        }
        // The token is assigned only after the native start succeeds, so a failed start leaves the
        // context unable to match.
        mToken = generateToken();
        vadCtx.setTokenId(mToken);
    }

    public void vadFeed(byte[] audioData, int audioSize, VadContext vadCtx) {
    	
    	if(vadCtx == null) {
    		AILog.i("aiengine", "Vad.vadFeed(): context is null");
    		return;
    	}
    	
        final VadCallback callback = vadCtx.getCallback();
        boolean soundIntensityEnable = vadCtx.soundIntensityEnable();
        
    	
        // Pass-through path: the audio reaches the callback untouched, and intensity is computed
        // only if the context enabled it.
        if (0 == mVad || tokenNotMatch(vadCtx.getTokenId())) {
            AILog.i("aiengine", "Vad.vadFeed(): no vad or vad not start or token not match, mVad = " + mVad + ", context = " + vadCtx + ", mToken = " + mToken);
            if(callback != null) {
            	callback.onVadResult(audioData, audioSize);
            }

            if(null != audioData && audioSize > 0 && soundIntensityEnable) {
            	float soundIntensity = AIEngine.aiengine_sound_intensity(audioData, audioSize);
            	if(callback != null) {
            		callback.onSoundIntensity(soundIntensity);
            	}
            }
            return;
        }

        // In strip mode the raw chunk is withheld and only segments handed out by
        // aiengine_vad_spit reach onVadResult; otherwise the raw chunk is forwarded here and spit
        // output is ignored.
        final boolean isStrip = (0 != AIEngine.aiengine_vad_is_strip(mVad));
        if (!isStrip && null != callback) {
        	callback.onVadResult(audioData, audioSize);
        }

        if(null != audioData && audioSize > 0) {
        	// On this path intensity is computed whatever the context's flag, and before the feed,
        	// from the raw chunk.
        	float soundIntensity = AIEngine.aiengine_sound_intensity(audioData, audioSize);
        	
	        int feedResult = AIEngine.aiengine_vad_feed(mVad, audioData, audioSize);
	        if (0 != feedResult) {
	            AILog.e("aiengine", "Vad.vadFeed(): vad feed fail");
	            // A failed feed skips both the spit and the state callback for this chunk.
	            return;
	        }
	
	        int vadResult = AIEngine.aiengine_vad_spit(mVad, (data, size) -> {
	            AILog.i("aiengine", "Vad.vadFeed(): aiengine_vad_spit callback, isStrip = " + isStrip + ", spitSize = " + size);
	            if (!isStrip || null == data || size <= 0 || null == callback) {
	                return;
	            }
	
	            callback.onVadResult(data, size);
	        });
	        // The value returned by aiengine_vad_spit is reported as the VAD state.
	        if(callback != null) {
	        	callback.onVadStateAndSoundIntensity(vadResult, soundIntensity);
	        }
        }
    }

    public void vadStop(VadContext vadCtx) {
    	if(vadCtx == null) {
    		AILog.i("aiengine", "Vad.vadStop(): context is null");
    		return;
    	}
    	
    	final VadCallback callback = vadCtx.getCallback();
    	
        if (0 != mVad && !tokenNotMatch(vadCtx.getTokenId())) {
            int stopResult = AIEngine.aiengine_vad_stop(mVad);
            if (0 != stopResult) {
                AILog.e("aiengine", "Vad.vadStop(): vad stop fail, result = " + stopResult);
            }

            // In strip mode, segments still held after stop are drained to the callback before the
            // reset discards them.
            if (AIEngine.aiengine_vad_is_strip(mVad) != 0) {
                AIEngine.aiengine_vad_spit(mVad, (data, size) -> {
                    if (null == data || size <= 0 || null == callback) {
                        return;
                    }
                    callback.onVadResult(data, size);
                });
            }

            AIEngine.aiengine_vad_reset(mVad);
            // Clearing the token makes later feeds with this context pass audio straight through.
            mToken = 0L;
        }
    }

    public void vadReset(VadContext vadCtx) {
    	if(vadCtx == null) {
    		AILog.i("aiengine", "Vad.vadCancel(): context is null");
    		return;
    	}
    	
        // Works like vadStop but without draining, so audio still held in strip mode is not
        // delivered; failures are only logged.
        if (0 != mVad && !tokenNotMatch(vadCtx.getTokenId())) {
        	int stopResult = AIEngine.aiengine_vad_stop(mVad);
        	if(stopResult != 0) {
        		AILog.i("aiengine", "Vad.vadCancel(): vad stop fail, result = " + stopResult);
        	}
            int resetResult = AIEngine.aiengine_vad_reset(mVad);
            if(resetResult != 0) {
            	AILog.i("aiengine", "Vad.vadCancel(): vad reset fail, result = " + resetResult);
            }
            mToken = 0L;
        }
    }

    public void vadDelete() {
        AILog.i("aiengine", "Vad.vadDelete(): vad delete invoke");
        if(0L == mVad) {
        	return;
        }
        AILog.i("aiengine", "Vad.vadDelete(): vad delete start");
        AIEngine.aiengine_vad_delete(mVad);
        // Zeroing both fields lets later calls see no detector and lets vadNew create a new one.
        mVad = 0L;
        mToken = 0L;
        AILog.i("aiengine", "Vad.vadDelete(): vad delete end");
    }

    private static long generateToken() {
        // Seconds times one million plus the counter mod one million: at second 100 with counter 7
        // the token is 100000007.
        return System.currentTimeMillis()/1000 * 1000000 + (_INC.incrementAndGet() % 1000000);
    }

    private boolean tokenNotMatch(long ctxToken) {
        // A context token of 0 never matches, even while mToken is also 0.
        return 0L == ctxToken || ctxToken != mToken;
    }

}
