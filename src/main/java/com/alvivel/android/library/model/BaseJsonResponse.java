package com.alvivel.android.library.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The envelope of the API's JSON answers: {"data": ..., "meta": {...}, "errors": [...]}.
 * data is the model the call asked for; meta carries extra values such as counts, paging or the
 * server time.
 */
public class BaseJsonResponse<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private T data;
    private Map<String, Object> meta;
    private List<ApiError> errors;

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

    public List<ApiError> getErrors() {
        return errors;
    }

    public void setErrors(List<ApiError> errors) {
        this.errors = errors;
    }

    /** True when the answer carries no errors. */
    public boolean isSuccess() {
        return errors == null || errors.isEmpty();
    }

    /**
     * The meta value under key, as the type the caller expects; null when the response, its meta
     * or the key is missing. (Gson reads JSON numbers in meta as Double.)
     */
    @SuppressWarnings("unchecked")
    public static <V> V retrieveValueFromMeta(BaseJsonResponse response, String key) {
        if (response == null || response.getMeta() == null) {
            return null;
        }
        return (V) response.getMeta().get(key);
    }
}
