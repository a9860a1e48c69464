package com.alvivel.axt.ext.lib.callback;

/**
 * Called when task has a parameter has not result
 *
 * @param <T>
 */
public interface ParameterCallback<T> {
    /**
     * Consumes t and returns nothing.
     */
    void call(T t);
}
