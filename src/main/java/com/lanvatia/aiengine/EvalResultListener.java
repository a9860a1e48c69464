package com.lanvatia.aiengine;

/**
 * Receives the messages of an eval, by kind. Calls come from the engine's threads.
 */
public interface EvalResultListener {

    void onEvalResult(String sessionId, EvalResult result);

    void onError(String sessionId, EvalResult result);

    void onBinResult(String sessionId, EvalResult result);

    void onVad(String sessionId, EvalResult result);

    void onSoundIntensity(String sessionId, EvalResult result);

    void onOther(String sessionId, EvalResult result);
}
