package com.alvivel.axt.service.retrofitservice.retrofit;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The library's converter (com.alvivel.android.library.retrofit.converter): a String or primitive
 * parameter as a JSON request body.
 */
final class ASJsonRequestBodyConverter<T> extends com.alvivel.android.library.retrofit.converter.ASJsonRequestBodyConverter<T> {

    ASJsonRequestBodyConverter(Type type, Gson gson) {
        super(type, gson);
    }
}
