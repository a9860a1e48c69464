/*
 * Marks fields to leave out of JSON. The nested deprecated ExclusionStrategy skips them in
 * whatever direction Gson registers it for, while the post-processor only strips them from
 * serialized output, so deserialization still reads them.
 */
package com.alvivel.axt.lib.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.List;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ExposeSkip {

	@Deprecated
	class ExposeSkipStrategy implements ExclusionStrategy {
		@Override
		public boolean shouldSkipField(FieldAttributes fieldAttributes) {
			return fieldAttributes.getAnnotation(ExposeSkip.class) != null;
		}

		@Override
		public boolean shouldSkipClass(Class<?> aClass) {
			return false;
		}
	}

	class ExposeSkipPostProcessor extends AnnotationFieldPostProcessor {

		@Override
		public void postSerialize(JsonElement result, Object src, Gson gson) {

			// Keys are removed by Java field name, and only for fields declared on the source's
			// runtime class; result must be a JSON object.
			List<Field> fields = getFields(src, ExposeSkip.class);

			if (fields == null) {
				return;
			}

			for (Field field : fields) {
				String name = field.getName();
				result.getAsJsonObject().remove(name);
			}
		}

		@Override
		public void postDeserialize(Object result, JsonElement src, Gson gson) {

		}
	}
}
