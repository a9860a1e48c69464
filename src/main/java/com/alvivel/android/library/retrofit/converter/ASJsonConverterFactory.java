/*
 * Converter factory that takes over only the response types the JSON envelope handles, plus String
 * or primitive request bodies. For every other type it returns null, so Retrofit moves on to the
 * next registered factory. isParsableType decides the response case from the raw type and, for a
 * list, its first type argument.
 */
package com.alvivel.android.library.retrofit.converter;

import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.model.IStructuredJsonModel;
import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ASJsonConverterFactory extends Converter.Factory {

  private Gson gson = new Gson();

  public static ASJsonConverterFactory create() {
    return new ASJsonConverterFactory();
  }

  /**
   * Replaces the default Gson, so converters created after this use the caller's adapters and
   * settings.
   */
  public ASJsonConverterFactory gson(Gson gson) {
    this.gson = gson;
    return this;
  }

  /**
   * Private constructor: use {@link #create() }
   */
  private ASJsonConverterFactory() {
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
      Retrofit retrofit) {
    if (isParsableType(type)) {
      return new ASJsonResponseBodyConverter<>(type, gson);
    }
    return null;
  }

  @Override
  public Converter<?, String> stringConverter(Type type, Annotation[] annotations,
      Retrofit retrofit) {
    return null; // 没有合适的Converter就继续调用其他Converter.Factory
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
      Annotation[] methodAnnotations, Retrofit retrofit) {
    // Only String and primitive parameter types get the custom request converter. A boxed Integer,
    // for example, is not primitive, so it falls through to the other factories.
    return (type == String.class || getRawType(type).isPrimitive()) ?
        new ASJsonRequestBodyConverter<>(type, gson) : null;
  }

  protected Class<?> getListActualTypeClass(Type type) {
    try {
      if (type instanceof ParameterizedType) {
        Type[] types = ((ParameterizedType) type).getActualTypeArguments();
        // Only the first type argument is read. A nested generic such as List<List<Foo>> fails the
        // cast and yields null, which isParsableType treats as not parsable.
        return (Class<?>) types[0];
      }
    } catch (Exception e) {
      // ignore
    }
    return null;
  }

  protected boolean isParsableType(Type type) {
    Class<?> rawType = getRawType(type);
    Class<?> actualTypeClazz = getListActualTypeClass(type);

    return
        // Model implements IStructuredJsonModel
        (IStructuredJsonModel.class.isAssignableFrom(rawType))
            // Model is a list of IStructuredJsonModel imple components.
            || (List.class.isAssignableFrom(rawType) && actualTypeClazz != null && IStructuredJsonModel.class
            .isAssignableFrom(actualTypeClazz))
            // Model is BaseJsonResponse
            || (BaseJsonResponse.class.isAssignableFrom(rawType));
  }
}
