package com.alvivel.axt.ext.lib.callback;

/**
 * Called for process task parameter
 *
 * @param <T>
 */
public interface ProcessCallback<T> {
    /**
     * Returns a value of the same type as its input.
     */
    T call(T t);
}
