/*
 * Type-level annotation whose attributes are kept at runtime, so they can be read from a class by
 * reflection. Every int attribute defaults to EMPTY, and both event arrays default to empty.
 */
package com.alvivel.axt.ext.app.activity.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivitySetting {
    // -1 is the shared default for every int attribute, so readers compare against EMPTY to tell
    // whether a value was set.
    public static final int EMPTY = -1;

    int title_left_button() default EMPTY;

    int title_right_button() default EMPTY;

    int title_left_text() default EMPTY;

    int title_right_text() default EMPTY;

    int title_middle_text() default EMPTY;

    // Defaults to an empty array rather than null, so readers can loop over it without a check.
    String[] events_on_create() default {};

    String[] events_on_resume() default {};

    int content() default EMPTY;

    /**
     * 是否需要显示内容部分，默认不显示
     */
    boolean needContentInflate() default false;
}
