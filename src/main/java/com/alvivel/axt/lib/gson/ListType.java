/*
 * Builds a ParameterizedType by hand so Gson can be given List of an element type known only at
 * run time, for example new ListType(Foo.class) for a List of Foo.
 */
package com.alvivel.axt.lib.gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type List&lt;elementType&gt;, for Gson reads of JSON arrays.
 */
public class ListType implements ParameterizedType {

    private final Type elementType;

    public ListType(Type elementType) {
        this.elementType = elementType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[] {elementType};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        // List is a top-level type, so it has no owner.
        return null;
    }
}
