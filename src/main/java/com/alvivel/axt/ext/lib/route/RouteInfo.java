package com.alvivel.axt.ext.lib.route;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describe a domain:
 * How to get url for domain class
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface RouteInfo {

    /**
     * The restful path of current domain
     */
    String path() default "";

    /**
     * If current domain is a singleton in its parent domain
     */
    boolean isSingleton() default false;

    /**
     * If current domain is not a root domain
     * It contains a owner domain
     * And the url technically present a sub resource of owner domain
     * Throw exception If owner property is not found by propertyName
     */
    String ownerProperty() default "";

    /**
     * DEFAULT means "no owner class". It is ignored whenever ownerProperty is set.
     */
    Class<? extends Routeable> ownerClass() default DEFAULT.class;

    int version() default 3;


    /**
     * A marker type only, never routed. Its id is always null.
     */
    final class DEFAULT implements Routeable {
        @Override
        public Object getId() {
            return null;
        }
    }
}
