package com.alvivel.axt.model;

/**
 * Models exposing an identifier of type T.
 */
public interface Persistable<T> {
    /**
     * @return the id of model
     */
    T getId();
}
