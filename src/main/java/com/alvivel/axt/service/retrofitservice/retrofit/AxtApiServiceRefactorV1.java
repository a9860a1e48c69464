/*
 * A second Retrofit service with the same two operations as AxtApiService's getCoursesByCategoryId
 * and createHomeworks, on other paths: there is no .json suffix, the parameters are camelCase, and
 * homework creation is addressed by class id without a teacher id.
 */
package com.alvivel.axt.service.retrofitservice.retrofit;

import com.alvivel.axt.model.Course;
import com.alvivel.axt.model.dto.HomeworksWithMeta;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AxtApiServiceRefactorV1 {

  @GET("categories/{categoryId}/coursesIncludeInternal")
  Call<List<Course>> getCoursesByCategoryId(@Path("categoryId") String categoryId, @Query("schoolId") String schoolId);

  @POST("clazz/{clazzId}/refactor/homeworks")
  Call<HomeworksWithMeta> createHomeworks(@Path("clazzId") String classId, @Body Map<String, Object> params);

}
