/*
 * Callback for failures on a routeable class, given either with or without the id involved.
 */
package com.alvivel.axt.ext.lib.storage;

import com.alvivel.axt.ext.lib.route.Routeable;

public interface StorageExceptionHandler {

    void handle(Exception e, Class< ? extends Routeable> clazz);

    void handle(Exception e, Class< ? extends Routeable> clazz, Object id);
}
