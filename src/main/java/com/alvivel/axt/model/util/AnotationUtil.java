/*
 * Looks up, by reflection, which field of a DAO's data class carries DatabaseField with id set,
 * and returns that field's name.
 */
package com.alvivel.axt.model.util;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

public class AnotationUtil {

    /**
     * 获取Model类中被@DatabaseField(id = true) 标识的属性的字段名称
     */
    public static <T, ID> String getDaoDataClassIdName(Dao<T, ID> dao) {
        Class clazz = dao.getDataClass();
        // Only fields declared on the class itself are scanned, so an inherited id field is not
        // found; null is returned when no field matches.
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            for (Annotation annotation : field.getDeclaredAnnotations()) {
                if (annotation.annotationType() == DatabaseField.class) {
                    if (((DatabaseField) annotation).id()) {
                        return field.getName();
                    }
                }
            }
        }

        return null;
    }
}
