/*
 * Provides two Gson post-processors for the annotation, one for fields and one for methods, and
 * both resolve the value through the shared static getPolyResult. Fields are those declared on the
 * runtime class and receive the value by assignment. Methods are the public ones, inherited
 * included, and receive it as their single argument. Serialization is left untouched.
 */
package com.alvivel.axt.lib.gson;

import com.alvivel.android.utils.strings.Validator;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 多态反序列化：读取 json 中 {@code typeKey} 对应的类型名，
 * 在 {@code items} 中找到类型名相同的项，再把 {@code valueKey} 对应的值按该项的 {@code typeClass} 反序列化，
 * 结果赋给被标注的字段，或作为参数调用被标注的方法。
 */

@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface SerializePolymorphism {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public static @interface SerializePolymorphismItem {
        Class typeClass();
        String typeName();
    }

    public SerializePolymorphismItem[] items();
    public String typeKey();
    public String valueKey();



    public static class SerializePolymorphismPostProcessor extends AnnotationFieldPostProcessor {

        @Override
        public void postSerialize(JsonElement result, Object src, Gson gson) {

        }

        @Override
        public void postDeserialize(Object result, JsonElement src, Gson gson) {

            List<Field> fields = getFields(result, SerializePolymorphism.class);

            if (fields == null) {
                return;
            }

            for (Field field : fields) {
                setField(field, result, src, gson);
            }
        }

        /**
         * A null result (no type key, an empty type name, no matching item or no value key) leaves
         * the field untouched. The field is set without setAccessible, so an inaccessible field
         * ends in a printed IllegalAccessException.
         */
        private void setField(Field field, Object result, JsonElement src, Gson gson) {
            Object obj = SerializePolymorphismToMethodPostProcessor.getPolyResult(field.getAnnotation(SerializePolymorphism.class), src, gson);
            if (obj != null) {
                try {
                    field.set(result, obj);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public static class SerializePolymorphismToMethodPostProcessor extends AnnotationMethodPostProcessor {

        /**
         * Example: typeKey "kind", valueKey "body", an item with typeName "text" and typeClass
         * TextBody, and JSON {"kind": "text", "body": {...}} give a TextBody parsed from "body";
         * "kind": "image" with no such item gives null. src must be a JSON object, since
         * getAsJsonObject is not guarded.
         */
        public static Object getPolyResult(SerializePolymorphism sp, JsonElement src, Gson gson){
            JsonObject srcObject = src.getAsJsonObject();
            JsonElement typeJson = srcObject.get(sp.typeKey());

            if (typeJson == null) {
                return null;
            }

            String type = typeJson.getAsString();

            if (Validator.isEmpty(type)) {
                return null;
            }

            Class target = null;

            // 找到类型名相同的第一项
            for (SerializePolymorphism.SerializePolymorphismItem item : sp.items()) {
                if (type.equals(item.typeName())) {
                    target = item.typeClass();
                    break;
                }
            }

            if (target != null) {
                JsonElement jsonValue = srcObject.get(sp.valueKey());
                if (jsonValue == null) {
                    return null;
                }
                return gson.fromJson(jsonValue, target);
            }
            return null;
        }


        @Override
        public void postSerialize(JsonElement result, Object src, Gson gson) {

        }

        @Override
        public void postDeserialize(Object result, JsonElement src, Gson gson) {
            // getMethods covers public methods only, inherited ones included.
            List<Method> methods = getMethods(result, SerializePolymorphism.class);

            if (methods == null) {
                return;
            }

            for (Method method : methods) {
                setMethod(method, result, src, gson);
            }
        }

        /**
         * The method is invoked with one argument, so it must take exactly one parameter accepting
         * the parsed class; an exception thrown inside it arrives as InvocationTargetException and
         * is only printed.
         */
        private void setMethod(Method method, Object result, JsonElement src, Gson gson) {
            Object obj = getPolyResult(method.getAnnotation(SerializePolymorphism.class),src, gson);
            if (obj != null) {
                try {
                    method.invoke(result, obj);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
