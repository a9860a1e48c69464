/*
 * Declares one Retrofit GET that loads a single homework by its id from the homeworks refactor
 * path.
 */
package com.alvivel.axt.service.teacher;

import com.alvivel.axt.model.HomeWork;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface TeacherApiService2 {
    @GET("homeworks/{homeworkId}/refactor")
    Call<HomeWork> teacherGetClazzHomework(@Path("homeworkId") String homeworkId);
}
