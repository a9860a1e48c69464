package com.lanvatia.aiengine;

/**
 * Receives the results of an eval, whichever engine ({@link EvalSwitcher}) runs it.
 */
interface EvalSwitcherCallback {
    void onResult(EvalResult result);
}
