/*
 * Plugs JSON:API handling into Retrofit. For each declared type, Retrofit asks this factory for a
 * converter. It returns a request-body or response-body converter when the type is a Resource, a
 * List whose element class is a Resource, or a JsonApiObject, and a string converter for Map
 * types. For anything else it returns null, so Retrofit moves on to the next registered factory.
 * The factory holds one Morpheus and one Gson and passes them to every converter it builds;
 * create() registers the resource classes with the Morpheus Deserializer before building the
 * factory.
 */
package com.alvivel.android.converter;

import at.rags.morpheus.Deserializer;
import at.rags.morpheus.JsonApiObject;
import at.rags.morpheus.Morpheus;
import at.rags.morpheus.Resource;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonApiConverterFactory extends Converter.Factory {

  /**
   * The private constructor creates a default Morpheus and Gson, and the chained setters can
   * replace them. Each converter receives the current instance when it is built, so a replacement
   * only reaches converters requested after the call.
   */
  private Morpheus morpheus;
  private Gson gson;

  /**
   * @param classes the classes extending the {@link Resource} class
   *
   * @return a {@link JsonApiConverterFactory}
   */
  public static JsonApiConverterFactory create(Class<? extends Resource>... classes) {
    return create(Arrays.asList(classes));
  }

  /**
   * @param classes the classes extending the {@link Resource} class
   * @return a {@link JsonApiConverterFactory}
   */
  public static JsonApiConverterFactory create(List<Class<? extends Resource>> classes) {
    Deserializer.registerResourceClass(classes);

    return new JsonApiConverterFactory();
  }

  /**
   * @param morpheus Morpheus Json-api conversion engine
   * @return a {@link JsonApiConverterFactory}
   */
  public JsonApiConverterFactory morpheus(Morpheus morpheus) {
    this.morpheus = morpheus;

    return this;
  }

  /**
   * @param gson Gson json conversion engine
   * @return a {@link JsonApiConverterFactory}
   */
  public JsonApiConverterFactory gson(Gson gson) {
    this.gson = gson;

    return this;
  }

  private JsonApiConverterFactory() {
    morpheus = new Morpheus();
    gson = new Gson();
  }

  @Override
  public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

    // Retrofit uses string converters for parameters such as @Query. A Map parameter becomes its
    // Gson JSON text, while other types get null here and fall back to Retrofit's default.
    if (Map.class.isAssignableFrom(getRawType(type))) {
      return new JsonApiStringConverter<>(type, gson);
    }
    return null;
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
    if (isJsonApiType(type)) {
      return new JsonApiResponseBodyConverter<>(type, morpheus, gson);
    }
    return null;
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations,
      Annotation[] methodAnnotations, Retrofit retrofit) {

    if (isJsonApiType(type)) {
      return new JsonApiRequestBodyConverter<>(type, morpheus, gson);
    }
    return null;
  }


  /***
   * 如果type不是ParameterizedType，返回为空，不要执行isAssignableFrom()函数
   */
  protected Class<?> getListActualTypeClass(Type type) {

    Class<?> classType = null;
    try {
      if (type instanceof ParameterizedType) {
        // The cast throws ClassCastException for a wildcard or nested generic argument, such as
        // List<? extends Resource> or List<List<X>>. The catch turns that into null, so
        // isJsonApiType rejects the type.
        classType = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
      }
    } catch (Exception e) {

    }
    return classType;
  }

  protected boolean isJsonApiType(Type type) {
    Class<?> rawType = getRawType(type);

    Class<?> listActualTypeClass = getListActualTypeClass(type);

    // && binds tighter than ||, so this reads as: Resource, or a List with a Resource element
    // class, or JsonApiObject. List<Article> passes when Article extends Resource, while a raw
    // List or List<String> does not.
    return Resource.class.isAssignableFrom(rawType)
        || List.class.isAssignableFrom(rawType)
        && listActualTypeClass != null
        && Resource.class.isAssignableFrom(listActualTypeClass)
        || JsonApiObject.class.isAssignableFrom(rawType);
  }
}
