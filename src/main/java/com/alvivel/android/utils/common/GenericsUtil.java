/*
 * Reads the type arguments of a class's generic superclass by reflection. First-argument lookups
 * are cached per class in a concurrent map.
 */
package com.alvivel.android.utils.common;

import com.google.common.collect.Maps;

import java.lang.reflect.ParameterizedType;
import java.util.Map;

public class GenericsUtil {

	private static Map<Class, Class> parameterizedTypes = Maps.newConcurrentMap();

	private GenericsUtil() {
	}

	@SuppressWarnings("rawtypes")
	public static <T> Class<T> getFirstParameterizedType(Class clazz) {
		return getParameterizedType(clazz, 1);
	}

	@SuppressWarnings("rawtypes")
	public static <T> Class<T> getParameterizedType(Class clazz, int number) {
		// number is 1-based. Only position 1 is cached, so any other position goes through
		// reflection on every call. The cast throws ClassCastException if the superclass is not
		// parameterized.
		Class type = number == 1 ? parameterizedTypes.get(clazz) : null;
		if (type == null) {
			type = (Class) ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments()[number - 1];
			if (number == 1) {
				parameterizedTypes.put(clazz, type);
			}
		}
		return type;
	}
}
