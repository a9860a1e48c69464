package com.alvivel.axt.ext.lib.storage;

/**
 * Transform value string to target type.
 */
public interface TypeTransformer<T> {
    /**
     * Receives the JSON value's getAsString result, so it suits primitive JSON values.
     */
    T transform(String value);
}
