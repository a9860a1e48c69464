// Stand-in for the Morpheus JSON:API library (fork): the registry of Resource classes by their
// JSON:API type name (taken from each class's @Type annotation) and the creation of instances.
package at.rags.morpheus;

import android.util.Log;

import at.rags.morpheus.annotation.Type;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Deserializer {
    private static final String TAG = "Morpheus";
    private static final Map<String, Class<? extends Resource>> REGISTERED = new ConcurrentHashMap<>();

    /** Registers each class under the type name of its {@link Type} annotation. */
    public static void registerResourceClass(List<Class<? extends Resource>> classes) {
        if (classes == null) {
            return;
        }
        for (Class<? extends Resource> cls : classes) {
            if (cls == null) {
                continue;
            }
            Type type = cls.getAnnotation(Type.class);
            if (type == null) {
                Log.w(TAG, cls.getName() + " has no @Type annotation and is not registered");
                continue;
            }
            REGISTERED.put(type.value(), cls);
        }
    }

    static Class<? extends Resource> classForType(String typeName) {
        if (typeName == null) {
            return null;
        }
        Class<? extends Resource> cls = REGISTERED.get(typeName);
        if (cls == null) {
            for (Map.Entry<String, Class<? extends Resource>> e : REGISTERED.entrySet()) {
                if (e.getKey().equalsIgnoreCase(typeName)) {
                    return e.getValue();
                }
            }
        }
        return cls;
    }

    static String typeForClass(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != Resource.class; c = c.getSuperclass()) {
            Type type = c.getAnnotation(Type.class);
            if (type != null) {
                return type.value();
            }
        }
        for (Map.Entry<String, Class<? extends Resource>> e : REGISTERED.entrySet()) {
            if (e.getValue() == cls) {
                return e.getKey();
            }
        }
        return null;
    }

    /** A new instance of the class registered for the type; an unregistered type gives a plain Resource. */
    static Resource newResource(String typeName) {
        Class<? extends Resource> cls = classForType(typeName);
        Resource resource = null;
        if (cls != null) {
            try {
                java.lang.reflect.Constructor<? extends Resource> c = cls.getDeclaredConstructor();
                c.setAccessible(true);
                resource = c.newInstance();
            } catch (Exception e) {
                Log.w(TAG, "cannot create " + cls.getName(), e);
            }
        } else {
            Log.d(TAG, "no resource class registered for type " + typeName);
        }
        if (resource == null) {
            resource = new Resource();
        }
        resource.setType(typeName);
        return resource;
    }
}
