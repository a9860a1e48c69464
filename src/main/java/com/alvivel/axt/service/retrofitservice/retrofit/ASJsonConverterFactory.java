/*
 * Retrofit converter factory that claims only some types and returns null for the rest, so
 * Retrofit asks the next registered factory. Responses typed as an IStructuredJsonModel, a List of
 * one, or a BaseJsonResponse go to ASJsonResponseBodyConverter. Request bodies of String or
 * primitive type go to ASJsonRequestBodyConverter. Both converters use the factory's Gson, which
 * gson() can replace.
 */
package com.alvivel.axt.service.retrofitservice.retrofit;

import com.alvivel.axt.service.retrofitservice.model.BaseJsonResponse;
import com.alvivel.axt.service.retrofitservice.model.IStructuredJsonModel;
import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * ASJSonConverterFactory to handle responses in IStructuredJsonModel format.
 */
public class ASJsonConverterFactory extends Converter.Factory {

  private Gson gson = new Gson();

  public static ASJsonConverterFactory create() {
    return new ASJsonConverterFactory();
  }
  /**
   * Replaces the Gson and returns this for chaining; each converter receives the Gson that is
   * current when Retrofit asks for it, so set it before the first request.
   */
  public ASJsonConverterFactory gson(Gson gson){
    this.gson = gson;
    return this;
  }

  private ASJsonConverterFactory() {
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type,
      Annotation[] annotations,
      Retrofit retrofit) {
    if (isParsableType(type)) {
      return new ASJsonResponseBodyConverter(type, gson);
    } else {
      return null;
    }
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {


    // Boxed types such as Integer are not primitive, so they fall through to null here.
    if (type == String.class || getRawType(type).isPrimitive()) {
      return new ASJsonRequestBodyConverter<>(type, gson);
    }

    return null;
  }

  /**
   * 获取List类型的元素类型的Class
   */
  protected Class<?> getListActualTypeClass(Type type) {
    try {
      if (type instanceof ParameterizedType) {
        // The cast fails for a wildcard or nested generic argument such as List<List<X>>; the
        // exception is caught and null is returned, so such lists are not claimed.
        return (Class<?>) (((ParameterizedType) type).getActualTypeArguments()[0]);
      }
    } catch (Exception e) {
      return null;
    }
    return null;
  }

  protected boolean isParsableType(Type type) {
    Class rawType = getRawType(type);
    Class<?> elementActualTypeClass = getListActualTypeClass(type);
    return IStructuredJsonModel.class.isAssignableFrom(rawType)
        || ((List.class.isAssignableFrom(rawType)
        && elementActualTypeClass != null
        && IStructuredJsonModel.class.isAssignableFrom(elementActualTypeClass))
        || BaseJsonResponse.class.isAssignableFrom(rawType));
  }

  @Override
  public Converter<?, String> stringConverter(Type type, Annotation[] annotations,
      Retrofit retrofit) {
    return null;
  }
}
