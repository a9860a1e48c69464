/*
 * Reads the whole response body as text and parses it with Gson into a BaseJsonResponse envelope.
 * For a declared type that is a List or an IStructuredJsonModel it returns the envelope's data.
 * For a BaseJsonResponse type it returns the envelope itself. Any other type is logged as an error
 * and yields null.
 */
package com.alvivel.axt.service.retrofitservice.retrofit;

import android.util.Log;

import com.alvivel.axt.service.retrofitservice.model.BaseJsonResponse;
import com.alvivel.axt.service.retrofitservice.model.IStructuredJsonModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * The converter is made for handling response body in IStructuredJsonModel format. To make use of
 * this implemented Converter, please append ASJSonConverterFactory to your service factory
 *
 */
public class ASJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

  private final Gson gson;
  private final Type type;

  public ASJsonResponseBodyConverter(Type type, Gson gson) {
    this.type = type;
    this.gson = gson;
  }

  @SuppressWarnings("unchecked")
  @Override
  public T convert(ResponseBody value) throws IOException {
    Object model = null;
    try {
      String json = value.string();
      final Class<?> hostClass = TypeToken.get(type).getRawType();

      BaseJsonResponse<?> baseResponse;
      // A raw BaseJsonResponse or a non-generic subclass of it has no type arguments to forward,
      // so it is parsed directly.
      if (BaseJsonResponse.class.isAssignableFrom(hostClass) && !(type instanceof ParameterizedType)) {
        baseResponse = (BaseJsonResponse) gson.fromJson(json, type);
      } else {
        // Wraps the declared type as BaseJsonResponse<T>: List<Foo> is parsed as
        // BaseJsonResponse<List<Foo>>. A declared BaseJsonResponse<Foo> forwards its own argument,
        // giving BaseJsonResponse<Foo> rather than a doubly nested envelope.
        baseResponse = (BaseJsonResponse<?>) gson
            .fromJson(json, new ParameterizedType() {
              @Override
              public Type[] getActualTypeArguments() {
                if (hostClass == BaseJsonResponse.class) {
                  return ((ParameterizedType) type).getActualTypeArguments();
                }
                return new Type[]{type};
              }

              @Override
              public Type getRawType() {
                return BaseJsonResponse.class;
              }

              @Override
              public Type getOwnerType() {
                return null;
              }
            });
      }
      if (List.class.isAssignableFrom(hostClass)
          || IStructuredJsonModel.class.isAssignableFrom(hostClass)) {
        model = baseResponse.getData();
      } else if (BaseJsonResponse.class.isAssignableFrom(hostClass)) {
        model = baseResponse;
      } else {
        Log.e(getClass().getSimpleName(), "ResponseBody is NOT in BaseJsonResponse format");
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Non-IO failures such as Gson parse errors are rethrown wrapped, because convert may only
      // declare IOException.
      throw e instanceof IOException ? (IOException) e : new IOException(e);
    } finally {
      // Runs after both success and failure, so the body is closed exactly once here.
      value.close();
    }
    return (T) model;
  }
}
