/*
 * Fetches media from a URL given in full per call. @Streaming returns the body unbuffered, so the
 * caller must read and close it, and loadVideo adds an access_token query value.
 */
package com.alvivel.axt.service.retrofitservice.retrofit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface LoadResourceApiService {
  @GET
  @Streaming
  Call<ResponseBody> loadVoice(@Url String url);

  @GET
  @Streaming
  Call<ResponseBody> loadVideo(@Url String url, @Query("access_token") String accessToken);
}
