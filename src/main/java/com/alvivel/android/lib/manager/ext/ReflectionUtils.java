/*
 * Collects the declared methods or fields of every access level from a class and each superclass,
 * up to but not including a stop class. If the stop class is not an ancestor, the walk continues
 * until getSuperclass returns null. If type equals stop, the result is empty.
 */
package com.alvivel.android.lib.manager.ext;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReflectionUtils {

	private ReflectionUtils() {
		super();
	}

	public static List<Method> getScopedMethods(Class type, Class stop) {
		List<Method> methods = new ArrayList<Method>();
		Class clazz = type;

		while (clazz != null && clazz != stop) {
			methods.addAll(Arrays.asList(clazz.getDeclaredMethods()));
			clazz = clazz.getSuperclass();
		}

		return methods;
	}

	public static List<Field> getScopedFields(Class type, Class stop) {
		List<Field> fields = new ArrayList<Field>();
		Class clazz = type;

		while (clazz != null && clazz != stop) {
			fields.addAll(Arrays.asList(clazz.getDeclaredFields()));
			clazz = clazz.getSuperclass();
		}

		return fields;
	}

}
