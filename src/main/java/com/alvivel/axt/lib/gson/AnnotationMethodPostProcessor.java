/*
 * Base for Gson-fire post-processors that act on annotated methods, caching per runtime class the
 * public methods, inherited ones included, that carry a given annotation.
 */
package com.alvivel.axt.lib.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import io.gsonfire.PostProcessor;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AnnotationMethodPostProcessor implements PostProcessor {

	private Map<Class, List<Method>> cachedMethods = new HashMap<Class, List<Method>>();

	protected List<Method> getMethods(Object object, Class annotationClass) {
		if (object == null) {
			return null;
		}
		Class clazz = object.getClass();
		// Keyed by class alone, so one instance serves one annotation; null is stored when nothing
		// matches, so the scan is not repeated.
		if (!cachedMethods.containsKey(clazz)) {
			List<Method> methods = new ArrayList<Method>();
			for (Method method : clazz.getMethods()) {
				if (method.getAnnotation(annotationClass) != null) {
					methods.add(method);
				}
			}
			cachedMethods.put(clazz, methods.isEmpty() ? null : methods);
		}
		return cachedMethods.get(clazz);
	}

	@Override
	public abstract void postDeserialize(Object result, JsonElement src, Gson gson);

	@Override
	public abstract void postSerialize(JsonElement result, Object src, Gson gson);

}
