/*
 * Declares the Retrofit endpoints for teacher course-class, report, message and visa requests as
 * RxJava types: Completable where only success or failure matters, Single for one-shot lookups and
 * Observable elsewhere. Retrofit builds the implementation from a Retrofit instance, so each path
 * is relative to that instance's base URL. AOFCHelper fills in the parameters and maps the
 * responses. AOFCApiServiceV2 redeclares most of these calls with other paths and an extra header.
 */
package com.alvivel.axt.service.aofc;

import com.alvivel.axt.activity.teacher.visa.AllStudentVisa;
import com.alvivel.axt.activity.teacher.visa.VisaInfo;
import com.alvivel.axt.model.CourseDetailInfo;
import com.alvivel.axt.model.Organization;
import com.alvivel.axt.model.ReportPermission;
import com.alvivel.axt.model.RootObjectWrapper;
import com.alvivel.axt.model.baas4tmodel.AOCPeriodicReportDTO;
import com.alvivel.axt.model.baas4tmodel.KnowledgeMapUrl;
import com.alvivel.axt.model.dto.PortraitDTO;
import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AOFCApiService {
    /**
     * Sends a PUT with no body; only the id in the path tells the server which course class to
     * stop.
     */
    @PUT("courseClasses/{courseClassId}")
    Completable stopLesson(@Path("courseClassId") int courseClassId);

    @GET("aoc/periodicReports")
    Observable<AOCPeriodicReportDTO> getAOCPeriodicReports(@Query("page") int page, @Query("size") int size);

    @GET("classes/members")
    Observable<CourseDetailInfo> getCourseStudentInfo(@Query("courseClazzId") int clazzId);

    @POST("courseClasses/studentReportAssociations")
    Completable associateReport(@Body Map<String, String> storeParams);

    @GET("studentGeneralReports")
    Single<ReportPermission> getClazzReportPermissions(@Query("clazzId") String classId);

    @GET("courseClasses/{courseClassId}/AiUnassociatedPortraits")
    Single<RootObjectWrapper<List<PortraitDTO>>> getUnassociatedPortraits(@Path("courseClassId") int courseClassId);

    /**
     * The unit id goes in the path, the course class id in the query string, and the new name in
     * the JSON body.
     */
    @POST("units/{unitId}")
    Completable modifyUnitName(@Path("unitId") long unitId, @Query("courseClassId") long courseClassId, @Body Map<String, String> body);

    @GET("homeworks/{homeworkId}/studentsKnowledgeMapUrl")
    Observable<RootObjectWrapper<KnowledgeMapUrl>> getKnowledgeMapUrl(@Path("homeworkId") String homeworkId);

    @GET("userSchools")
    Single<RootObjectWrapper<List<Organization>>> getUserOrganizations();

    @PUT("courseClasses/{courseClassId}/settings")
    Completable hideCourse(@Path("courseClassId") long courseClassId, @Body Map<String, String> body);

    /**
     * Retrofit leaves a null query value out of the URL, so passing null for types, as
     * AOFCHelper.getAllMessage does, applies no type filter.
     */
    @GET("teachers/messages")
    Observable<JsonObject> getMessage(@Query("types") String types, @Query("page") int page, @Query("size") int size);

    @GET("userVisas/prepareRecharge")
    Observable<VisaInfo> getVisaInfo(@Query("passportId") String passportId, @Query("activateCode") String activateCode);

    @POST("userVisas")
    Completable activateVisa(@Body Map<String, String> bodyForActivate);

    @GET("userVisas")
    Observable<AllStudentVisa> getUserVisas(@Query("studentPassportIds") String studentPassportIds);

    /**
     * Takes a prebuilt RequestBody so the caller sets the JSON text and its media type itself
     * rather than relying on the converter.
     */
    @POST("notifications")
    Completable postNotification(@Body RequestBody body);

}
