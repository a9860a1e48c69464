/*
 * Retrofit endpoint posting a JSON array of log entries to a per-call URL that overrides the base
 * URL.
 */
package com.alvivel.android.kibana.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface KibanaApi {

  @POST
  Call<JsonObject> sendKibanaLog(@Body JsonArray jsonArray, @Url String url);
}
