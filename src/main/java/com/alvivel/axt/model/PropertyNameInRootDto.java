/*
 * Marks a field or method with its property name in a root DTO and whether it is a model
 * attribute; kept at runtime so reflection can read it.
 */
package com.alvivel.axt.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface PropertyNameInRootDto {
    String name();

    boolean isModelAttribute();
}
