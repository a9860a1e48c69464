/*
 * Runtime method annotation carrying a string value; AnnotationMethods groups methods whose values
 * are equal.
 */
package com.alvivel.android.lib.manager.ext;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD })
public @interface OnEvent {
    String value();
}
