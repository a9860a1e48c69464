/*
 * Runtime-visible class annotation whose value, true unless set, tells the login check whether an
 * Activity may open without login.
 */
package com.alvivel.android.library.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Mark the Activity ignore login
 *
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface IgnoreLogin {
    boolean value() default true;
}
