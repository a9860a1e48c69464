/*
 * Contract for stored objects that can report their own identifier of type T.
 */
package com.alvivel.axt.ext.lib.storage;

public interface Persistable<T> {
    T getId();
}
