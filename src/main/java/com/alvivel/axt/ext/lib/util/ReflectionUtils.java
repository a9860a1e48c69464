/*
 * Collects the declared members of a class and of each superclass, walking upward until it reaches
 * the excluded end class or runs out of superclasses.
 */
package com.alvivel.axt.ext.lib.util;

import com.google.common.collect.Lists;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

@Deprecated
public class ReflectionUtils {

    private ReflectionUtils() {
    }

    /**
     * Results include private and static members, subclass members first; an overridden method
     * appears once for each class that declares it. If endTypeExcl is not an ancestor, the walk
     * continues through Object itself.
     */
    public static List<Method> getScopedMethods(Class type, Class endTypeExcl) {
        List<Method> methods = Lists.newArrayList();
        List<Method> declaredMethods;
        Class clazz = type;

        while (clazz != null && clazz != endTypeExcl) {
            declaredMethods = Arrays.asList(clazz.getDeclaredMethods());
            methods.addAll(declaredMethods);
            clazz = clazz.getSuperclass();
        }
        return methods;
    }

    /**
     * getScopedFields(Child.class, Object.class) returns Child's declared fields followed by
     * Parent's, while Object's are left out.
     */
    public static List<Field> getScopedFields(Class type, Class endTypeExcl) {
        List<Field> fields = Lists.newArrayList();
        List<Field> declaredFields;
        Class clazz = type;

        while (clazz != null && clazz != endTypeExcl) {
            declaredFields = Arrays.asList(clazz.getDeclaredFields());
            fields.addAll(declaredFields);
            clazz = clazz.getSuperclass();
        }
        return fields;
    }
}
