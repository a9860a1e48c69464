/*
 * Resolves a type argument of a class's generic superclass; for class Foo extends Base<User,
 * Long>, getParameterizedType(Foo.class, 2) returns Long.class and getFirstParameterizedType
 * returns User.class.
 */
package com.alvivel.axt.ext.lib.util;

import com.google.common.collect.Maps;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public class GenericsUtils {
    private static Map<Class, Class> parameterizedTypes = Maps.newConcurrentMap();

    private GenericsUtils() {
    }

    public static <T> Class<T> getFirstParameterizedType(final Class clazz) {
        return getParameterizedType(clazz, 1);
    }

    /**
     * The index is 1-based. A superclass that is not parameterized fails the cast, and an index
     * past the argument count throws ArrayIndexOutOfBoundsException.
     */
    public static <T> Class<T> getParameterizedType(final Class clazz, final int index) {
        Class parameterizedType = parameterizedTypes.get(clazz);
        if (parameterizedType == null) {
            ParameterizedType genericSuperclass =
                    (ParameterizedType) clazz.getGenericSuperclass();
            Type[] actualTypeArguments = genericSuperclass.getActualTypeArguments();
            parameterizedType = (Class<T>) actualTypeArguments[index - 1];
        }
        return parameterizedType;
    }
}
