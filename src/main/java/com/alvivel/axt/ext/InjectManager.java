/*
 * Runtime-retained field marker, so reflective scans such as AnnotationMethods.tryInitializeFields
 * can find it.
 */
package com.alvivel.axt.ext;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectManager {
}
