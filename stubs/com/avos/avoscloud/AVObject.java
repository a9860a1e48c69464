// Stand-in for the LeanCloud storage SDK (com.avos.avoscloud), which no registry serves: one row
// of a storage class, a map of keys to values.
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AVObject {
    private final String className;
    private final Map<String, Object> data = new HashMap<>();

    public AVObject(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public void put(String key, Object value) {
        data.put(key, value);
    }

    public Object get(String key) {
        return data.get(key);
    }

    public List getList(String key) {
        Object value = data.get(key);
        return value instanceof List ? new ArrayList<Object>((List<?>) value) : null;
    }

    /** A copy that later changes of this row do not reach. */
    AVObject copy() {
        AVObject copy = new AVObject(className);
        for (Map.Entry<String, Object> e : data.entrySet()) {
            Object v = e.getValue();
            if (v instanceof List) {
                v = new ArrayList<Object>((List<?>) v);
            } else if (v instanceof Map) {
                v = new HashMap<Object, Object>((Map<?, ?>) v);
            }
            copy.data.put(e.getKey(), v);
        }
        return copy;
    }
}
