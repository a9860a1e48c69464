/*
 * Marks members to be run after Gson deserializes an object. The nested post-processor extends
 * AnnotationMethodPostProcessor and uses getMethods to collect the methods carrying this
 * annotation. It then invokes each of them on the freshly built object. Serialization gets no
 * extra processing.
 */
package com.alvivel.axt.lib.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Runtime retention keeps the annotation visible to reflection when getMethods looks it up.
 */
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface PostDeserializedMethod {

    @SuppressWarnings({"ALL"})
    static class SerializePolymorphismToMethodPostProcessor extends AnnotationMethodPostProcessor {

        @SuppressWarnings({"unchecked"})
        @Override
        public void postDeserialize(Object object, JsonElement ele, Gson gson) {
            // Every marked method is invoked with no arguments. The first failure skips the
            // remaining methods, and that exception is rethrown as a JsonParseException.
            List<Method> methods = getMethods(object, PostDeserializedMethod.class);
            // A null list means there is nothing to invoke.
            if (methods != null) {
                try {
                    for (Method method : methods) {
                        method.invoke(object);
                    }
                } catch (IllegalAccessException exp) {
                    throw new JsonParseException(exp);
                } catch (InvocationTargetException exp) {
                    // The invocation wrapper is unwrapped, so the JsonParseException carries the
                    // marked method's own exception.
                    throw new JsonParseException(exp.getCause());
                }

            }

        }

        @Override
        public void postSerialize(JsonElement result, Object src, Gson gson) {
        }
    }

}
