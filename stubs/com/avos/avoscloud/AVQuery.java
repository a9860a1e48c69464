// Stand-in for the LeanCloud storage SDK (com.avos.avoscloud), which no registry serves: a query
// over one storage class, answered from the in-process store (InProcessCloud).
package com.avos.avoscloud;

import java.util.LinkedHashMap;
import java.util.Map;

public class AVQuery<T extends AVObject> {
    private final String className;
    private final Map<String, Object> where = new LinkedHashMap<>();

    public AVQuery(String className) {
        this.className = className;
    }

    public AVQuery<T> whereEqualTo(String key, Object value) {
        where.put(key, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public void getFirstInBackground(GetCallback<T> callback) {
        AVObject row = InProcessCloud.findFirst(className, where);
        if (row == null) {
            callback.done(null, new AVException(AVException.OBJECT_NOT_FOUND, "no results found for query"));
        } else {
            callback.done((T) row, null);
        }
    }

    public enum CachePolicy {
        NETWORK_ELSE_CACHE
    }
}
