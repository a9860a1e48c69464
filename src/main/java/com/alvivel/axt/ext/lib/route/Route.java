/*
 * Builds URLs for routeable classes and entities. Instance URLs point at one object by id, while
 * collection and resource URLs point at a class's path. An optional context list of (class, id)
 * pairs prefixes owner segments. enableHttps and disableHttps switch the protocol setting.
 */
package com.alvivel.axt.ext.lib.route;

import com.alvivel.axt.ext.lib.storage.Persistable;

import java.util.List;
import java.util.Map;

public interface Route {
    /**
     * Marker id compared by identity. A context entry holding it contributes only its class's path
     * with no id segment, and no real id can equal it.
     */
    Object ID_NONE = new Object();

    <E extends Persistable & Routeable> String getInstanceUrl(E entity);

    <E extends Persistable & Routeable> String getInstanceUrl(E entity, List<Map.Entry<Class<? extends Routeable>, Object>> context);

    String getInstanceUrl(Class<? extends Routeable> clazz, Object id);

    String getInstanceUrl(Class<? extends Routeable> clazz, Object id, List<Map.Entry<Class<? extends Routeable>, Object>> context);

    String getCollectionUrl(Class<? extends Routeable> clazz);

    String getCollectionUrl(Class<? extends Routeable> clazz, List<Map.Entry<Class<? extends Routeable>, Object>> context);

    String getResourceUrl(Class<? extends Routeable> clazz);

    String getResourceUrl(Class<? extends Routeable> clazz, List<Map.Entry<Class<? extends Routeable>, Object>> context);

    void enableHttps();

    void disableHttps();

}
