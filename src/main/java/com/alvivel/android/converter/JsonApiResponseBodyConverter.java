/*
 * Turns a JSON:API response body into the declared return type. The whole body is read as a string
 * and parsed by Morpheus into a JsonApiObject. The declared raw type then picks what is returned.
 */
package com.alvivel.android.converter;

import android.util.Log;

import at.rags.morpheus.JsonApiObject;
import at.rags.morpheus.Morpheus;
import at.rags.morpheus.Resource;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class JsonApiResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  private final Morpheus parser;
  private final Type type;
  private final Gson gson;

  public JsonApiResponseBodyConverter(Type type, Morpheus parser, Gson gson) {
    this.parser = parser;
    this.type = type;
    this.gson = gson;
  }

  @Override
  public T convert(ResponseBody responseBody) throws IOException {

    T result = null;

    try {

      String rawJson = responseBody.string();

      JsonApiObject jsonApiObject = parser.parse(rawJson);

      Class<?> rawType = TypeToken.get(type).getRawType();

      // List is tested first, and the resource list is returned without checking its element type.
      // A Resource type gets the first resource, or null when the document has none.
      if (List.class.isAssignableFrom(rawType)) {
        result = (T) jsonApiObject.getResources();
      } else if (Resource.class.isAssignableFrom(rawType)) {
        List<Resource> resourcesList = jsonApiObject.getResources();
        if (resourcesList != null && resourcesList.size() > 0) {
          result = (T) resourcesList.get(0);
        }
      } else if (JsonApiObject.class.isAssignableFrom(rawType)) {
        result = (T) jsonApiObject;
      } else {
        Log.e(getClass().getSimpleName(), "ResponseBody is NOT in jsonapi format");
      }
    } catch (IOException e) {
      throw e;
    } catch (Exception e) {
      throw new IOException(e);
    } finally {
      responseBody.close();
    }

    return result;
  }
}
