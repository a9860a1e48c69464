/*
 * Retrofit interface with one POST to the relative path collect, sending a LogRequest body and
 * emitting the parsed LogResponseBody.
 */
package com.alvivel.logcollector.util;

import com.alvivel.logcollector.model.LogRequest;
import com.alvivel.logcollector.model.LogResponseBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LogAPI {


    /**
     * post log message to server.
     */
    @POST("collect")
    Observable<LogResponseBody> sendLogs(@Body LogRequest content);

}
