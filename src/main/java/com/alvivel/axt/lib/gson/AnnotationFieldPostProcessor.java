/*
 * Base for Gson-fire post-processors that act on annotated fields: getFields scans the declared
 * fields of an object's runtime class once and caches the matches per class.
 */
package com.alvivel.axt.lib.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import io.gsonfire.PostProcessor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AnnotationFieldPostProcessor implements PostProcessor {

	private Map<Class, List<Field>> cachedFields = new HashMap<Class, List<Field>>();

	protected List<Field> getFields(Object object, Class annotationClass) {
		if(object == null){
			return null;
		}
		Class clazz = object.getClass();
		// The cache is keyed by class alone, so each instance must always ask for the same
		// annotation; a class with no matches caches null, which containsKey still tells apart
		// from a class not yet seen.
		if (!cachedFields.containsKey(clazz)) {
			List<Field> fields = new ArrayList<Field>();
			for (Field field : clazz.getDeclaredFields()) {
				if (field.getAnnotation(annotationClass) != null) {
					fields.add(field);
				}
			}
			cachedFields.put(clazz, fields.isEmpty() ? null : fields);
		}
		return cachedFields.get(clazz);
	}

	@Override
	public abstract void postDeserialize(Object result, JsonElement src, Gson gson);

	@Override
	public abstract void postSerialize(JsonElement result, Object src, Gson gson);
}
