/*
 * Declares the Retrofit endpoints for teaching plans and homework marking. The plan calls return
 * RxJava Observable or Completable. The two homework calls return Call objects, the form the
 * callback-based helpers pass to sendRequest.
 */
package com.alvivel.axt.service.teacher;

import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanStatistics;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanStudentStatistics;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskDetailForHomeWork;
import com.alvivel.axt.model.HomeworkPackageResult;
import com.alvivel.axt.model.MarkingRequestParam;
import com.alvivel.axt.model.StudyPlanPublishV3Param;
import com.alvivel.axt.model.StudyPlanTasks;
import com.alvivel.axt.model.dto.HomeworkPackagesDTO;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonResponse;

import io.reactivex.Completable;
import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TeacherApiV3Service {
    /**
     * Both overloads hit the same path. The second also sends clazzTeachPlanId as a query
     * parameter, and the Java parameter uuid fills planTemplateId.
     */
    @GET("teach/plans/{planTemplateId}/tasks")
    Observable<StudyPlanTasks> getStudyPlanUnitTaskV3(@Path("planTemplateId") String uuid);

    @GET("teach/plans/{planTemplateId}/tasks")
    Observable<StudyPlanTasks> getStudyPlanUnitTaskV3(@Path("planTemplateId") String uuid, @Query("clazzTeachPlanId") String clazzTeachPlanId);

    /**
     * Completable: only completion or an error is observed, and any response body is ignored.
     */
    @POST("teach/plans/unlock")
    Completable publishStudyPlanUnitV3(@Body StudyPlanPublishV3Param params);

    //retrieve class statistic
    @GET("teach/plans/{clazzTeachPlanId}/statistics")
    Observable<StudyPlanStatistics> getStudyPlanStatisticsV3(@Path("clazzTeachPlanId") String clazzTeachPlanId);

    /**
     * Unlike the class statistics call above, the per-student result arrives wrapped in
     * BaseJsonResponse.
     */
    @GET("teach/plans/{clazzTeachPlanId}/statistics/{passportId}")
    Observable<BaseJsonResponse<StudyPlanStudentStatistics>> getStudyPlanPersonalStatisticsV3(
            @Path("clazzTeachPlanId") String clazzTeachPlanId, @Path("passportId") String passportId);

    // plan detail for home work
    @GET("teach/plans/tasks/{id}")
    Observable<TaskDetailForHomeWork> getStudyPlanDetailV3(@Path("id") String id, @Query("expands") String expands);


    /**
     * Path segments are the homework id and the student's passport id; the DTO holds that
     * student's subjective package results.
     */
    @GET("homeworks/{homeworkId}/subjectiveHomeworkPackageResults/{passportId}")
    Call<HomeworkPackagesDTO> getSpecifiedChildHomeworkDetail(@Path("homeworkId") String homeworkId, @Path("passportId") String passportId);

    /**
     * PUT with the marking parameters as the JSON body; the response is read as a
     * HomeworkPackageResult.
     */
    @PUT("homeworks/{homeworkId}/mark_exercise_score")
    Call<HomeworkPackageResult> markingPackage(@Path("homeworkId") String homeworkId, @Body MarkingRequestParam param);

}
