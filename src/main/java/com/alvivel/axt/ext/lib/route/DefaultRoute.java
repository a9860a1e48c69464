/*
 * Supplies class paths for AbstractRoute. The path is the RouteInfo path when one is given,
 * otherwise a pluralized snake_case form of the class's simple name. Instance URLs add "/id"
 * unless the class is a singleton or the id is null. Both answers are cached per class in static
 * maps shared by every instance.
 */
package com.alvivel.axt.ext.lib.route;

import com.google.common.base.CaseFormat;
import com.google.common.collect.Maps;

import java.util.Map;

import org.jvnet.inflector.Noun;

public class DefaultRoute extends AbstractRoute {

    /**
     * Never cleared. A concurrent first lookup may compute the same value twice, which changes
     * nothing because the result depends only on the class.
     */
    private static Map<Class<? extends Routeable>, String> pathCache = Maps.newConcurrentMap();
    private static Map<Class<? extends Routeable>, Boolean> isSingletonCache = Maps.newConcurrentMap();

    public DefaultRoute(RemoteProperties properties) {
        super(properties);
    }

    @Override
    protected String buildInstanceUrl(Class<? extends Routeable> clazz, Object id) {
        String resourceURL = buildResourceUrl(clazz);
        Boolean isSingleton = isSingletonCache.get(clazz);
        if (isSingleton == null) {
            // classes without RouteInfo are not singletons
            isSingleton = false;
            if (clazz.isAnnotationPresent(RouteInfo.class)) {
                RouteInfo routeInfo = clazz.getAnnotation(RouteInfo.class);

                isSingleton = routeInfo.isSingleton();
            }
            isSingletonCache.put(clazz, isSingleton);
        }
        if (isSingleton || id == null) {
            return resourceURL;
        }
        return resourceURL + "/" + id.toString();
    }

    @Override
    protected String buildResourceUrl(Class<? extends Routeable> clazz) {
        String ret = pathCache.get(clazz);
        if (ret == null) {
            if (clazz.isAnnotationPresent(RouteInfo.class)) {
                RouteInfo routeInfo = clazz.getAnnotation(RouteInfo.class);

                String version = "/v" + routeInfo.version();
                String path = routeInfo.path();
                if (!path.isEmpty()) {
                    ret = "/" + path;
                }
            }
            if (ret == null) {
                ret = "/" + Noun.pluralOf(CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_UNDERSCORE, clazz.getSimpleName()));
            }
            pathCache.put(clazz, ret);
        }

        return ret;
    }

}
