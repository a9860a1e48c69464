/*
 * Marker for fields, kept at runtime so reflective scans such as
 * AnnotationMethods.tryInitializeFields can find them.
 */
package com.alvivel.android.lib.manager.ext;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface InjectManager {
}
