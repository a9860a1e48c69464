/*
 * Serializes a Retrofit request body into a JSON:API document with Morpheus. convert() picks one
 * of three shapes from the declared type: a single Resource is wrapped in a one-element resource
 * list, a List of Resources is copied into a new list, and a JsonApiObject is written as it is.
 * Each result is sent with the JSON:API media type in UTF-8.
 */
package com.alvivel.android.converter;

import android.util.Log;

import at.rags.morpheus.JsonApiObject;
import at.rags.morpheus.Morpheus;
import at.rags.morpheus.Resource;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class JsonApiRequestBodyConverter<T> implements Converter<T, RequestBody> {

  private static final MediaType MEDIA_TYPE = MediaType.parse("application/vnd.api+json; charset=UTF-8");

  private final Morpheus parser;
  private final Gson gson;
  private final Type type;

  public JsonApiRequestBodyConverter(Type type, Morpheus parser, Gson gson) {
    this.parser = parser;
    this.gson = gson;
    this.type = type;
  }

  @Override
  public RequestBody convert(T value) throws IOException {

    RequestBody body = null;

    Class<?> rawType = TypeToken.get(type).getRawType();

    Class<?> actualType = null;
    try {
      // Only a parameterized type yields a class here. For a plain Resource or JsonApiObject type
      // the cast throws and actualType stays null, which only matters to the List branch.
      actualType = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
    } catch (Exception e) {
    }

    if (Resource.class.isAssignableFrom(rawType)) {

      JsonApiObject jsonApiObject = new JsonApiObject();

      List<Resource> resources = new ArrayList<>();
      resources.add((Resource) value);

      jsonApiObject.setResources(resources);

      body = RequestBody.create(MEDIA_TYPE, parser.createJson(jsonApiObject, true));
    } else if (List.class.isAssignableFrom(rawType)
        && (actualType != null && Resource.class.isAssignableFrom(actualType))) {

      JsonApiObject jsonApiObject = new JsonApiObject();

      List<Resource> resources = new ArrayList<>();
      resources.addAll((List<Resource>) value);

      jsonApiObject.setResources(resources);

      body = RequestBody.create(MEDIA_TYPE, parser.createJson(jsonApiObject, true));
    } else if (JsonApiObject.class.isAssignableFrom(rawType)) {
      body = RequestBody.create(MEDIA_TYPE,
          parser.createJson((JsonApiObject) value, true));
    } else {
      // JsonApiConverterFactory builds this converter only for the three shapes above, so this
      // branch is reached only when the converter is constructed directly. The method then returns
      // a null body.
      Log.e(getClass().getSimpleName(), rawType.getSimpleName() + " is NOT in jsonapi format");
    }

    return body;
  }
}
