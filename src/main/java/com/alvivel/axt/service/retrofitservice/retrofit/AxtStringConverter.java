/*
 * The type is fixed at construction from the declared type, not from the value's runtime class, so
 * a Map passed through a parameter declared as Object is written with toString().
 */
package com.alvivel.axt.service.retrofitservice.retrofit;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import retrofit2.Converter;

/**
 * Converts values to strings: maps are serialized to JSON, everything else uses toString().
 */
public class AxtStringConverter<T> implements Converter<T,String>{

    private final Gson gson;
    private final Type type;

    public AxtStringConverter(Type type, Gson gson) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public String convert(T value) {
        Class rawType = TypeToken.get(type).getRawType();
        if (Map.class.isAssignableFrom(rawType)) {
            return gson.toJson(value);
        }
        return value.toString();
    }
}
