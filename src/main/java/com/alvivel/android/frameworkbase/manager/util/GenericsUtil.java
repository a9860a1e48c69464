/*
 * Reflection helpers that read a type argument from a class's generic superclass and cache it per
 * class in a concurrent map, plus a null-safe check for a non-empty collection.
 */
package com.alvivel.android.frameworkbase.manager.util;

import com.google.common.collect.Maps;

import java.lang.reflect.ParameterizedType;
import java.util.Collection;
import java.util.Map;

public class GenericsUtil {

  private static Map<Class, Class> parameterizedTypes = Maps.newConcurrentMap();

  private GenericsUtil() {}

  public static <T> Class<T> getFirstParameterizedType(final Class clazz) {
    return getParameterizedType(clazz, 1);
  }

  /**
   * index is 1-based, and clazz must directly extend a parameterized type or the cast throws;
   * concurrent misses may compute and store the same value twice.
   */
  private static <T> Class<T> getParameterizedType(final Class clazz, int index) {
    Class c = parameterizedTypes.get(clazz);
    if (c == null) {
      c = (Class<T>) ((ParameterizedType) clazz.getGenericSuperclass())
          .getActualTypeArguments()[index - 1];
      parameterizedTypes.put(clazz, c);
    }
    return c;
  }

  public static boolean isNotEmpty(final Collection collection) {
    if (collection == null || collection.isEmpty()) {
      return false;
    } else {
      return true;
    }
  }
}
