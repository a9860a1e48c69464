/*
 * Looks up one entity by class and id, typed as both persistable and routeable.
 */
package com.alvivel.axt.ext.lib.storage;

import com.alvivel.axt.ext.lib.route.Routeable;

public interface PersistableFetcher {

    <E extends Persistable & Routeable> E get(Class<E> clazz, Object id);

}
