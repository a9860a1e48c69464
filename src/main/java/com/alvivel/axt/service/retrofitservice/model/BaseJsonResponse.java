package com.alvivel.axt.service.retrofitservice.model;

import java.io.Serializable;
import java.util.Map;

/**
 * The envelope of the JSON APIs: the payload under "data" and extra values under "meta".
 */
public class BaseJsonResponse<T> implements Serializable {

    private T data;

    private Map<String, Object> meta;

    /**
     * Whether the server reports the request as done; without the flag an answer carrying data
     * counts as done.
     */
    private Boolean success;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Map<String, Object> getMeta() {
        return meta;
    }

    public void setMeta(Map<String, Object> meta) {
        this.meta = meta;
    }

    public boolean isSuccess() {
        return success != null ? success : data != null;
    }

    /**
     * The meta value under the key, null when there is no meta or no such key.
     */
    public Object getValueFromMeta(String key) {
        return meta == null ? null : meta.get(key);
    }

    @SuppressWarnings("unchecked")
    public static <V> V retrieveValueFromMeta(BaseJsonResponse<?> response, String key) {
        return response == null ? null : (V) response.getValueFromMeta(key);
    }
}
