/*
 * Scores a recorded PCM file against a reference sentence using SingEngine in cloud mode. init
 * creates the engine with credentials from string resources, and start builds a sentence-scoring
 * config, posts onStart and feeds the file. The engine then calls back: onResult turns the
 * response into a score through ScoreParser, and onEnd with a non-zero code reports failure. Every
 * listener call is posted to the main thread. Only the most recent listener passed to start is
 * kept, and deleteSafe releases the engine.
 */
package com.alvivel.android.dubbing.starshow.score;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alvivel.android.dubbing.R;
import com.constraint.CoreProvideTypeEnum;
import com.constraint.ResultBody;
import com.xs.SingEngine;
import com.xs.impl.OnRealTimeResultListener;

import org.json.JSONObject;

public class ScoreEngine implements OnRealTimeResultListener {
    /**
     * Stays null if SingEngine.newInstance throws during init; start then fails inside its try
     * block and reports onFail.
     */
    private SingEngine mSingEngine = null;
    /**
     * Bound to the main looper so listener callbacks reach the UI thread whatever thread the
     * engine calls back on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    public interface OnScoreResultListener {
        void onStart();
        void onSuccess(int score);
        void onFail();
    }
    /**
     * Any exception during set-up is only printed, so the returned engine may be unusable and
     * gives no sign of it until start.
     */
    public static ScoreEngine init(Context context) {
          ScoreEngine engine = new ScoreEngine();
          engine.initEngine(context);
          return engine;
    }

    /**
     * Overwritten by every start call, so results from an earlier run that arrive late go to the
     * newest listener.
     */
    private OnScoreResultListener onScoreResultListener;

    private ScoreEngine() {
    }

    private void initEngine(Context context) {
        try {
            mSingEngine = SingEngine.newInstance(context);
            mSingEngine.setListener(this);
            mSingEngine.setServerType(CoreProvideTypeEnum.CLOUD);
            JSONObject sslobj = mSingEngine.buildInitJson(context.getString(R.string.ss_key), context.getString(R.string.ss_secret));
            mSingEngine.setNewCfg(sslobj);
            mSingEngine.createEngine();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start(String scoreText, String localPath, OnScoreResultListener onScoreResultListener) {
        try {
            this.onScoreResultListener = onScoreResultListener;
            JSONObject startCfgParams = new JSONObject();
            startCfgParams.put("coreType", "en.sent.score");
            startCfgParams.put("refText", scoreText);
            startCfgParams.put("rank", 100);
            startCfgParams.put("symbol", 1);
            startCfgParams.put("feedback", false);
            startCfgParams.put("typeThres", 2);
            JSONObject newStartCfg = mSingEngine.buildStartJson("guest", startCfgParams);
            // Overrides the audio section that buildStartJson produced; if that section is
            // missing, getJSONObject throws and the catch reports onFail.
            newStartCfg.getJSONObject("audio")
                    .put("compress", "raw")
                    .put("sampleRate", 44100);
            mSingEngine.setStartCfg(newStartCfg);
            // onStart is queued before the file is handed to the engine, so on the main thread it
            // runs ahead of any result posted later.
            if (null != onScoreResultListener)
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onScoreResultListener.onStart();
                    }
                });
            mSingEngine.startWithPCM(localPath);
        } catch (Exception e) {
            // Also covers a failed init, because calling a method on the null engine throws here.
            if (null != onScoreResultListener)
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onScoreResultListener.onFail();
                    }
                });
            e.printStackTrace();
        }
    }

    public void deleteSafe() {
        if (null != mSingEngine)
            mSingEngine.deleteSafe();
    }

    /**
     * This and the other empty callbacks are not used; only onResult and onEnd reach the score
     * listener.
     */
    @Override
    public void onBegin() {

    }

    @Override
    public void onRealTimeEval(JSONObject jsonObject) {

    }

    @Override
    public void onRecordingBuffer(byte[] bytes, int i) {

    }

    @Override
    public void onUpdateVolume(int i) {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onResult(JSONObject jsonObject) {
        // Parsed on the engine's callback thread; the final copy is what the posted Runnable
        // delivers.
        final int score = ScoreParser.parseScore(jsonObject);
        if (null != onScoreResultListener)
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onScoreResultListener.onSuccess(score);
                }
            });
    }

    @Override
    public void onEnd(ResultBody resultBody) {
        // A result code of 0 counts as success and posts nothing; any other code posts onFail, but
        // only when a listener is set.
        if (0 != resultBody.getCode() && null != onScoreResultListener)
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onScoreResultListener.onFail();
                }
            });
    }

    @Override
    public void onPlayCompeleted() {

    }

    @Override
    public void onFrontVadTimeOut() {

    }

    @Override
    public void onBackVadTimeOut() {

    }

    @Override
    public void onRecordStop() {

    }

    @Override
    public void onRecordLengthOut() {

    }
}
