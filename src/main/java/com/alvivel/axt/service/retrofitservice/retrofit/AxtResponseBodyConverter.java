/*
 * Converter that reads the body as a string and passes it with the declared type to
 * JsonResponseDeserializer. Its package-private constructor means only this package creates it.
 */
package com.alvivel.axt.service.retrofitservice.retrofit;

import com.alvivel.axt.lib.exception.RemoteStorageException;
import com.alvivel.axt.lib.gson.JsonResponseDeserializer;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class AxtResponseBodyConverter<T> implements Converter<ResponseBody, T> {

  private Type type;
  private JsonResponseDeserializer deserializer;

  AxtResponseBodyConverter(Type type) {
    this.type = type;
    deserializer = new JsonResponseDeserializer();
  }

  @SuppressWarnings("unchecked")
  @Override
  public T convert(ResponseBody value) throws IOException {
    T t = null;
    try {
      String json = value.string();
      // A RemoteStorageException is printed and swallowed, so the call yields null instead of
      // failing; other exceptions propagate.
      t = (T) deserializer.deserialize(json, type);
    } catch (RemoteStorageException e) {
      e.printStackTrace();
    }
    return t;
  }
}
