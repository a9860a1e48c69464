/*
 * Empty marker interface that declares no endpoints or members of its own.
 */
package com.alvivel.axt.service.retrofitservice.retrofit;

public interface BaseApiService {
}
