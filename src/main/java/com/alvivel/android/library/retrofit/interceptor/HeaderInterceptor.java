/*
 * Copies each request, sets every configured header on the copy and passes it on down the OkHttp
 * chain.
 */
package com.alvivel.android.library.retrofit.interceptor;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sets the given headers on every request (replacing a header of the same name).
 */
public class HeaderInterceptor implements Interceptor {

    /**
     * Kept as given, not copied, so later changes to the map show up in later requests.
     */
    private final Map<String, String> headers;

    public HeaderInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // Skipping a null name or value leaves any header of that name already on the request
            // untouched.
            if (header.getKey() != null && header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}
