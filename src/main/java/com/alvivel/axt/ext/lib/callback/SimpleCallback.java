package com.alvivel.axt.ext.lib.callback;

/**
 * Called when execute handler complete
 */
public interface SimpleCallback {
    /**
     * Takes no input and returns nothing.
     */
    void call();
}
