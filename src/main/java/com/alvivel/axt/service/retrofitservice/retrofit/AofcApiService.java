/*
 * Declares the course-class endpoints as a Retrofit interface that returns RxJava types, so each
 * request runs only when the returned Single or Completable is subscribed. Paths are relative and
 * resolve against the base URL of the Retrofit instance that builds this service.
 */
package com.alvivel.axt.service.retrofitservice.retrofit;

import com.alvivel.axt.model.CourseDetailInfo;
import com.alvivel.axt.model.CoursePrimaryInfo;
import com.alvivel.axt.model.RootObjectWrapper;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AofcApiService {

	/**
	 * courseClassId fills the path segment. Retrofit leaves out any query parameter whose value is
	 * null.
	 */
	@GET("courseClasses/{courseClassId}")
	Single<CourseDetailInfo> getCourseDetail(@Path("courseClassId") int courseClassId,
											 @Query("expands") String expands,
											 @Query("role") String role);

	@GET("courseClasses")
	Single<RootObjectWrapper<List<CoursePrimaryInfo>>> getCourseList(@Query("classId") String classId, @Query("role") String role);

	/**
	 * The raw ResponseBody is returned, so the caller must read and close it.
	 */
	@GET("courseClasses/{courseClassId}/aiVideoStatus")
	Single<ResponseBody> getAiVideoStatus(@Path("courseClassId")int courseClassId, @Query("studentPassportId") int passportId, @Query("videoType") String videoType);

	/**
	 * Completable reports only success or failure, and the request body is sent exactly as built
	 * by the caller.
	 */
	@POST("notifications")
	Completable postNotification(@Body RequestBody body);
}
