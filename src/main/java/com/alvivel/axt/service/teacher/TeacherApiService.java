/*
 * Declares the HTTP endpoints the teacher client calls on its backend, covering classes, students,
 * homework, study plans, custom tasks, class records, training albums and check-in activities.
 * Each method pairs an HTTP verb with a relative path. Retrofit builds the implementation at
 * runtime: it fills in @Path values, appends @Query values to the URL and converts @Body objects
 * with the configured converter. The return type selects the adapter. Observable, Single and
 * Completable come from the RxJava 2 call adapter and send their request only when subscribed,
 * while Call is driven directly by the caller. The interface keeps no state, and several methods
 * share one path but declare different response classes, so the method called decides how the same
 * JSON is read.
 */
package com.alvivel.axt.service.teacher;

import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanCourse;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanStatistics;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanStudentStatistics;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskDetail;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskDetailForCommonMedia;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskDetailForDubbing;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskDetailForHomeWork;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskDetailForKejian;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskDetailForLibraryBook;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskDetailForMedia;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskDetailForUrl;
import com.alvivel.axt.activity.teacher.studyplan.model.TaskDetailPreview;
import com.alvivel.axt.model.AppConfiguration;
import com.alvivel.axt.model.Category;
import com.alvivel.axt.model.ClazzPublishedDakaResponse;
import com.alvivel.axt.model.CourseDetailInfo;
import com.alvivel.axt.model.CourseGroup;
import com.alvivel.axt.model.CoursePrimaryInfo;
import com.alvivel.axt.model.CourseResourceResponse;
import com.alvivel.axt.model.CoursewarePermission;
import com.alvivel.axt.model.DakaActivitySuperviseParam;
import com.alvivel.axt.model.DakaCreateBean;
import com.alvivel.axt.model.DakaDetailResponse;
import com.alvivel.axt.model.DakaDraftBean;
import com.alvivel.axt.model.DakaHistoryPublishedBean;
import com.alvivel.axt.model.DakaTaskResponse;
import com.alvivel.axt.model.DakaTaskStudentResultResponse;
import com.alvivel.axt.model.DakaTimeCheckResult;
import com.alvivel.axt.model.DeleteStudyPlanUnit;
import com.alvivel.axt.model.HomeworkExercisePreviewUrl;
import com.alvivel.axt.model.QuestionResponse;
import com.alvivel.axt.model.RootObjectWrapper;
import com.alvivel.axt.model.SocialActivityMessageV2;
import com.alvivel.axt.model.StudyPlanHomeworkUnit;
import com.alvivel.axt.model.StudyPlanPublishParam;
import com.alvivel.axt.model.StudyPlanTasks;
import com.alvivel.axt.model.StudyPlanUnit;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.model.dto.HomeworkWithMeta;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonResponse;
import com.alvivel.axt.teacher.model.ClazzLesson;
import com.alvivel.axt.teacher.model.ClazzRecordV2;
import com.alvivel.axt.teacher.model.ClazzStatusDTOV2;
import com.alvivel.axt.teacher.model.ClazzStudent;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.ClazzWorkV2;
import com.alvivel.axt.teacher.model.ClazzesWrapperV2;
import com.alvivel.axt.teacher.model.CommentV2;
import com.alvivel.axt.teacher.model.CoursewareScheduleV2;
import com.alvivel.axt.teacher.model.CustomTask;
import com.alvivel.axt.teacher.model.DakaBusiness;
import com.alvivel.axt.teacher.model.FavResourceV2;
import com.alvivel.axt.teacher.model.HomeworkV2;
import com.alvivel.axt.teacher.model.Lesson;
import com.alvivel.axt.teacher.model.LessonStudent;
import com.alvivel.axt.teacher.model.OcrTask;
import com.alvivel.axt.teacher.model.OnlineClazz;
import com.alvivel.axt.teacher.model.OperationMessageV2;
import com.alvivel.axt.teacher.model.Paging;
import com.alvivel.axt.teacher.model.ParentV2;
import com.alvivel.axt.teacher.model.QrCodeInfo;
import com.alvivel.axt.teacher.model.QrCodeStatus;
import com.alvivel.axt.teacher.model.SchoolV2;
import com.alvivel.axt.teacher.model.StudentV2;
import com.alvivel.axt.teacher.model.SystemMessageV2;
import com.alvivel.axt.teacher.model.TeacherV2;
import com.alvivel.axt.teacher.model.ZoomSdkConfig;
import com.alvivel.axt.training.model.TrainingAlbum;
import com.alvivel.axt.training.model.TrainingResponse;
import com.alvivel.android.library.update.UpgradeConfig;
import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * API description for teacher service
 */
public interface TeacherApiService {

    /**
     * The whole ClazzV2 is sent as the JSON body, and the emitted ClazzV2 is a new object built
     * from the response, so values filled in by the server are read from it and not from the
     * argument.
     */
    @POST("clazz/createClazz")
    Observable<ClazzV2> createClazz(@Body ClazzV2 clazzV2);

    @GET("teacher/info")
    Observable<UserV2> getUserInfo();

    @GET("clazz")
    Observable<ClazzesWrapperV2> getClazzes();

    /**
     * The id travels in the path and the class fields in the body, each set separately, so nothing
     * here checks that an id inside the body matches the path.
     */
    @PUT("clazz/{id}")
    Observable<ClazzV2> updateClazz(@Body ClazzV2 clazzV2, @Path("id") String id);

    @GET("clazz/{id}")
    Observable<ClazzV2> getClazzById(@Path("id") String clazzId);

    /**
     * pageNo and pageSize are primitive ints, so they are always written to the URL; unlike the
     * Integer paging parameters further down, a caller cannot leave them out.
     */
    @GET("clazz_statuses/{clazzId}")
    Observable<ClazzStatusDTOV2> getClazzStatuses(@Path
            ("clazzId") String clazzId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("configurations/app")
    Observable<List<AppConfiguration>> getConfigurations();

    @GET("configurations/clazz/{clazzId}")
    Observable<List<AppConfiguration>> getClazzConfigurations(@Path("clazzId") String clazzId);

    @GET("operation_messages")
    Observable<List<OperationMessageV2>> getOperationMessages();

    /**
     * Paging uses primitive ints, so both values are sent on every call, for example
     * clazzId=c1&pageNo=1&pageSize=20 when called with ("c1", 1, 20).
     */
    @GET("homeworks/findByClazz")
    Observable<List<HomeworkV2>> getHomeWorks(@Query("clazzId") String clazzId, @Query("pageNo") int pageNo, @Query
            ("pageSize") int pageSize);

    /**
     * The map becomes the whole JSON object body, with keys as field names, so its key set must
     * match what the feedback endpoint expects.
     */
    @POST("feedback")
    Observable<QuestionResponse> postQuestion(@Body Map<String, Object> body);

    @GET("message/system_messages")
    Observable<List<SystemMessageV2>> getSystemMessages();

    @GET
    Observable<QrCodeInfo> getQrCodeInfo(@Url String url);

    /**
     * The request id goes into an X-Request-Id header; Retrofit skips a header whose value is
     * null, so a null id sends no header at all.
     */
    @GET
    Observable<QrCodeStatus> verifyQrCode(@Url String url, @Header("X-Request-Id") String requestId);

    /**
     * Two overloads share this name and Java picks between them by argument type. A String second
     * argument chooses this GET, which emits a status, and a RequestBody chooses the POST below,
     * which only completes or fails.
     */
    @GET
    Observable<QrCodeStatus> loginByQrCode(@Url String url, @Header("X-Request-Id") String requestId);

    /**
     * A RequestBody is written as is and skips the converter, so its media type and bytes are
     * entirely the caller's responsibility.
     */
    @POST
    Completable loginByQrCode(@Url String url, @Body RequestBody body);

    /**
     * This POST has no body, and all five values go into the query string; any argument passed as
     * null is left off the URL instead of being sent empty.
     */
    @POST("clazz/{clazzId}/inviteStudent")
    Observable<StudentV2> inviteStudent(@Path("clazzId") String clazzId, @Query("passportId") String passportId,
                                        @Query("mobile") String mobile, @Query("chineseName") String chineseName, @Query("englishName") String englishName);

    @GET("students/findByMobilePhone")
    Observable<StudentV2> findStudentByMobilePhone(@Query("mobilePhone") String mobile);

    @GET("students/{passportId}")
    Observable<StudentV2> findStudentByPassportId(@Path("passportId") String passportId);

    @GET("teacher/schools")
    Observable<List<SchoolV2>> getSchools();

    /**
     * The upgrade settings come back as UpgradeConfig, so the server's JSON has to fit that class
     * from the update library.
     */
    @GET("configurations/app_upgrade_config")
    Observable<UpgradeConfig> checkUpgrade();

    @GET("clazzroom_records/findByClazz")
    Observable<List<ClazzRecordV2>> getClazzRecords(@Query("clazzId") String clazzId, @Query("pageNo") int pageNo,
                                                    @Query("pageSize") int pageSize);

    @GET("clazz/online/{id}")
    Observable<OnlineClazz> getClazzDetail(@Path("id") String clazzId);

    @GET("clazz/{clazzId}/courseware_permission")
    Observable<BaseJsonResponse<List<CoursewarePermission>>> getCoursewarePermission(@Path("clazzId") String clazzId, @Query("coursewareUnitIds") List<String> coursewareUnitIds);

    /**
     * The class id fills the path while courseId stays a query value, and a null courseId drops
     * that parameter; paging ints are always sent.
     */
    @GET("clazz/online/{id}/students")
    Observable<Paging<ClazzStudent>> getStudentList(@Path("id") String clazzId,
                                                    @Query("courseId") String courseId, @Query("pageNo") int pageNo, @Query
                                                            ("pageSize") int pageSize);

    @GET("clazz/online/{id}/lessons")
    Observable<Paging<ClazzLesson>> getClazzLessons(@Path("id") String clazzId,
                                                    @Query("pageNo") int pageNo, @Query
                                                            ("pageSize") int pageSize);

    /**
     * The lesson id is substituted into the path segment, so an id containing a slash is
     * percent-encoded and does not add a segment.
     */
    @GET("lessons/{lessonId}")
    Observable<Lesson> getLessonDetail(@Path("lessonId") String lessonId);

    /**
     * Unlike most ids here, courseId is an int, and Single emits exactly one value or an error,
     * with no empty completion.
     */
    @GET("lessons/offline/{courseId}")
    Single<CourseDetailInfo> getCourseDetail(@Path("courseId") int courseId);

    /**
     * Paging is boxed here, so passing null for pageNo or pageSize leaves that parameter out of
     * the URL entirely.
     */
    @GET("lessons/{lessonId}/students")
    Observable<Paging<LessonStudent>> getLessonStudentList(@Path("lessonId") String lessonId,
                                                           @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    @GET("courses/{courseId}/courseware_schedules")
    Observable<List<CoursewareScheduleV2>> getCoursewareSchedules(@Path("courseId") String courseId);

    /**
     * The query key is classId, not the clazzId used elsewhere, and the course list sits two
     * levels deep, inside BaseJsonResponse and then RootObjectWrapper.
     */
    @GET("lessons/offline")
    Single<BaseJsonResponse<RootObjectWrapper<List<CoursePrimaryInfo>>>> getCourseList(@Query("classId") String classId);

    /**
     * This call carries both a clazzId query value and a JSON body whose map turns into an object
     * of string arrays; the raw BaseJsonResponse gives the caller no typed payload.
     */
    @POST("homeworks/previewUrlByClazz")
    Observable<BaseJsonResponse> fetchStudyPlanPreviewUrl(@Query("clazzId") String clazzId, @Body Map<
            String, List<String>> body);

    /**
     * The exercise id fills the path, and the preview URL comes back in its own typed object and
     * not in the generic wrapper.
     */
    @GET("exercises/{id}/preview_url")
    Observable<HomeworkExercisePreviewUrl> fetchStudyPlanHomeworkExercisePreviewUrl(@Path("id") String exerciseId);


    @GET("configurations/zoomSdkConfig")
    Observable<ZoomSdkConfig> getZoomSdkConfig();

    /**
     * isRead and lastUpdateTime are objects, so null drops them from the URL, while pageNo and
     * pageSize are ints and always sent.
     */
    @GET("message/social_activity_messages")
    Observable<SocialActivityMessageV2> getSocialActivityMessages(@Query("queryType") String queryType,
                                                                  @Query("isRead") Boolean isRead,
                                                                  @Query("lastUpdateTime") String lastUpdateTime,
                                                                  @Query("pageNo") int pageNo,
                                                                  @Query("pageSize") int pageSize);

    @PUT("teacher/push_token")
    @FormUrlEncoded
    Completable updatePushToken(@Field("token") String token, @Field("role") int role, @Field("server_type") String serverType,
                                @Field("client_version") String clientVersion, @Field("platform") String platform);

    @PUT("heartbeat")
    Completable startHeartBeat();

    //标记小铃铛红点已读
    @PUT("message/social_activity_messages")
    Completable putSocialActivityMessageRead(@Query("ids") List<Long> ids);

    /**
     * The resource is serialized as the PUT body, and Completable reports only success or an
     * error, with no response content.
     */
    @PUT("favResources")
    Completable likeResource(@Body FavResourceV2 resource);

    /**
     * The supervise parameters are posted as JSON, and the response body is ignored beyond its
     * success or failure.
     */
    @POST("check_in_activity/urge")
    Completable DakaTaskSupervise(@Body DakaActivitySuperviseParam body);

    /**
     * A null schoolId removes the query parameter, so the request then carries no school filter.
     */
    @GET("categories")
    Observable<List<Category>> getCategories(@Query("schoolId") String schoolId);
    //加入班级
    @POST("clazz/{clazzId}/apply_join")
    Completable applyJoinClazz(@Path("clazzId") String clazzId);

    /**
     * grade is a primitive int and always sent, while a null schoolName or clazzName drops that
     * key from the query.
     */
    @GET("clazz/exists")
    Observable<List<ClazzV2>> getExistsClazzs(@Query("schoolName") String schoolName, @Query("grade") int grade, @Query("clazzName") String clazzName);

    /**
     * The message id names the join request to approve; the call returns no body.
     */
    @PUT("message/{messageId}/agree")
    Completable agreeTeacherJoinClazzApply(@Path("messageId") String id);

    /**
     * The preview URL is read from the untyped BaseJsonResponse, so the caller must know which
     * field holds it.
     */
    @GET("homeworks/previewUrl")
    Observable<BaseJsonResponse> getPreviewUrl(@Query("packageGroupId") String packageGroupId);

    /**
     * The mobile number goes into the query string, so it is percent-encoded there and not placed
     * in a body.
     */
    @GET("teacher/findByMobile")
    Observable<TeacherV2> findTeacherByMobile(@Query("mobile") String mobile);

    /**
     * Takes the student out of the class; the class-student link is dropped on success.
     */
    @DELETE("clazz/{clazzId}/students/{passportId}")
    Completable moveStudentOutFromClazz(@Path("clazzId") String clazzId, @Path("passportId") String studentId);

    /**
     * Joins the teacher to the school whose invitation code this is.
     */
    @POST("teacher/schools/join")
    Observable<BaseJsonResponse> joinSchoolByCode(@Query("code") String code);

    /**
     * Both teacherId and mobile are query values, and either can be null to leave it out of the
     * request.
     */
    @POST("clazz/{clazzId}/inviteTeacher")
    Observable<TeacherV2> inviteTeacher(@Path("clazzId") String clazzId, @Query("teacherId") String teacherId, @Query("mobile") String mobile);

    /**
     * Each list expands to a repeated parameter, and a null or empty list adds nothing, so
     * teachers alone or students alone can be invited in one call.
     */
    @POST("clazz/{clazzId}/batchInvite")
    Observable<BaseJsonResponse<Object>> batchInviteClazzMembers(@Path("clazzId") String clazzId,
        @Query("teacherIds") List<String> teacherIds, @Query("passportIds") List<String> passportIds);

/**
 * The answer URL comes back in the untyped BaseJsonResponse, selected by both the homework id and
 * the student's passport id.
 */
@GET("homeworks/answerUrl")
Observable<BaseJsonResponse> getStudentAnswerUrl(@Query("homeworkId") String homeworkId, @Query("passportId") String passportId);

    /**
     * A null status omits the filter, and the course list arrives wrapped in BaseJsonResponse.
     */
    @GET("teach/plans/courses")
    Observable<BaseJsonResponse<List<StudyPlanCourse>>> getStudyPlanCourse(@Query("clazzId") String clazzId, @Query("status") String status);
    //获取当前发课信息
    @GET("teach/plans/currentCourse")
    Observable<StudyPlanCourse> getCurrentStudyPlanCourse(@Query("clazzId") String clazzId);

    //获取发课任务
    @GET("teach/plans")
    Observable<BaseJsonResponse<List<StudyPlanUnit.PlanUnit>>> getStudyPlanUnit(@Query("courseId") String courseId, @Query("clazzId") String clazzId, @Query("clazzType") String clazzType);

    //获取发课任务里的任务
    @GET("teach/plans/{teachPlanId}/tasks")
    Observable<StudyPlanTasks> getStudyPlanUnitTask(@Path("teachPlanId") String teachPlanId, @Query("clazzId") String clazzId, @Query("expands") String expands, @Query("clazzType") String clazzType);

    //获取单个信息
    @GET("teach/plans/tasks/{id}")
    Observable<TaskDetail> getStudyPlanDetail(@Path("id") String id, @Query("clazzId") String clazzId, @Query("expands") String expands, @Query("clazzType") String clazzType);

    /**
     * This path is the same one used by getStudyPlanDetail and the other task-detail methods; only
     * the declared class differs, so the converter reads one JSON shape into whichever class the
     * chosen method names.
     */
    @GET("teach/plans/tasks/{id}")
    Observable<TaskDetailForCommonMedia> getStudyPlanCommonMedia(@Path("id") String id, @Query("clazzId") String clazzId, @Query("expands") String expands, @Query("clazzType") String clazzType);

    /**
     * Unlike its neighbours on the same path, this variant sends only expands, with no clazzId or
     * clazzType in the query.
     */
    @GET("teach/plans/tasks/{id}")
    Observable<StudyPlanHomeworkUnit> getStudyPlanHomeWorkUnit(@Path("id") String id, @Query("expands") String expands);

    /**
     * Same path and query set as the other task-detail calls, read into TaskDetailForKejian.
     */
    @GET("teach/plans/tasks/{id}")
    Observable<TaskDetailForKejian> getStudyPlanDetailForKejian(@Path("id") String id, @Query("clazzId") String clazzId, @Query("expands") String expands, @Query("clazzType") String clazzType);

    /**
     * Same path and query set as the other task-detail calls, read into TaskDetailForLibraryBook.
     */
    @GET("teach/plans/tasks/{id}")
    Observable<TaskDetailForLibraryBook> getStudyPlanDetailForLibraryBook(@Path("id") String id, @Query("clazzId") String clazzId, @Query("expands") String expands, @Query("clazzType") String clazzType);

    /**
     * Same path and query set as the other task-detail calls, read into TaskDetailForMedia.
     */
    @GET("teach/plans/tasks/{id}")
    Observable<TaskDetailForMedia> getStudyPlanDetailForMedia(@Path("id") String id, @Query("clazzId") String clazzId, @Query("expands") String expands, @Query("clazzType") String clazzType);

    /**
     * Same path and query set as the other task-detail calls, read into TaskDetailForUrl.
     */
    @GET("teach/plans/tasks/{id}")
    Observable<TaskDetailForUrl> getStudyPlanDetailForUrl(@Path("id") String id, @Query("clazzId") String clazzId, @Query("expands") String expands, @Query("clazzType") String clazzType);

    /**
     * Same path and query set as the other task-detail calls, read into TaskDetailForHomeWork.
     */
    @GET("teach/plans/tasks/{id}")
    Observable<TaskDetailForHomeWork> getStudyPlanDetailForHomeWork(@Path("id") String id, @Query("clazzId") String clazzId, @Query("expands") String expands, @Query("clazzType") String clazzType);

    /**
     * Same path and query set as the other task-detail calls, read into TaskDetailForDubbing.
     */
    @GET("teach/plans/tasks/{id}")
    Observable<TaskDetailForDubbing> getStudyPlanDetailForDubbing(@Path("id") String id, @Query("clazzId") String clazzId, @Query("expands") String expands, @Query("clazzType") String clazzType);

    /**
     * Same path and query set as the other task-detail calls, read into TaskDetailPreview.
     */
    @GET("teach/plans/tasks/{id}")
    Observable<TaskDetailPreview> getStudyPlanDetailPreview(@Path("id") String id, @Query("clazzId") String clazzId, @Query("expands") String expands, @Query("clazzType") String clazzType);

    //获取整班统计
    @GET("teach/plans/{clazzTeachPlanId}/statistics")
    Observable<StudyPlanStatistics> getStudyPlanStatistics(@Path("clazzTeachPlanId") String clazzId);

    //个人作业统计
    @GET("teach/plans/{clazzTeachPlanId}/statistics/{passportId}")
    Observable<BaseJsonResponse<StudyPlanStudentStatistics>> getStudyPlanPersonalStatistics(@Path("clazzTeachPlanId") String clazzId, @Path("passportId") String passportId);

    //删除单课
    @DELETE("teach/plans/deleteTeachPlan")
    Observable<DeleteStudyPlanUnit> deleteStudyPlanUnit(@Query("clazzId") String clazzId,@Query("clazzType") String clazzType, @Query("clazzTeachPlanId") String unitId);

    //删除已发课发任务
    @DELETE("teach/plans/deleteTasks")
    Observable<DeleteStudyPlanUnit> deleteStudyPlanTasks(@Query("clazzId") String clazzId, @Query("clazzType") String clazzType, @Query("clazzTeachPlanId") String unitId, @Query("taskIds") String taskIds);

    /**
     * The mode id is an int that goes into the path, unlike the String ids the other study-plan
     * deletes send as query values.
     */
    @DELETE("teach/plans/mode/{teachPlanModeId}")
    Completable deleteStudyPlanById(@Path("teachPlanModeId") int teachPlanModeId);

    //发布任务
    @POST("teach/plans/publish")
    Completable publishStudyPlanCourse(@Body Map<Object, Object>  params);

    //解锁下一单元
    @POST("teach/plans/unlock")
    Completable publishStudyPlanUnit(@Body StudyPlanPublishParam params);

    /**
     * 获取单课程对应的老师资源，如 url， 图片
     */
    @GET("teacher_resources/coursewares/{coursewareId}/resources")
    Observable<BaseJsonResponse<CourseResourceResponse>> fetchCoursewareResource(@Path("coursewareId") String courseId);

    /**
     * A null textbookType sends the request without that filter.
     */
    @GET("teacher_resources/coursewares")
    Observable<List<CourseGroup>> fetchCoursewares(@Query("textbookType") String textbookType);

    /**
     * Each passport id becomes its own passportIds parameter, so one request fetches parents for
     * many students.
     */
    @GET("students/parents/findByPassportIds")
    Observable<List<ParentV2>> findParentsByPassportIds(@Query("passportIds") List<String> passportIds);

    /**
     * One student's passport id fills the path, and the list of that student's parents comes back.
     */
    @GET("students/{passportId}/parents")
    Observable<List<ParentV2>> findParentsByStudent(@Path("passportId") String passportId);

    /**
     * PUT with no body; Retrofit sends an empty body and reports only completion.
     */
    @PUT("customTasks/{taskId}/remind")
    Completable remindCustomTaskById(@Path("taskId") String taskId);

    @GET("customTasks/{taskId}")
    Observable<CustomTask> getCustomTaskById(@Path("taskId") String taskId);

    /**
     * This path shares the customTasks prefix with the task-id routes and differs only by the
     * trailing tasks segment, where the first segment holds a class id.
     */
    @GET("customTasks/{clazzId}/tasks")
    Observable<List<CustomTask>> getCustomTaskByClazzId(@Path("clazzId") String clazzId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @DELETE("customTasks/{taskId}")
    Completable deleteCustomTaskById(@Path("taskId") String taskId);

    @GET("customTasks/{taskId}/share")
    Observable<BaseJsonResponse> getCustomTaskShareContent(@Path("taskId") String taskId);

    /**
     * The student result comes back as the nested CustomTask.StudentResult type, addressed by task
     * id and passport id together.
     */
    @GET("customTasks/{taskId}/student/{passportId}")
    Observable<CustomTask.StudentResult> getCustomTaskStudentResult(@Path("taskId") String taskId, @Path("passportId") String passportId);

    /**
     * The mark result is posted as the body, and the call only signals completion.
     */
    @POST("customTasks/{taskId}/mark")
    Completable markCustomTaskById(@Path("taskId") String taskId, @Body CustomTask.MarkResult markResult);

    /**
     * The posted detail and the emitted detail are separate objects, and the emitted one is built
     * from the server response.
     */
    @POST("customTasks")
    Observable<CustomTask.Detail> publishCustomTask(@Body CustomTask.Detail customTask);

    /**
     * DELETE by homework id with no body; success is reported only as completion.
     */
    @DELETE("homeworks/{id}")
    Completable deleteUnpublishedHomework(@Path("id") String id);

    @PUT("homeworks/{id}/remind")
    Completable remindHomework(@Path("id") String id);

    @GET("homeworks/{id}")
    Observable<HomeworkV2> getHomeworkById(@Path("id") String id);

    /**
     * This is a plain Call and not an Rx type, so the caller must execute() or enqueue() it; a
     * Call runs only once, and clone() is needed to run it again.
     */
    @GET("homeworks/{homeworkId}/homeworkPackageInfo")
    Call<HomeworkWithMeta> getHomeworkWithMeta(@Path("homeworkId") String homeworkId);

    /**
     * Boxed paging values, so null leaves pageNo or pageSize out of the query.
     */
    @GET("homeworks/ocr/tasks")
    Observable<List<OcrTask>> getOcrTaskListByClazzId(@Query("clazzId") String clazzId,
                                                      @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     * Sending a JsonObject puts only the members the caller adds into the body, which allows a
     * partial update of the profile.
     */
    @PUT("teacher/info")
    Observable<UserV2> updateUserInfo(@Body JsonObject jsonObject);

    @DELETE("clazz/{clazzId}")
    Completable quitClazz(@Path("clazzId") String clazzId);

    /**
     * Same POST path as createClazzRecord; this variant emits the record parsed from the response,
     * while the other discards the body.
     */
    @POST("clazzroom_records")
    Observable<ClazzRecordV2> publishRecord(@Body ClazzRecordV2 clazzRecord);

    @GET("clazzroom_records/{id}")
    Observable<ClazzRecordV2> getClazzRecordById(@Path("id") String id);

    /**
     * DELETE by record id; the Completable carries only success or failure.
     */
    @DELETE("clazzroom_records/{id}")
    Completable deleteClazzRecordById(@Path("id") String id);

    /**
     * Same request as publishRecord, but only completion or an error is reported.
     */
    @POST("clazzroom_records")
    Completable createClazzRecord(@Body ClazzRecordV2 clazzRecord);

    @GET("train/albums")
    Observable<List<TrainingAlbum>> getTrainingAlbums();

    /**
     * The album uuid fills the path, and pageNo and pageSize are ints that are always sent.
     */
    @GET("train/albums/{uuid}")
    Observable<TrainingAlbum> getTrainingAlbumDetail(@Path("uuid") String uuid, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("banners")
    Observable<TrainingResponse> getTrainingHome();

    /**
     * Query values are appended to the caller-supplied URL, and enableCdn is a primitive boolean,
     * so it is always sent as true or false.
     */
    @GET
    Observable<BaseJsonResponse> getUploadUrl(@Url String url, @Query("extension") String extension, @Query("type") String type, @Query("enableCdn") boolean enableCdn);

    /**
     * The class work is posted as the body, and only completion is reported, so the result of the
     * write is not read here.
     */
    @POST("clazz_works")
    Completable createOrUpdateClazzWork(@Body ClazzWorkV2 clazzWork);

    @GET("clazz_works/{id}")
    Observable<ClazzWorkV2> getClazzWorkById(@Path("id") String clazzWorkId);

    @DELETE("clazz_works/{id}")
    Completable deleteClazzWorkById(@Path("id") String clazzWorkId);

    /**
     * Primitive paging ints, so both values are always written to the query.
     */
    @GET("clazz_works/findByClazz")
    Observable<List<ClazzWorkV2>> getClazzWorks(@Query("clazzId") String clazzId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @POST("comments")
    Observable<CommentV2> createComment(@Body CommentV2 comment);

    /**
     * Retrofit binds by annotation and not by Java name, so the first argument fills
     * commentableType and the second commentableId; null Integer paging values are left out.
     */
    @GET("comments")
    Observable<List<CommentV2>> getComments(@Query("commentableType") String clazzWorks, @Query("commentableId") String clazzWorkId,
                                            @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     * The video uuid fills the path, while the album uuid goes into the query string of this POST
     * without a body.
     */
    @POST("train/videos/{uuid}/recording")
    Completable postVideoRecord(@Path("uuid") String videoUuid, @Query("albumUuid") String albumUuid);

    @DELETE("comments/{id}")
    Completable deleteCommentById(@Path("id") String commentId);

    @PUT("honors/{reportHonorId}/shared")
    Completable markReportHonorShare(@Path("reportHonorId") String reportHonorId);

    /**
     * The map is the entire JSON body, and no keys are checked on this side before sending.
     */
    @POST("check_in_activity/check_draw_time")
    Observable<DakaTimeCheckResult> checkDakaTime(@Body Map<Object, Object> dakaTimeParams);

    /**
     * The same map-as-body form is used here, and the result is read into DakaCreateBean.
     */
    @POST("check_in_activity")
    Observable<DakaCreateBean> createOrUpdateDakaInfo(@Body Map<Object, Object> dakaCreateParams);

    /**
     * Looks up the draft for one class by its clazzId query value.
     */
    @GET("check_in_activity/draft")
    Observable<DakaDraftBean> getDakaDraft(@Query("clazzId") String clazzId);

    //标记发布任务为草稿
    @POST("check_in_activity/{activityUuid}/withdraw")
    Completable recallDakaActivity(@Path("activityUuid")String activityUuid);
    //删除草稿
    @DELETE("check_in_activity/{activity_uuid}")
    Completable deleteDakaDraft(@Path("activity_uuid") String activityUuid);
    //获取任务
    @GET("check_in_activity/{activityUuid}")
    Observable<DakaTaskResponse> getDakaTask(@Path("activityUuid")String activityUuid);
    //获取任务详情
    @GET("check_in_activity/{activity_uuid}")
    Observable<DakaDetailResponse> getDakaDetail(@Path("activity_uuid") String activityUuid);
    //获取签到历史任务详情
    @GET("check_in_activity/historyPublishedBusiness")
    Observable<DakaHistoryPublishedBean> getDakaHistoryPublished(@Query("clazzId") String clazzId);
    /**
     * Two path segments identify the activity and the activity info, and paging ints are always
     * appended to the query.
     */
    @GET("check_in_activity/{activityUuid}/studentResult/{activityInfoUuid}")
    Observable<DakaTaskStudentResultResponse> getDakaTaskStudentResult(@Path("activityUuid")String activityUuid,
                                                                       @Path("activityInfoUuid")String activityInfoUuid,
                                                                       @Query("pageNo")int pageNo,
                                                                       @Query("pageSize")int pageSize);

    /**
     * Primitive paging ints, so both values are sent alongside clazzId.
     */
    @GET("check_in_activity/published")
    Observable<ClazzPublishedDakaResponse> getClazzPublishedDaka(@Query("clazzId") String clazzId,
                                                          @Query("pageNo")int pageNo,
                                                          @Query("pageSize")int pageSize);
    /**
     * The list is sent as a JSON array body to the temp_info path by PUT, and only completion is
     * reported.
     */
    @PUT("check_in_activity/{activityUuid}/temp_info")
    Completable updateDakaTempInfo(@Path("activityUuid")String activityUuid, @Body List<DakaBusiness> dakaBusinessList);

    /**
     * Takes the same list body as updateDakaTempInfo but POSTs it to the publish path of the
     * activity.
     */
    @POST("check_in_activity/{activityUuid}/publish")
    Completable publishDakaActivity(@Path("activityUuid") String activityUuid, @Body List<DakaBusiness> dakaBusinessList);
}
