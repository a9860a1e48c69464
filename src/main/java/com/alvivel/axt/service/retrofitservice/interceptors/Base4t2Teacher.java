package com.alvivel.axt.service.retrofitservice.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Interceptor every AXT client carries after the header interceptors. The tree does not show what
 * it changed on the way to the teacher servers, so requests pass through unchanged.
 */
public class Base4t2Teacher implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
