package com.alvivel.axt.ext.lib.callback;

/**
 * Called when task has a parameter and a result
 *
 * @param <T>
 * @param <E>
 */
public interface ParameterResultCallback<T, E> {
    /**
     * Maps a T to an E.
     */
    E call(T t);
}
