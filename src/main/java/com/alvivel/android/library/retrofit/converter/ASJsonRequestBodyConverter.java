package com.alvivel.android.library.retrofit.converter;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

/**
 * Sends a String or primitive parameter as a JSON request body: a String is taken to be JSON
 * text already and sent as it is, a primitive is written by Gson.
 */
public class ASJsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final Type type;
    private final Gson gson;

    protected ASJsonRequestBodyConverter(Type type, Gson gson) {
        this.type = type;
        this.gson = gson;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        String json = value instanceof String ? (String) value : gson.toJson(value, type);
        return RequestBody.create(MEDIA_TYPE, json);
    }
}
