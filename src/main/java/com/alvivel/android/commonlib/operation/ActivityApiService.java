/*
 * Retrofit interface for operation activity endpoints: one activity fetched by id, and a paged
 * list of custom items wrapped in BaseJsonResponse. ActivityRetrofitManager builds it.
 */
package com.alvivel.android.commonlib.operation;

import com.alvivel.android.commonlib.operation.model.CustomItem;
import com.alvivel.android.commonlib.operation.model.OperationActivity;
import com.alvivel.android.library.model.BaseJsonResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ActivityApiService {
  @GET("activity/userZone/{activityId}")
  Observable<OperationActivity> getOperationActivityInfo(@Path("activityId") String activityId);

  /**
   * pageSize and pageNo are sent as query parameters.
   */
  @GET("activity/customZone")
  Observable<BaseJsonResponse<List<CustomItem>>> getCustomList(@Query("pageSize") int pageSize, @Query("pageNo") int pageNo);
}
