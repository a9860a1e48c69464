/*
 * Reads a response body with Gson through the BaseJsonResponse envelope, then uses the raw type to
 * choose the result. Lists and structured models get the envelope's data, envelope types get the
 * whole envelope, and any other type gets null plus a log line.
 */
package com.alvivel.android.library.retrofit.converter;

import android.util.Log;

import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.model.IStructuredJsonModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class ASJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

  private final Gson gson;

  private final Type type;

  public ASJsonResponseBodyConverter(Type type, Gson gson) {
    this.type = type;
    this.gson = gson;
  }

  @Override
  public T convert(ResponseBody responseBody) throws IOException {
    try {
      String response = responseBody.string();
      // The raw type drops generic arguments, so List<Foo> gives List and BaseJsonResponse<Foo>
      // gives BaseJsonResponse. The anonymous type below captures this value.
      final Class rawType = TypeToken.get(type).getRawType();
      // A raw BaseJsonResponse or a non-generic subclass of it is parsed directly. BaseJsonResponse<X> reuses its own type
      // arguments. Any other type is wrapped, so List<Foo> is read as BaseJsonResponse<List<Foo>>.
      final BaseJsonResponse structuredJsonResponse = BaseJsonResponse.class.isAssignableFrom(rawType) && !(type instanceof ParameterizedType) ?
          (BaseJsonResponse) gson.fromJson(response, type)
          : (BaseJsonResponse) gson.fromJson(response, new ParameterizedType() {
              @Override
              public Type[] getActualTypeArguments() {
                // Gson resolves the envelope's field types from these arguments, so for List<Foo>
                // the data field is read as List<Foo>.
                if (rawType == BaseJsonResponse.class) {
                  return ((ParameterizedType) type).getActualTypeArguments();
                } else {
                  return new Type[]{type};
                }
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

      // List and model types are read inside the envelope, so the caller gets only its data field
      // and none of the envelope's other fields.
      if (List.class.isAssignableFrom(rawType)) {
        return (T) structuredJsonResponse.getData();
      } else if (IStructuredJsonModel.class.isAssignableFrom(rawType)) {
        return (T) structuredJsonResponse.getData();
      } else if (BaseJsonResponse.class.isAssignableFrom(rawType)) {
        return (T) structuredJsonResponse;
      } else {
        Log.e(this.getClass().getSimpleName(), "ResponseBody is NOT in BaseJsonResponse format");
        return null;
      }

    } catch (Exception e) {
      e.printStackTrace();
      // A parse or runtime failure is rethrown as an IOException, which Retrofit reports as a
      // failed call. The finally block closes the body in every case.
      throw e instanceof IOException ? (IOException) e : new IOException(e);
    } finally {
      responseBody.close();
    }
  }
}
