package com.alvivel.axt.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 反射相关工具类.
 */
public class ReflectionUtils {

    private ReflectionUtils() {}

    /**
     * 返回 clazz 类中包含父类中所有定义的方法知道 stopClass 类(不包括 stopClass 类中的方法) 如果 stopClass 类是 null 的话将返回包种所有父类的方法
     */
    public static List<Method> getScopedMethods(Class clazz, Class stopClass) {
        // Collects from clazz first, then each superclass; stopClass is excluded, and a null
        // stopClass walks up through Object. Private members are included; interfaces are not
        // walked.
        List<Method> methods = new ArrayList<Method>();
        while (clazz != null && clazz != stopClass) {
            methods.addAll(Arrays.asList(clazz.getDeclaredMethods()));
            clazz = clazz.getSuperclass();
        }
        return methods;
    }

    /**
     * 返回 clazz 类中包含父类中所有定义的属性知道 stopClass 类(不包括stopClass 类中的属性) 如果 stopClass 类是 null 的话将返回包种所有父类的属性
     */
    public static List<Field> getScopedFields(Class clazz, Class stopClass) {
        // Same walk as getScopedMethods, for fields.
        List<Field> fields = new ArrayList<>();
        while (clazz != null && clazz != stopClass) {
            fields.addAll(Arrays.asList(clazz.getDeclaredFields()));
            clazz = clazz.getSuperclass();
        }
        return fields;
    }
}
