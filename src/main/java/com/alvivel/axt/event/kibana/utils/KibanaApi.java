/*
 * Retrofit interface with one POST that sends a JSON array of log entries and expects a JSON
 * object back. Its relative path is resolved against the base URL given to the builder in
 * KibanaLogSendHelper.
 */
package com.alvivel.axt.event.kibana.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface KibanaApi {
    @POST("1/YOUR_COLLECTOR_TOKEN/data_array")
    Call<JsonObject> sendKibanaLog(@Body JsonArray body);
}
