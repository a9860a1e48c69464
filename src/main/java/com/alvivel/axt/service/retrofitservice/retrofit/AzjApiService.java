/*
 * Declares the parent-side lesson endpoints as a Retrofit interface that returns plain Call
 * objects. AzjHelper passes these calls to sendRequest, which runs them. Paths resolve against the
 * base URL of the Retrofit instance that builds this service.
 */
package com.alvivel.axt.service.retrofitservice.retrofit;

import com.alvivel.axt.model.AzjFeedBack;
import com.alvivel.axt.model.AzjFeedbackTag;
import com.alvivel.axt.model.AzjVideoLesson;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.FloatTeacher;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AzjApiService {

	/**
	 * passport_id is sent as a query parameter on a path that ends in .json.
	 */
	@GET("parent/awj_lessons.json")
	Call<List<AzjVideoLesson>> getVideoLessons(@Query("passport_id") String passportId);

	@GET("parent/float_teachers")
	Call<List<FloatTeacher>> getFloatTeachers();

	@GET("parent/feedback_tags")
	Call<List<AzjFeedbackTag>> getFeedbackTags();

	/**
	 * The lesson id goes into the path, and the map is serialised as the request body by the
	 * configured converter.
	 */
	@POST("parent/awj_lessons/{id}/feedbacks")
	Call<AzjFeedBack> sendFeedBack(@Path("id")String lessonId, @Body Map<String, Object> params);

	@GET("parent/static/parent_guides")
	Call<DataMap> getParentLessonGuide(@Query("mobile_phone") String mobilePhone);
}
