/*
 * Declares the Retrofit call that files a report by form-posting a target id, target type and
 * reason.
 */
package com.alvivel.android.commonlib.report;

import io.reactivex.Completable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReportApiService {

  /**
   * The three arguments go out as form fields; the Completable carries only success or failure,
   * with no response body.
   */
  @POST("feedback/report")
  @FormUrlEncoded
  Completable reportWorks(
      @Field("targetId") String targetId,
      @Field("targetType") String targetType,
      @Field("reason") String reason);
}
