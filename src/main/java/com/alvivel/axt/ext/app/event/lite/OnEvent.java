/*
 * Declares a deprecated marker annotation for methods, kept at runtime so reflection can read it.
 */
package com.alvivel.axt.ext.app.event.lite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Deprecated
public @interface OnEvent {
}
