package com.alvivel.axt.ext.lib.callback;

/**
 * Called when task has a result
 *
 * @param <T>
 */
public interface ResultCallback<T> {
    /**
     * Takes no input and produces a T.
     */
    T call();
}
