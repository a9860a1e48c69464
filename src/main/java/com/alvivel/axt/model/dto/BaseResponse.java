package com.alvivel.axt.model.dto;

import java.io.Serializable;

/**
 * An API answer whose payload is under "data". JsonResponseDeserializer links the payload's
 * related collections and then sets it into data.
 */
public class BaseResponse<T> implements Serializable {

    private T data;

    public T getData() {
        return data;
    }
}
