/*
 * Turns values into strings for Retrofit: Map values are serialized to JSON with the supplied
 * Gson, and any other value falls back to its own toString.
 */
package com.alvivel.axt.service.retrofitservice.retrofit;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import retrofit2.Converter;

public class AxtCommonConverter<T> implements Converter<T, String> {
  private final Gson gson;
  private final Type mapType = new TypeToken<Map<String, String>>() {}.getType();

  public AxtCommonConverter(Gson gson) {
    this.gson = gson;
  }

  @Override
  public String convert(T value) {
    String result;
    // For example, a map holding key a with value "1" becomes {"a":"1"}.
    if (value instanceof Map) {
      result = gson.toJson(value);
    } else {
      result = value.toString();
    }
    return result;
  }
}
