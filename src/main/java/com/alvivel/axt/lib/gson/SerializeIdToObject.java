/*
 * After Gson fills an object, this post-processor replaces each SerializeIdToObject field with a
 * fresh instance of the field's type whose public id comes from the JSON. The type needs a public
 * no-argument constructor and a public id field; a failure for one field is printed and that field
 * keeps its previous value.
 */
package com.alvivel.axt.lib.gson;

import com.alvivel.android.utils.strings.Validator;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 所标注字段的值由 json 中的 id 生成：新建字段类型的实例，并把 id 赋给其 {@code id} 字段。
 * 默认的 id key 为字段类型简单名小写后加 "_id"，例如 {@code Address} 对应 {@code address_id}。
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SerializeIdToObject {

    /**
     * @return 返回要使用的id key
     */
    String value() default "";

    class SerializeId2ObjPostProcessor extends AnnotationFieldPostProcessor {

        private static String ID = "id";
        private static String ID_SUFFIX = "_id";

        @Override
        public void postSerialize(JsonElement result, Object src, Gson gson) {

        }

        @Override
        public void postDeserialize(Object result, JsonElement src, Gson gson) {

            // Only fields declared on the runtime class are seen, and they are set without
            // setAccessible, so they must be accessible to this class.
            List<Field> fields = getFields(result, SerializeIdToObject.class);

            if (fields == null) {
                return;
            }

            for (Field field : fields) {
                try {
                    Class fieldType = field.getType();
                    Constructor fieldTypeConstructor = fieldType.getConstructor();
                    Object fieldRawValue = fieldTypeConstructor.newInstance();

                    Field idField = fieldType.getField(ID);
                    // The JSON value is parsed as the id field's own type; a missing key gives
                    // null, which a primitive id field rejects, so that field is skipped.
                    Object idValue = gson.fromJson(src.getAsJsonObject().get(getIdKey(fieldType, field)), idField.getType());
                    idField.set(fieldRawValue, idValue);

                    field.set(result, fieldRawValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        private String getIdKey(Class fieldType, Field field) {

            String id = field.getAnnotation(SerializeIdToObject.class).value();

            if (Validator.isEmpty(id)) {
                // The whole simple name is lowercased, so a SchoolClass field type looks up
                // "schoolclass_id", not "school_class_id".
                id = fieldType.getSimpleName().toLowerCase() + ID_SUFFIX;
            }

            return id;
        }
    }
}
