/*
 * Marks a model for JsonResponseDeserializer with the JSON keys of its single instance and of its
 * collection.
 */
package com.alvivel.axt.lib.gson;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface HostRootKey {
	String rootKey() default "";
	String collectionRootKey() default "";
}
