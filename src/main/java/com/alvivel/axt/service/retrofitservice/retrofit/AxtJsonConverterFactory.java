package com.alvivel.axt.service.retrofitservice.retrofit;

import com.alvivel.axt.AXT;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory of the AXT APIs: responses go through JsonResponseDeserializer (the host root
 * keys and linked collections of the AXT models), request bodies are written with AXT's Gson,
 * and query or path values through AxtStringConverter.
 */
public class AxtJsonConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static AxtJsonConverterFactory create() {
        return new AxtJsonConverterFactory();
    }

    private AxtJsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        return new AxtResponseBodyConverter<>(type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        return value -> RequestBody.create(MEDIA_TYPE, AXT.getGson().toJson(value, type));
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations,
                                                Retrofit retrofit) {
        return new AxtStringConverter<>(type, AXT.getGson());
    }
}
