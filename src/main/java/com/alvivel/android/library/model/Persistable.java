/*
 * Anything that exposes an id of type T; the models here use String.
 */
package com.alvivel.android.library.model;

public interface Persistable<T> {
    T getId();
}
