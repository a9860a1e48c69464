// Stand-in for the SingSound speech evaluation SDK (com.xs.SingEngine), which no registry serves.
// The scoring engine and its cloud are a host this machine does not have: the configuration is
// built and kept, creating or starting an evaluation ends in onEnd with an "engine not available"
// code, and playback of a saved recording is done with android.media.MediaPlayer.
package com.xs;

import android.content.Context;
import android.media.MediaPlayer;

import com.constraint.CoreProvideTypeEnum;
import com.constraint.ResultBody;
import com.xs.impl.EvalReturnRequestIdCallback;
import com.xs.impl.OnRealTimeResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class SingEngine {
    /** Code sent in onEnd when no scoring engine can be reached. */
    private static final int ERROR_ENGINE_NOT_AVAILABLE = 1;
    private static final String MESSAGE_ENGINE_NOT_AVAILABLE = "speech evaluation engine is not available";

    private final Context context;
    private OnRealTimeResultListener listener;
    private EvalReturnRequestIdCallback requestIdCallback;
    private CoreProvideTypeEnum serverType = CoreProvideTypeEnum.CLOUD;
    private JSONObject newCfg;
    private JSONObject startCfg;
    private String warrantId;
    private long expireAt;
    private int logEnable;
    private boolean openVad;
    private String vadResource;
    private String lastWavPath;
    private MediaPlayer player;

    private SingEngine(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SingEngine newInstance(Context context) {
        return new SingEngine(context);
    }

    public void setListener(OnRealTimeResultListener listener) {
        this.listener = listener;
    }

    public void setEvalReturnRequestIdCallback(EvalReturnRequestIdCallback callback) {
        this.requestIdCallback = callback;
    }

    public void setServerType(CoreProvideTypeEnum type) {
        this.serverType = type;
    }

    public JSONObject buildInitJson(String appKey, String secretKey) throws JSONException {
        JSONObject init = new JSONObject();
        init.put("appKey", appKey);
        init.put("secretKey", secretKey);
        return init;
    }

    /** The start configuration: the user, the recorded audio's format and the scoring request. */
    public JSONObject buildStartJson(String userId, JSONObject request) throws JSONException {
        JSONObject app = new JSONObject();
        app.put("userId", userId);
        JSONObject audio = new JSONObject();
        audio.put("audioType", "wav");
        audio.put("channel", 1);
        audio.put("sampleBytes", 2);
        audio.put("sampleRate", 16000);
        JSONObject start = new JSONObject();
        start.put("coreProvideType", serverType.name().toLowerCase());
        start.put("app", app);
        start.put("audio", audio);
        start.put("request", request);
        return start;
    }

    public void setNewCfg(JSONObject cfg) {
        this.newCfg = cfg;
    }

    public void setStartCfg(JSONObject cfg) {
        this.startCfg = cfg;
    }

    public void setAuthInfo(String warrantId, long expireAt) {
        this.warrantId = warrantId;
        this.expireAt = expireAt;
    }

    public void setLogEnable(int enable) {
        this.logEnable = enable;
    }

    public void switchLog(boolean writeLog, boolean printLog) {
        this.logEnable = writeLog || printLog ? 1 : 0;
    }

    public void setOpenVad(boolean open, String resource) {
        this.openVad = open;
        this.vadResource = resource;
    }

    /** The engine cannot be created without the scoring service. */
    public void createEngine() {
        reportNotAvailable();
    }

    public void start() {
        reportNotAvailable();
    }

    public void startWithCustomAudio() {
        reportNotAvailable();
    }

    public void startWithPCM(String path) {
        reportNotAvailable();
    }

    /** Audio fed while no evaluation runs is dropped. */
    public void ssoundFeedWithCustomAudio(byte[] data, int size) {
    }

    public void stop() {
    }

    public void stopWithCustomAudio() {
    }

    public void cancel() {
    }

    public void cancelWithCustomAudio() {
    }

    /** Plays the last evaluation's recording; there is none until an evaluation has run. */
    public void playback() {
        if (lastWavPath != null) {
            playback(lastWavPath);
        }
    }

    /** Plays a saved recording; a bare file name is looked up in the recordings folder. */
    public void playback(String wavPath) {
        File file = new File(wavPath);
        if (!file.isAbsolute()) {
            file = new File(getWavPath(), wavPath);
        }
        stopPlayer();
        try {
            MediaPlayer mp = new MediaPlayer();
            player = mp;
            mp.setDataSource(file.getAbsolutePath());
            mp.setOnCompletionListener(done -> {
                stopPlayer();
                if (listener != null) {
                    listener.onPlayCompeleted();
                }
            });
            mp.prepare();
            mp.start();
        } catch (Exception e) {
            stopPlayer();
        }
    }

    public void deleteSafe() {
        stopPlayer();
        listener = null;
        requestIdCallback = null;
    }

    public String getVersionName() {
        return "stand-in";
    }

    /** The folder the engine keeps its recordings in. */
    public String getWavPath() {
        return new File(context.getFilesDir(), "singsound_record").getAbsolutePath();
    }

    private void reportNotAvailable() {
        if (listener != null) {
            listener.onEnd(new ResultBody(ERROR_ENGINE_NOT_AVAILABLE, MESSAGE_ENGINE_NOT_AVAILABLE));
        }
    }

    private void stopPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
