// Stand-in for the Morpheus JSON:API library (fork with annotation-based registration):
// names the JSON:API "type" a Resource class maps.
package at.rags.morpheus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Type {
    String value();
}
