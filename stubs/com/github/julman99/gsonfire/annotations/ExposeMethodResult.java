// Stand-in for the pre-1.0 gson-fire annotation (com.github.julman99.gsonfire.annotations):
// marks a getter whose result is written under the given JSON name. gson-fire 1.8.5 on the class
// path reads only io.gsonfire.annotations.ExposeMethodResult, not this one.
package com.github.julman99.gsonfire.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ExposeMethodResult {
    String value();
}
