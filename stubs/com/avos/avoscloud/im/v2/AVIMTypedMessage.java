// Stand-in for the LeanCloud IM SDK (com.avos.avoscloud.im.v2), which no registry serves.
// A message whose content is the JSON of its @AVIMMessageField fields plus "_lctype", the type
// number of its class's @AVIMMessageType.
package com.avos.avoscloud.im.v2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AVIMTypedMessage extends AVIMMessage {
    public AVIMTypedMessage() {
    }

    public int getMessageType() {
        AVIMMessageType type = getClass().getAnnotation(AVIMMessageType.class);
        if (type == null) {
            for (Class<?> c = getClass().getSuperclass(); c != null && type == null; c = c.getSuperclass()) {
                type = c.getAnnotation(AVIMMessageType.class);
            }
        }
        return type == null ? 0 : type.type();
    }

    @Override
    public String getContent() {
        JSONObject json = new JSONObject();
        try {
            json.put("_lctype", getMessageType());
            for (Class<?> c = getClass(); c != null && c != AVIMMessage.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    AVIMMessageField annotation = field.getAnnotation(AVIMMessageField.class);
                    if (annotation == null || json.has(annotation.name())) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object value = field.get(this);
                    if (value != null) {
                        json.put(annotation.name(), JSONObject.wrap(value));
                    }
                }
            }
        } catch (JSONException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    /** Fills the @AVIMMessageField fields from content JSON, as getContent writes it. */
    @Override
    public void setContent(String content) {
        if (content == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(content);
            for (Class<?> c = getClass(); c != null && c != AVIMMessage.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    AVIMMessageField annotation = field.getAnnotation(AVIMMessageField.class);
                    if (annotation == null || !json.has(annotation.name())) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(this, convert(toJava(json.get(annotation.name())), field.getType()));
                }
            }
        } catch (JSONException | IllegalAccessException | IllegalArgumentException e) {
            throw new IllegalStateException("not a typed message content: " + content, e);
        }
    }

    private static Object toJava(Object value) throws JSONException {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.get(i)));
            }
            return list;
        }
        return value;
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        if (type == String.class) {
            return String.valueOf(value);
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == int.class || type == Integer.class) {
                return n.intValue();
            }
            if (type == long.class || type == Long.class) {
                return n.longValue();
            }
            if (type == double.class || type == Double.class) {
                return n.doubleValue();
            }
            if (type == float.class || type == Float.class) {
                return n.floatValue();
            }
        }
        if ((type == boolean.class || type == Boolean.class) && value instanceof String) {
            return Boolean.parseBoolean((String) value);
        }
        return value;
    }
}
