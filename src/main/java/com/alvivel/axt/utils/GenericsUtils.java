/*
 * Reads, by reflection, the type arguments that a class passes to its generic superclass.
 */
package com.alvivel.axt.utils;

import com.google.common.collect.Maps;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * 反射范型工具类
 **/
public class GenericsUtils {

    private static Map<Class, Class> parameterizedTypes = Maps.newConcurrentMap();

    private GenericsUtils() {
    }

    /**
     * 泛型实体的第一个参数类型
     *
     * @param clazz The class to introspect
     * @return the first generic declaration of the superclass
     */
    public static <T> Class<T> getFirstParameterizedType(Class clazz) {
        return getParameterizedType(clazz, 1);
    }

    /**
     * 获取父类的第 i 个泛型参数类型（从 1 开始计数）
     */
    public static <T> Class<T> getParameterizedType(Class clazz, int i) {
        // i counts from 1: for Foo extends Base<User, Long>, i = 2 gives Long. A non-parameterized
        // superclass, or an argument that is itself generic or a type variable, fails a cast with
        // ClassCastException.
        Class parameterizedType = parameterizedTypes.get(clazz);
        if (parameterizedType == null) {
            Type superclassType = clazz.getGenericSuperclass();
            ParameterizedType parameterizedType1 = (ParameterizedType) superclassType;
            parameterizedType = (Class) parameterizedType1.getActualTypeArguments()[i - 1];
        }
        return (Class<T>) parameterizedType;
    }
}
