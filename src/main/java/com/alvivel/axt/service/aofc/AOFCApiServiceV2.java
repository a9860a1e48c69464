/*
 * Redeclares eleven of the base endpoints so that each request also sends a fixed x-api-key
 * header. Four of them move to other paths: the unit rename goes under courseClasses/units,
 * members go under courseClasses/members, and schools and messages go under teacher/.
 * AOFCBaseRefactorHelper builds this interface from the teacher Retrofit instance, and AOFCHelper
 * picks it when AxtConfigUtil.hasV4() is true. The four calls not redeclared here (periodic
 * reports, report permissions, unassociated portraits and notifications) are only sent by
 * AOFCHelper through the base service.
 */
package com.alvivel.axt.service.aofc;

import com.alvivel.axt.activity.teacher.visa.AllStudentVisa;
import com.alvivel.axt.activity.teacher.visa.VisaInfo;
import com.alvivel.axt.model.CourseDetailInfo;
import com.alvivel.axt.model.Organization;
import com.alvivel.axt.model.RootObjectWrapper;
import com.alvivel.axt.model.baas4tmodel.KnowledgeMapUrl;
import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AOFCApiServiceV2 extends AOFCApiService {

    /**
     * Same signature as the base, but the path gains a courseClasses/ prefix; the parameter order
     * (unit id, then course class id) still matches what AOFCHelper.modifyUnitName passes.
     */
    @Override
    @POST("courseClasses/units/{unitId}")
    @Headers("x-api-key: API_KEY_PLACEHOLDER")
    Completable modifyUnitName(@Path("unitId") long unitId, @Query("courseClassId") long courseClassId, @Body Map<String, String> body);

    @Override
    @GET("homeworks/{homeworkId}/studentsKnowledgeMapUrl")
    @Headers("x-api-key: API_KEY_PLACEHOLDER")
    Observable<RootObjectWrapper<KnowledgeMapUrl>> getKnowledgeMapUrl(@Path("homeworkId") String homeworkId);

    /**
     * Only the path prefix changes, from classes to courseClasses; the courseClazzId query name
     * stays the same.
     */
    @Override
    @GET("courseClasses/members")
    @Headers("x-api-key: API_KEY_PLACEHOLDER")
    Observable<CourseDetailInfo> getCourseStudentInfo(@Query("courseClazzId") int clazzId);

    @Override
    @GET("teacher/userSchools")
    @Headers("x-api-key: API_KEY_PLACEHOLDER")
    Single<RootObjectWrapper<List<Organization>>> getUserOrganizations();

    @Override
    @GET("teacher/messages")
    @Headers("x-api-key: API_KEY_PLACEHOLDER")
    Observable<JsonObject> getMessage(@Query("types") String types, @Query("page") int page, @Query("size") int size);

    /**
     * Path and parameters match the base declaration; the override only adds the header.
     */
    @Override
    @GET("userVisas/prepareRecharge")
    @Headers("x-api-key: API_KEY_PLACEHOLDER")
    Observable<VisaInfo> getVisaInfo(@Query("passportId") String passportId, @Query("activateCode") String activateCode);

    @Override
    @POST("userVisas")
    @Headers("x-api-key: API_KEY_PLACEHOLDER")
    Completable activateVisa(@Body Map<String, String> bodyForActivate);

    @Override
    @GET("userVisas")
    @Headers("x-api-key: API_KEY_PLACEHOLDER")
    Observable<AllStudentVisa> getUserVisas(@Query("studentPassportIds") String studentPassportIds);

    @Override
    @PUT("courseClasses/{courseClassId}")
    @Headers("x-api-key: API_KEY_PLACEHOLDER")
    Completable stopLesson(@Path("courseClassId") int courseClassId);

    @Override
    @PUT("courseClasses/{courseClassId}/settings")
    @Headers("x-api-key: API_KEY_PLACEHOLDER")
    Completable hideCourse(@Path("courseClassId") long courseClassId, @Body Map<String, String> body);

    @Override
    @POST("courseClasses/studentReportAssociations")
    @Headers("x-api-key: API_KEY_PLACEHOLDER")
    Completable associateReport(@Body Map<String, String> storeParams);

}
