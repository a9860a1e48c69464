package com.alvivel.axt.service.retrofitservice.model;

import java.io.Serializable;

/**
 * The envelope of the JSON APIs: the payload under "data" and extra values under "meta".
 */
public class BaseJsonResponse<T> implements Serializable {

    private T data;

    private Meta meta;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    /**
     * The meta value under the key, null when there is no meta or no such key.
     */
    public Object getValueFromMeta(String key) {
        return meta == null ? null : meta.get(key);
    }

    public static Object retrieveValueFromMeta(BaseJsonResponse<?> response, String key) {
        return response == null ? null : response.getValueFromMeta(key);
    }
}
