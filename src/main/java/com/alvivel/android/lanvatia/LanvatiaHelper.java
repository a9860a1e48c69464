/*
 * Drives the Lanvatia evaluation engine. init builds the global and engine JSON config and creates
 * the engine asynchronously, storing it in aiengine only on success. startRecord then opens a 16
 * kHz inner-recorder session with a StartParams and forwards the engine callbacks to a
 * DsrResultListener. stopRecord ends that session and clears the recording flag and listener. The
 * last result's recorded file path is kept for playback. Calls must go init (wait for onSuccess),
 * then startRecord/stopRecord pairs, then destroy.
 */
package com.alvivel.android.lanvatia;

import android.content.Context;
import android.util.Log;

import com.lanvatia.aiengine.AudioSrc;
import com.lanvatia.aiengine.Engine;
import com.lanvatia.aiengine.EvalResult;
import com.lanvatia.aiengine.EvalResultListener;
import com.lanvatia.aiengine.GlobalCfg;
import com.lanvatia.aiengine.RetValue;
import com.lanvatia.aiengine.SdkInfo;
import com.lanvatia.media.AudioPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps one Lanvatia engine and runs at most one recording session at a time, guarded by
 * isRecording.
 */
public class LanvatiaHelper {
    private static final String TAG = "LanvatiaHelper";

    private final Context context;
    private final String userId;
    private boolean isRecording = false; // 是否正在录音
    private Engine aiengine; // Lanvatia 引擎实例
    private DsrResultListener dsrResultListener; // 识别结果监听器
    private AudioPlayer player = new AudioPlayer(); // 音频播放器实例
    private String recFilePath; // 录音文件路径

    /**
     * 构造函数
     *
     * @param context 应用程序上下文
     * @param userId  用户ID
     */
    public LanvatiaHelper(Context context, String userId) {
        // Only the application context is kept, so the helper does not hold on to an Activity
        // passed in.
        this.context = context.getApplicationContext();
        this.userId = userId;
    }

    /**
     * 初始化 Lanvatia 引擎
     *
     * @param listener 初始化结果监听器
     */
    public void init(final InitListener listener) {
        JSONObject globalCfg = new JSONObject();
        try {
            globalCfg.put("readDeviceID", 1); // 启用设备 ID
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 设置全局配置
        Engine.OPT.setGlobalCfg(context, globalCfg);
        // 配置 Lanvatia 引擎参数
        JSONObject cfg = new JSONObject();
        try {
            // 提取必要的资源文件，如 Provision 文件和 VAD 模型文件
            String vadPath = AIEngineHelper.extractResourceOnce(context, "vad.0.13.bin", false);
            String provisionPath = AIEngineHelper.extractResourceOnce(context, "aiengine.provision", false);
            // This file path becomes the output of the "prof" block.
            String logFilePath = AIEngineHelper.getFilesDir(context).getPath() + "/Log.txt";
            cfg.put("appKey", Config.appKey);
            cfg.put("secretKey", "");
            cfg.put("provision", provisionPath);

            // VAD（语音活动检测）配置
            JSONObject vadCfg = new JSONObject();
            vadCfg.put("enable", 1);
            vadCfg.put("res", vadPath);
            cfg.put("vad", vadCfg);

            // 配置性能监控
            JSONObject profCfg = new JSONObject();
            profCfg.put("enable", 1);
            profCfg.put("output", logFilePath);
            cfg.put("prof", profCfg);

            // 设置日志上传策略
            GlobalCfg.setLogUpEnable(false);
            GlobalCfg.setUserId(userId);
            // 获取并打印 SDK 版本信息
            Log.e(TAG, "sdk version:" + SdkInfo.singleton().commonSdkVersion + "-" + SdkInfo.singleton().version);
            // 配置云服务
            JSONObject cloudCfg = new JSONObject();
            cloudCfg.put("enable", 1);
            cloudCfg.put("server", "wss://cloud.lanvatia.com:443");
            cfg.put("cloud", cloudCfg);
        } catch (JSONException e) {
            if (listener != null) {
                listener.onFail(-1, e.getMessage());
            }
            return;
        }
        // 创建 Lanvatia 引擎
        Engine.create(context, cfg, new Engine.CreateCallback() {
            @Override
            public void onSuccess(Engine engine) {
                // The engine is stored before the listener is told, so the listener may call
                // startRecord right away.
                aiengine = engine;
                if (listener != null) {
                    listener.onSuccess(engine);
                }
                Log.d(TAG, "Engine created successfully");
            }

            @Override
            public void onFail(RetValue retValue) {
                if (listener != null) {
                    // On failure aiengine keeps its previous value, which is null on a first init.
                    listener.onFail(retValue.errId, retValue.error);
                }
                Log.e(TAG, "Failed to create engine: " + retValue.error);
            }
        });
    }

    /**
     * 开始录音
     *
     * @param startParams     开始录音参数
     * @param resultListener 识别结果监听器
     */
    public void startRecord(StartParams startParams, DsrResultListener resultListener) {
        // Only params, request and refText are used below. The other values are read from the same
        // request object.
        JSONObject params = startParams.getParam();
        JSONObject request = startParams.getRequest();
        String refText = startParams.getRefText();
        String coreType = startParams.getCoreType();
        Integer rank = startParams.getRank();
        Integer attachAudioUrl = startParams.getAttachAudioUrl();

        // The checks run in order: engine present, not already recording, refText not empty. Each
        // failing check returns before the listener is stored or the engine is touched.
        if (aiengine == null) {
            Log.e(TAG, "Engine is not initialized.");
            if (resultListener != null) {
                resultListener.onError("Engine is not initialized.");
            }
            return;
        }

        // A second start while a session runs is ignored without calling the new listener. The
        // first session's listener stays in place.
        if (isRecording) {
            Log.d(TAG, "Already recording.");
            return;
        }

        // A missing refText makes getRefText return null and passes this check. Only an explicit
        // empty string is rejected.
        if (refText != null && refText.isEmpty()) {
            Log.d(TAG, "Reference text is empty.");
            if (resultListener != null) {
                resultListener.onError("Reference text is empty.");
            }
            return;
        }
        // The listener is stored before starting, so stopRecord can report onStop or a stop error
        // to it.
        this.dsrResultListener = resultListener;
        // 设置录音参数
        try {
            // The request is nested under "request" inside the StartParams' own param object, so
            // reusing a StartParams overwrites that key in place.
            params.put("request", request);
        } catch (JSONException e) {
            Log.e(TAG, "Error setting recording parameters: " + e.getMessage());
            if (resultListener != null) {
                resultListener.onError("Error setting recording parameters: " + e.getMessage());
            }
            return;
        }

        AudioSrc.InnerRecorder innerRecorder = new AudioSrc.InnerRecorder();
        // 2 bytes per sample at 16000 samples per second gives 16-bit audio, 32000 bytes per
        // second of mono sound.
        innerRecorder.recordParam.sampleBytes = 2;
        innerRecorder.recordParam.sampleRate = 16000;
        StringBuilder sessionId = new StringBuilder();
        // 启动引擎
        RetValue retValue = aiengine.start(context, innerRecorder, sessionId, params, new EvalResultListener() {
            @Override
            public void onEvalResult(String sessionId1, EvalResult result) {
                Log.d(TAG, "onEvalResult: " + result.text());
                // recFilePath is only updated when a listener was given. Each result overwrites
                // it, so playback uses the latest recording.
                if(resultListener != null){
                    recFilePath = result.recFilePath();
                    resultListener.onResult(result.text());
                }
            }

            @Override
            public void onError(String sessionId, EvalResult result) {
                // Engine errors are forwarded but isRecording is left as is, so stopRecord is
                // still needed before another startRecord.
                Log.e(TAG, "recordonError: " + result.text());
                if (resultListener != null) {
                    resultListener.onError(result.text());
                }
            }

            @Override
            public void onBinResult(String s, EvalResult evalResult) {

            }

            @Override
            public void onVad(String sessionId1, EvalResult result) {
                Log.d(TAG, "onVad: " + result.text());
                if (resultListener != null) {
                    resultListener.onVad(result.text());
                }
                // Parse the VAD result; the end-of-speech status (2) currently triggers no action
                try {
                    // The VAD text is parsed as JSON. A parse failure is only logged, and the
                    // listener has already received the raw text.
                    JSONObject vadResult = new JSONObject(result.text());
                    if (vadResult.has("vad_status") && vadResult.optInt("vad_status") == 2) {
                        if (isRecording) {
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Error parsing VAD result: " + e.getMessage());
                }
            }

            @Override
            public void onOther(String s, EvalResult evalResult) {

            }

            @Override
            public void onSoundIntensity(String s, EvalResult result) {
                Log.d(TAG, "onSoundIntensity: " + result.text());
                if (resultListener != null) {
                    resultListener.onSoundIntensity(result.text());
                }
            }
        });

        // A non-zero errId means the session did not start. isRecording stays false while the
        // listener remains stored in dsrResultListener.
        if (retValue.errId != 0) {
            Log.e(TAG, "engine start fail" + ", errId:" + retValue.errId + " errInfo:" + retValue.error);
            if (resultListener != null) {
                resultListener.onError("Engine start failed: " + retValue.error);
            }
        } else {
            Log.d(TAG, "start recording");
            isRecording = true;
        }
    }

    /**
     * 停止录音
     */
    public void stopRecord() {
        if (aiengine == null) {
            Log.e(TAG, "Engine is not initialized.");
            return;
        }

        // Calling stop without an active session is a logged no-op, so repeated stop calls do no
        // harm.
        if (!isRecording) {
            Log.d(TAG, "Not recording.");
            return;
        }
        RetValue retValue = aiengine.stop();
        if (retValue.errId != 0) {
            Log.e(TAG, "engine stop fail" + ", errId:" + retValue.errId + " errInfo:" + retValue.error);
            if (dsrResultListener != null) {
                dsrResultListener.onError("Engine stop failed: " + retValue.error);
            }
        } else {
            Log.d(TAG, "stop recording");
            if (dsrResultListener != null) {
                dsrResultListener.onStop();
            }
        }
        // Both fields are reset whatever the stop outcome, so a failed stop still allows a new
        // startRecord. Only stopRecord reads dsrResultListener; engine callbacks use the listener
        // captured in startRecord.
        isRecording = false;
        dsrResultListener = null;
    }

    public void playback() {
        // Does nothing until a result has given a recorded file path.
        if (player != null && recFilePath != null) {
            // Player errors and stop events are ignored; only the start is logged.
            player.play(recFilePath, new AudioPlayer.Listener() {
                @Override
                public void onStarted(AudioPlayer audioPlayer) {
                    Log.d(TAG, "playback started");
                }

                @Override
                public void onError(AudioPlayer audioPlayer, String errInfo) {

                }

                @Override
                public void onStopped(AudioPlayer audioPlayer) {

                }
            });
        }
    }

    /**
     * 销毁引擎实例
     */
    public void destroy() {
        // After destroy, aiengine is null, so recording calls report the engine as not initialized
        // until init succeeds again.
        if (aiengine != null) {
            aiengine.destroy();
            aiengine = null;
        }
    }

    /**
     * 初始化监听器接口
     */
    public interface InitListener {
        void onSuccess(Engine engine);

        void onFail(int errId, String error);
    }

    /**
     * 识别结果监听器
     */
    public interface DsrResultListener {
        void onResult(String result);

        void onVad(String vadResult);

        void onError(String error);

        void onStop();

        void onSoundIntensity(String result);
    }

    /**
     * 开始录音参数
     */
    public static class StartParams {
        private JSONObject request;
        private JSONObject param;

        /**
         * Builds the start params for a cloud evaluation with sound intensity reports on. The
         * audio object and an "app" block with the signature fields from signResult go into it. If
         * building fails, the error is logged and the partly filled object is kept.
         */
        public StartParams(JSONObject audio, JSONObject request, SignResult signResult) {
            this.request = request;
            JSONObject param = new JSONObject();
            try {
                param.put("coreProvideType", "cloud");
                param.put("soundIntensityEnable", 1);
                param.put("audio", audio);
                JSONObject app = new JSONObject();
                app.put("appKey", signResult.getApplicationId());
                app.put("sig", signResult.getSig());
                app.put("alg", signResult.getAlg());
                app.put("timestamp", signResult.getTimestamp());
                param.put("app", app);
            } catch (Exception e) {
                Log.e(TAG, "Error creating recording parameters: " + e.getMessage());
            }
            this.param = param;
        }

        public JSONObject getParam() {
            return param;
        }

        public JSONObject getRequest() {
            return request;
        }

        /**
         * getString throws for a missing key, which becomes null here. startRecord lets a null
         * refText through.
         */
        public String getRefText() {
            try {
                return request.getString("refText");
            } catch (JSONException e) {
                return null;
            }
        }

        public String getCoreType() {
            try {
                return request.getString("coreType");
            } catch (JSONException e) {
                return null;
            }
        }

        /**
         * A missing, unreadable or zero rank all give 100, and any other value is returned as is,
         * e.g. rank 5 gives 5 and rank 0 gives 100.
         */
        public Integer getRank() {
            try {
                int rank = request.getInt("rank");
                if (rank == 0) {
                    return 100;
                }
                return rank;
            } catch (JSONException e) {
                return 100;
            }
        }

        public Integer getAttachAudioUrl() {
            try {
                // A missing or non-integer value gives null rather than a default.
                return request.getInt("attachAudioUrl");
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
