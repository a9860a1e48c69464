/*
 * Declares the Retrofit endpoints for stage assessments. They page a class's assessments, read one
 * assessment, list courses and papers under a business configuration, fetch preview, student and
 * report URLs, and create an assessment. Each returns an RxJava Observable wrapping a
 * BaseJsonResponse, so a request is made only when the Observable is subscribed.
 */
package com.alvivel.axt.service.teacher;

import com.alvivel.axt.activity.teacher.stagetest.model.StageAssessmentInfo;
import com.alvivel.axt.activity.teacher.stagetest.model.StageAssessmentMetaInfo;
import com.alvivel.axt.activity.teacher.stagetest.model.StageAssessmentPaper;
import com.alvivel.axt.activity.teacher.studyplan.model.StageAssessmentCourse;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TeacherApiV1Service {
    /*****************************************stage test*****************************************/
    @GET("stage_assessment/getByClazz")
    Observable<BaseJsonResponse<List<StageAssessmentInfo.StageAssessmentSummary>>> getStageAssessmentByClazz(@Query("clazzId") String clazzId,
                                                                                                             @Query("pageNo") int pageNo,
                                                                                                             @Query("pageSize") int pageSize);

    /**
     * The assessment id goes in the path, and the class id is still sent as a query parameter.
     */
    @GET("stage_assessment/{id}")
    Observable<BaseJsonResponse<StageAssessmentInfo>> getStageAssessmentInfo(@Path("id") String id, @Query("clazzId") String clazzId);

    @GET("common_business/courses")
    Observable<BaseJsonResponse<List<StageAssessmentCourse>>> getStageAssessmentCourse(@Query("clazzId")String clazzId, @Query("businessConfigUuid")String configUuid);

    /**
     * courseId is an int path segment while clazzId is a String; configUuid is sent as
     * businessConfigUuid.
     */
    @GET("common_business/{clazzId}/course/{courseId}")
    Observable<BaseJsonResponse<List<StageAssessmentPaper>>> getStageAssessmentPapers(@Path("clazzId")String clazzId, @Path("courseId")int courseId, @Query("businessConfigUuid")String configUuid);

    /**
     * The payload is typed Object, as it is for the other URL calls below, so callers must convert
     * the data themselves.
     */
    @GET("common_business/previewBusinessUrl")
    Observable<BaseJsonResponse<Object>> getPreviewBusinessUrl(@Query("businessUuid")String businessUuid);

    @GET("stage_assessment/{id}/getPreviewUrl")
    Observable<BaseJsonResponse<Object>> getStageAssessmentPreviewUrl(@Path("id") String id, @Query("clazzId") String clazzId);

    /**
     * The Java names differ from the query names: classId is sent as clazzId and assessmentId as
     * stageAssessmentId.
     */
    @GET("stage_assessment/getStudentUrl")
    Observable<BaseJsonResponse<Object>> getStudentUrl(@Query("clazzId") String classId, @Query("passportId") String passportId, @Query("stageAssessmentId") String assessmentId);

    /**
     * classId is sent as clazzId, next to the result id.
     */
    @GET("stage_assessment_result/get_report_url")
    Observable<BaseJsonResponse<Object>> getAssessmentReportUrl(@Query("clazzId") String classId, @Query("resultId") String resultId);


    /**
     * The meta info is serialised as the POST body by the converter configured on the Retrofit
     * instance.
     */
    @POST("stage_assessment")
    Observable<BaseJsonResponse<Object>> createStageAssessment(@Body StageAssessmentMetaInfo metaInfo);
}
