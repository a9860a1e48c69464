package com.lanvatia.aiengine;

/**
 * Receives the results of a {@link CloudEval}.
 */
interface CloudEvalCallback {
    void onResult(EvalResult result);
}
