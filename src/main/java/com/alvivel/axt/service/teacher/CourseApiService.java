/*
 * Declares the Retrofit endpoints for a class's homework courses. It can list them, delete one,
 * add one and fetch the detail of one course, each keyed by the class id in the URL path.
 */
package com.alvivel.axt.service.teacher;

import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.dto.ClazzWithUnits;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation. getClazzCourses is the one method with the fixed x-api-key
 * header. addClazzCourse returns a Void body, so its caller can only judge success from the HTTP
 * status.
 */
public interface CourseApiService {
    // 获取班级下的课程
    @Headers("x-api-key: homeworkCourse")
    @GET("clazz/{clazzId}/refactor/homeworkCourses")
    Call<ClazzWithUnits> getClazzCourses(@Path("clazzId") String clazzId);

    // 删除班级下的课程
    @DELETE("clazz/{clazzId}/deleteHomeworkCourse")
    Call<DataMap> deleteClazzCourse(@Path("clazzId") String clazzId,
                                    @Query("courseId") String courseId);

    // 添加班级课程
    @POST("clazz/{clazzId}/addHomeworkCourse")
    Call<Void> addClazzCourse(@Path("clazzId") String clazzId,
                              @Query("courseId") String courseId);


    // 获取增加课程的信息
    @GET("clazz/{clazzId}/refactor/homeworkCourse/{courseId}")
    Call<ClazzWithUnits> getCourseDetail(@Path("clazzId") String clazzId,
                                         @Path("courseId") String courseId);

}
