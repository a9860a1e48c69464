/*
 * Post-processor that feeds JSON values into methods. For every public method marked
 * SerializedMethod, inherited ones included, the value under the annotation's key is parsed to the
 * method's parameter type and passed in.
 */
package com.alvivel.axt.lib.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SerializedMethod {

	String value();

	class SerializedMethodPostProcessor extends AnnotationMethodPostProcessor {

		@Override
		public void postSerialize(JsonElement result, Object src, Gson gson) {

		}

		@Override
		public void postDeserialize(Object result, JsonElement src, Gson gson) {

			List<Method> methods = getMethods(result, SerializedMethod.class);

			if (methods == null) {
				return;
			}

			for (Method method : methods) {

				try {

					// Uses the generic type of the first parameter, so a List<Foo> parameter
					// receives Foo objects; a method without parameters throws here, outside the
					// caught exceptions.
					Type ptype = method.getGenericParameterTypes()[0];
					SerializedMethod serializedMethod = method.getAnnotation(SerializedMethod.class);
					JsonElement jsonElement = src.getAsJsonObject().get(serializedMethod.value());
					// A missing key parses to null, and the method is still called with it.
					Object parameter = gson.fromJson(jsonElement, ptype);
					method.invoke(result, parameter);

				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
		}


	}


}
