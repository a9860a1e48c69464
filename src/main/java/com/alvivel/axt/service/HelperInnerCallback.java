/*
 * Single-method callback that receives one result of type T.
 */
package com.alvivel.axt.service;

public interface HelperInnerCallback<T> {
    void call(T result);
}
