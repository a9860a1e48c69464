/*
 * Marks a method as a handler; value is the event name that Dispatcher matches against.
 */
package com.alvivel.axt.ext;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface OnEvent {
  String value();
}
