/*
 * Pairs a data value with a flag marking it as local or remote. The flag starts false, meaning
 * remote, until setLocal is called. Both setters return this so they can be chained after
 * construction.
 */
package com.alvivel.axt.service.data;

public class HelperDataWrapper<T> {

    private T data;
    private boolean isLocal;

    public HelperDataWrapper(T data) {
        this.data = data;
    }

    public HelperDataWrapper<T> setLocal() {
        isLocal = true;
        return this;
    }

    public HelperDataWrapper<T> setRemote() {
        isLocal = false;
        return this;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public boolean isRemote() {
        return !isLocal;
    }

    public T getData() {
        return data;
    }
}
