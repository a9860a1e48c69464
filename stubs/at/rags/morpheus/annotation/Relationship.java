// Stand-in for the Morpheus JSON:API library (fork): marks a field filled from the named
// entry of the resource's "relationships" object.
package at.rags.morpheus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Relationship {
    String value();
}
