/*
 * Single-method callback that receives one value; HelperCallback implements it.
 */
package com.alvivel.android.library.helper;

public interface HelperInnerCallback<T> {
    void call(T t);
}
