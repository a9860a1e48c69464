/*
 * Turns routeable classes and entities into full URLs by joining an owner context with class paths
 * that a subclass supplies. Every public getter funnels into buildFullUrl. It writes each context
 * entry as a resource or instance segment, appends the target's segment, and prefixes the base
 * that the remote properties give for "/v25". Contexts come either from walking RouteInfo owner
 * links (buildDefaultConext) or from explicit objects or class/id pairs (buildConext). RouteInfo
 * annotations and owner fields are cached statically, so every route instance shares them.
 */
package com.alvivel.axt.ext.lib.route;

import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.axt.ext.lib.storage.Persistable;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.lang.reflect.Field;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;

public abstract class AbstractRoute implements Route {
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractRoute.class);

    /**
     * Shared by all instances and never cleared. Classes without RouteInfo are not stored, so they
     * are checked again on every call.
     */
    private static Map<Class<? extends Routeable>, RouteInfo> routeInfoCache = Maps.newConcurrentMap();
    /**
     * Keyed only by class, so the first owner field cached for a class serves every later lookup
     * for that class.
     */
    private static Map<Class<? extends Routeable>, Field> ownerFieldCache = new ConcurrentHashMap<>();

    /**
     * Holds the base URL data and protocol. buildFullUrl throws while it is null, and enableHttps
     * and disableHttps change it in place.
     */
    private RemoteProperties properties;

    public AbstractRoute(RemoteProperties properties) {
        this.properties = properties;
    }

    /**
     * getDeclaredField searches only the object's own class. A field whose type is Routeable is
     * made accessible and cached; any other field is returned as found. A missing field is
     * rethrown as an unchecked RuntimeException.
     */
    private static Field getOwnerField(Routeable routeable, String fieldName) {
        Class routeableClass = routeable.getClass();
        Field ownerField = ownerFieldCache.get(routeableClass);

        if (ownerField == null) {
            try {
                Class<? extends Routeable> routeableClassType = (Class<? extends Routeable>) routeableClass;

                ownerField = routeableClassType.getDeclaredField(fieldName);
                if (Routeable.class.isAssignableFrom(ownerField.getType())) {
                    ownerField.setAccessible(true);
                    ownerFieldCache.put(routeableClassType, ownerField);
                }
            } catch (NoSuchFieldException e) {
                LOGGER.error("Error on getOwnerField: " + fieldName, e);
                throw new RuntimeException(e);
            }
        }
        return ownerField;
    }

    private static Object getOwner(Class<? extends Routeable> clazz) {
        return getOwner(clazz, null);
    }

    private static Object getOwner(Routeable routeable) {
        return getOwner(routeable.getClass(), routeable);
    }

    /**
     * Finds the owner from the class's RouteInfo. When ownerProperty is set, the owner is that
     * field's value read from the instance; otherwise it is the ownerClass itself, if one was
     * given. ownerProperty takes precedence over ownerClass. Returns null when the class has no
     * RouteInfo or names no owner, which ends the walk in buildDefaultConext.
     */
    private static Object getOwner(Class<? extends Routeable> clazz, Routeable routeable) {
        RouteInfo routeInfo = routeInfoCache.get(clazz);

        if (routeInfo == null && clazz.isAnnotationPresent(RouteInfo.class)) {
            routeInfo = clazz.getAnnotation(RouteInfo.class);
            routeInfoCache.put(clazz, routeInfo);
        }

        Object ownerObject = null;
        if (routeInfo != null) {
            String ownerProperty = routeInfo.ownerProperty();
            Class<? extends Routeable> ownerClass = routeInfo.ownerClass();
            if (!ownerProperty.isEmpty()) {
                Field ownerField = getOwnerField(routeable, ownerProperty);
                try {
                    ownerObject = ownerField.get(routeable);
                } catch (IllegalAccessException e) {
                    // On an access failure the stack trace is printed and the owner stays null, so
                    // the walk stops here.
                    e.printStackTrace();
                }
            } else if (!RouteInfo.DEFAULT.class.isAssignableFrom(ownerClass)) {
                ownerObject = ownerClass;
            }
        }
        return ownerObject;
    }

    /**
     * Walks owner links upward from routeable and adds one (class, id) entry per owner, nearest
     * owner first; routeable itself is not included. Example: a lesson's ownerProperty points to a
     * persisted course with id 7, and the course's RouteInfo names ownerClass School, which has no
     * owner. The result is [(Course, 7), (School, ID_NONE)], and the loop stops because School
     * yields null.
     */
    public static List<Map.Entry<Class<? extends Routeable>, Object>> buildDefaultConext(Routeable routeable) {
        Object next = routeable;
        List<Map.Entry<Class<? extends Routeable>, Object>> context = Lists.newArrayList();
        while (next != null) {
            if (next instanceof Routeable) {
                next = getOwner((Routeable) next);
            } else if (next instanceof Class) {
                // A Class owner has no instance, so the next owner is looked up from the class
                // alone.
                next = getOwner((Class<? extends Routeable>) next);
            }
            if (next != null) {
                Class<? extends Routeable> nextClass = null;
                // An owner given as a class, or one that is not Persistable, keeps ID_NONE, so
                // buildFullUrl writes its collection path instead of an instance path.
                Object nextId = ID_NONE;
                if (next instanceof Routeable) {
                    nextClass = ((Routeable) next).getClass();
                    if (next instanceof Persistable) {
                        nextId = ((Persistable) next).getId();
                    }
                } else if (next instanceof Class) {
                    nextClass = (Class<? extends Routeable>) next;
                }
                AbstractMap.SimpleEntry<Class<? extends Routeable>, Object> entry = new AbstractMap.SimpleEntry<>(nextClass, nextId);
                context.add(entry);
            }
        }
        return context;
    }

    /**
     * Makes one (runtime class, getId()) entry per object, in argument order. An empty call gives
     * an empty list; a null array throws.
     */
    public static <T extends Persistable & Routeable> Collection<Map.Entry<Class<? extends Routeable>, Object>> buildConext(T... objs) {
        if (objs == null) {
            throw new IllegalArgumentException("objects is null");
        }
        Collection<Map.Entry<Class<? extends Routeable>, Object>> context = new LinkedList<>();
        for (T obj : objs) {
            Class<? extends Routeable> clazz = ((Routeable) obj).getClass();
            Object id = obj.getId();
            context.add(new AbstractMap.SimpleEntry<Class<? extends Routeable>, Object>(clazz, id));
        }
        return context;
    }

    /**
     * Reads the arguments as alternating class/id pairs. Example: (A.class, 5, B.class,
     * Route.ID_NONE) gives [(A, 5), (B, ID_NONE)]. Each even-position item must be a Class
     * assignable to Routeable and the count must be even, otherwise IllegalArgumentException is
     * thrown; id values are not checked.
     */
    public static Collection<Map.Entry<Class<? extends Routeable>, Object>> buildConext(Object... objects) {
        if (objects == null) {
            throw new IllegalArgumentException("objects is null");
        }
        int len = objects.length;
        if (len % 2 != 0) {
            throw new IllegalArgumentException("objects length must be even");
        }
        Collection<Map.Entry<Class<? extends Routeable>, Object>> context = new LinkedList<>();
        Map.Entry<Class<? extends Routeable>, Object> curEntry = null;
        for (int i = 0; i < len; i++) {
            Object o = objects[i];
            if (i % 2 == 0) {
                Class<? extends Routeable> tempClazz = null;
                if (o instanceof Class<?> && Routeable.class.isAssignableFrom((Class<?>) o)) {
                    tempClazz = (Class<? extends Routeable>) o;
                }
                if (tempClazz == null) {
                    throw new IllegalArgumentException("need a class Routeable");
                }
                curEntry = new AbstractMap.SimpleEntry<Class<? extends Routeable>, Object>(tempClazz, null);
            } else {
                // An entry is added only once its id, the next argument, is read; the even-length
                // check guarantees that argument exists.
                curEntry.setValue(o);
                context.add(curEntry);
            }
        }
        return context;
    }

    @Override
    public <E extends Persistable & Routeable> String getInstanceUrl(E entity) {
        return getInstanceUrl(entity, buildDefaultConext(entity));
    }

    @Override
    public <E extends Persistable & Routeable> String getInstanceUrl(E entity, List<Map.Entry<Class<? extends Routeable>, Object>> context) {
        return getInstanceUrl((Class<? extends Routeable>) entity.getClass(), entity.getId(), context);
    }


    @Override
    public final String getInstanceUrl(Class<? extends Routeable> clazz, Object id) {
        return getInstanceUrl(clazz, id, null);
    }

    @Override
    public final String getInstanceUrl(Class<? extends Routeable> clazz, Object id, List<Map.Entry<Class<? extends Routeable>, Object>> context) {
        // Always passes "/v25", whatever the class.
        return buildFullUrl("/v25", buildInstanceUrl(clazz, id), context);
    }

    @Override
    public final String getCollectionUrl(Class<? extends Routeable> clazz) {
        return getCollectionUrl(clazz, null);
    }

    @Override
    public final String getCollectionUrl(Class<? extends Routeable> clazz, List<Map.Entry<Class<? extends Routeable>, Object>> context) {
        // Collection and resource URLs are the same string: the class path without an id, under
        // its context.
        return getResourceUrl(clazz, context);
    }

    @Override
    public final String getResourceUrl(Class<? extends Routeable> clazz) {
        return getResourceUrl(clazz, null);
    }

    @Override
    public final String getResourceUrl(Class<? extends Routeable> clazz, List<Map.Entry<Class<? extends Routeable>, Object>> context) {
        return buildFullUrl("/v25", buildResourceUrl(clazz), context);
    }

    /**
     * Prefixes the context entries in list order. An ID_NONE value, compared by identity, gives
     * the class path; any other value, null included, gives the instance path. Example with
     * DefaultRoute: context [(ClazzOfTeacher, 4)] and resourceURL "/x/9" yield base +
     * "/tclazzs/4/x/9". A null or empty context adds no prefix.
     */
    protected String buildFullUrl(String version, String resourceURL, List<Map.Entry<Class<? extends Routeable>, Object>> context) {
        if (properties == null) {
            throw new IllegalArgumentException("properties is required");
        }

        if (context != null) {
            String preContextUrl = "";
            for (Map.Entry<Class<? extends Routeable>, Object> ctx : context) {
                Object id = ctx.getValue();
                if (ID_NONE == id) {
                    preContextUrl += buildResourceUrl(ctx.getKey());
                } else {
                    preContextUrl += buildInstanceUrl(ctx.getKey(), id);
                }
            }
            resourceURL = preContextUrl + resourceURL;
        }
        return properties.toUrlWithVersion(version) + resourceURL;
    }

    protected abstract String buildInstanceUrl(Class<? extends Routeable> clazz, Object id);

    protected abstract String buildResourceUrl(Class<? extends Routeable> clazz);

    @Override
    public void enableHttps() {
        // Changes the properties object in place, so it affects this route's later URLs and those
        // of any other holder of the same properties.
        properties.setProtocol(RemoteProtocol.HTTPS);
    }

    @Override
    public void disableHttps() {
        properties.setProtocol(RemoteProtocol.HTTP);
    }
}
