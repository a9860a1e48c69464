/*
 * Retrofit service interface for the app's REST API. Each method's annotations give the HTTP verb
 * and a path relative to the Retrofit base URL, and its parameters fill path segments, query
 * values, form fields or a body. The declared return type selects the call adapter (Call, or
 * RxJava Observable, Single and Completable, which need an RxJava 2 adapter on the builder) and
 * the converter that builds the model from the reply. Many paths sit under teachers/{teacher_id}
 * or parents/{parent_id}, so callers pass the signed-in user's id with each call. Retrofit rejects
 * a null @Path value, drops a null @Query or @Field value, and rejects null entries in @QueryMap
 * and @FieldMap.
 */
package com.alvivel.axt.service.retrofitservice.retrofit;

import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.model.IMMember;
import com.alvivel.axt.im.model.IMMessageRecord;
import com.alvivel.axt.model.AggregateMessage;
import com.alvivel.axt.model.Charge;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.ClazzRecord;
import com.alvivel.axt.model.Comment;
import com.alvivel.axt.model.CommonStudent;
import com.alvivel.axt.model.Course;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeworkExtendUnitResult;
import com.alvivel.axt.model.HomeworkListenableInfo;
import com.alvivel.axt.model.HomeworkPackageResult;
import com.alvivel.axt.model.Parent;
import com.alvivel.axt.model.ParentControl;
import com.alvivel.axt.model.RechargedCardInfo;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.dto.ClazzWithStatus;
import com.alvivel.axt.model.Teacher;
import com.alvivel.axt.model.User;
import com.alvivel.axt.model.dto.ClazzWithUnits;
import com.alvivel.axt.model.dto.HomeworkPackagesDTO;
import com.alvivel.axt.model.dto.HomeworkWithMeta;
import com.alvivel.axt.model.dto.HomeworksWithMeta;
import com.alvivel.axt.model.dto.ParentDTO;
import com.alvivel.axt.model.dto.UserDTO;
import com.alvivel.axt.service.retrofitservice.model.Meta;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import io.reactivex.Completable;
import com.alvivel.axt.model.dto.QrCodeInfoDTO;
import com.alvivel.axt.service.retrofitservice.model.Meta;
import com.alvivel.axt.model.NotificationMessage;
import com.alvivel.axt.model.OperationMessage;
import com.alvivel.axt.model.School;
import com.alvivel.axt.model.SocialActivityMessage;
import com.alvivel.axt.model.FavResource;
import com.alvivel.axt.model.CoursewareSchedule;
import com.alvivel.axt.model.ClazzActivity;
import com.alvivel.axt.model.ClazzWork;

public interface AxtApiService {

  /**
   * Form-posts course_id to add a course to the class; the reply is parsed as ClazzWithUnits, the
   * same model that getClazzCourses and getCourseDetail return.
   */
  @FormUrlEncoded
  @POST("teachers/{teacher_id}/clazzs/{clazz_id}/homework_courses.json")
  Call<ClazzWithUnits> addClazzCourse(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId, @Field("course_id") String courseId);

  /**
   * Removes the course from the class by id; like most delete and action endpoints here, the reply
   * is read as a DataMap.
   */
  @DELETE("teachers/{teacher_id}/clazzs/{clazz_id}/homework_courses/{course_id}.json")
  Call<DataMap> deleteClazzCourse(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId, @Path("course_id") String courseId);

  @GET("teachers/{teacher_id}/clazzs/{clazz_id}/homework_courses/{course_id}.json")
  Call<ClazzWithUnits> getCourseDetail(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId, @Path("course_id") String courseId);

  /**
   * Same URL as getHomeworkWithMeta; only the model the reply is parsed into differs. A null group
   * id or links value is left out of the query string.
   */
  @GET("teachers/{teacher_id}/clazzs/{clazz_id}/homeworks/{homework_id}.json")
  Call<HomeWork> teacherGetClazzHomework(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                                         @Path("homework_id") String id,
                                         @Query("focused_package_group_id") String groupId,
                                         @Query("links") String links);

  /**
   * GET on the same path that addClazzCourse posts to, returning the class's courses.
   */
  @GET("teachers/{teacher_id}/clazzs/{clazz_id}/homework_courses.json")
  Call<ClazzWithUnits> getClazzCourses(@Path("teacher_id") String teacherId, @Path("clazz_id")String clazzId);

  /**
   * Same request as teacherGetClazzHomework, parsed into HomeworkWithMeta instead of HomeWork.
   */
  @GET("teachers/{teacher_id}/clazzs/{clazz_id}/homeworks/{homework_id}.json")
  Call<HomeworkWithMeta> getHomeworkWithMeta(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                                             @Path("homework_id") String homeworkId,
                                             @Query("focused_package_group_id") String groupId,
                                             @Query("links") String links);

  /**
   * school_id is dropped from the URL when null. AxtApiServiceRefactorV1 has a method with this
   * name on a different path.
   */
  @GET("categories/{category_id}/courses.json")
  Call<List<Course>> getCoursesByCategoryId(@Path("category_id") String categoryId, @Query("school_id") String schoolId);

  /**
   * The map becomes the body through whichever converter the Retrofit instance has for Map, since
   * ASJsonConverterFactory only converts String and primitive request bodies.
   */
  @POST("teachers/{teacher_id}/clazzs/{clazz_id}/homeworks.json")
  Call<HomeworksWithMeta> createHomeworks(@Path("teacher_id") String id, @Path("clazz_id") String classId, @Body Map<String, Object> params);

  /**
   * Same GET as fetchLegacyRubyToken, which returns the result through RxJava instead of a Call.
   */
  @GET("upload/access_token.json")
  Call<DataMap> getUploadToken();

  /**
   * Text and voice are separate form fields, and a null one is left out of the form, so a comment
   * can carry text, voice or both.
   */
  @FormUrlEncoded
  @POST("teachers/{teacher_id}/clazzs/{clazz_id}/homework_extend_unit_results/{homework_extend_unit_result_id}/comments.json")
  Call<Comment> teacherCreateExtendUnitComment(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                                               @Path("homework_extend_unit_result_id") String homeworkExtendUnitResultId,
                                               @Field("comment_text") String text, @Field("comment_voice") String audio);

  /**
   * All four ids fill path segments, so none may be null.
   */
  @DELETE("teachers/{teacher_id}/clazzs/{clazz_id}/homework_extend_unit_results/{homework_extend_unit_result_id}/comments/{comment_id}.json")
  Call<DataMap> teacherDeleteExtendUnitComment(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                                               @Path("homework_extend_unit_result_id") String homeworkExtendUnitResultId,
                                               @Path("comment_id") String commentId);

  /**
   * Lists the package results of one homework for the single student chosen by the passport_id
   * query value.
   */
  @GET("teachers/{teacher_id}/clazzs/{clazz_id}/homeworks/{homework_id}/homework_package_results.json")
  Call<HomeworkPackagesDTO> getSpecifiedChildHomeworkDetail(
      @Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
      @Path("homework_id") String homeworkId, @Query("passport_id") String passport_id, @Query("links") String links);

  /**
   * Reads one extend-unit result; links is optional and is dropped when null.
   */
  @GET("teachers/{teacher_id}/clazzs/{clazz_id}/homework_extend_unit_results/{homework_extend_unit_result_id}.json")
  Call<HomeworkExtendUnitResult> getExtendUnitResult(@Path("teacher_id") String teacherId,
                                                     @Path("clazz_id") String clazzId,
                                                     @Path("homework_extend_unit_result_id") String id,
                                                     @Query("links") String links);
  /**
   * Asks for the path of a package within the class; the reply is a DataMap for the caller to
   * read.
   */
  @GET("teachers/{teacher_id}/clazzs/{clazz_id}/packages/{package_id}/path.json")
  Call<DataMap> getTeacherWebUrl(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                             @Path("package_id") String packageId);

  /**
   * Same GET as getUploadToken, emitted as a Response so the subscriber sees status and headers;
   * with the RxJava adapter an HTTP error status arrives as an item, not an onError.
   */
  @GET("upload/access_token.json")
  Observable<Response<DataMap>> fetchLegacyRubyToken();

  /**
   * The PUT body is a three-level map ending in Float scores; its wire form is whatever the
   * configured body converter makes of nested maps.
   */
  @PUT("teachers/{teacher_id}/clazzs/{clazz_id}/homework_results/{homework_result_id}/homework_package_results/score.json")
  Call<HomeworkPackageResult> markingPackage(@Path("teacher_id") String teacherId,
                                             @Path("clazz_id") String clazzId,
                                             @Path("homework_result_id") String homeworkResultId,
                                             @Body Map<String, Map<String,Map<String,Float>>> param);

  /**
   * need_old_password is sent as the text "true" or "false".
   */
  @FormUrlEncoded
  @PUT("parents/{parent_id}/children/{passport_id}/password.json")
  Call<Student> changeChildPassword(@Path("parent_id") String parentId, @Path("passport_id") String passportId,
                                    @Field("password") String password, @Field("need_old_password") boolean needOldPassword);

  /**
   * Fetches charge price information without any parameters.
   */
  @GET("charges/price_infos.json")
  Call<Charge> getChargePriceInfo();

  /**
   * Every map entry becomes a query value, so callers leave a key out rather than mapping it to
   * null, which Retrofit rejects.
   */
  @GET("parents/{parent_id}/clazzs/{clazz_id}/clazzroom_records.json")
  Call<List<ClazzRecord>> getParentClazzRecords(@Path("parent_id") String parentId, @Path("clazz_id") String clazzId,
                                                @QueryMap Map<String, Object> params);

  /**
   * Sends a DataMap body and reads back the ParentControl; getParentControl reads the same
   * resource with GET.
   */
  @PUT("parents/{parent_id}/children/{passport_id}/parent_control.json")
  Call<ParentControl> updateParentControl(@Path("parent_id") String parentId, @Path("passport_id") String passportId,
                                          @Body DataMap data);

  @GET("parents/{parent_id}/children/{passport_id}/parent_control.json")
  Call<ParentControl> getParentControl(@Path("parent_id") String parentId, @Path("passport_id") String passportId);

  /**
   * The card password travels in the URL query string, not in a body.
   */
  @GET("teachers/{teacher_id}/clazzs/{clazz_id}/recharge_cards/check.json")
  Call<RechargedCardInfo> getChargeCardInfo(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                                            @Query("recharge_card_password") String rechargeCardPassword);

  /**
   * Posts the card data as a String map body and returns the CommonStudent.
   */
  @POST("teachers/{teacher_id}/clazzs/{clazz_id}/recharge_cards.json")
  Call<CommonStudent> rechargeByCard(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                                     @Body Map<String, String> params);

  /**
   * Same endpoint as getParentClazzStatus, but here every filter, including paging, comes from the
   * map.
   */
  @GET("parents/{parent_id}/children/{passport_id}/clazz_statuses.json")
  Call<ClazzWithStatus> getClazzStatusByTime(@Path("parent_id") String parentId, @Path("passport_id") String passportId,
                                             @QueryMap Map<String, String> params);

  /**
   * GET, PUT and DELETE on this same child URL read, update and remove the child.
   */
  @GET("parents/{parent_id}/children/{passport_id}.json")
  Call<Student> getChild(@Path("parent_id") String parentId, @Path("passport_id") String passportId,
                         @Query("links") String links);

  @PUT("parents/{parent_id}/children/{passport_id}.json")
  Call<Student> updateChild(@Path("parent_id") String parentId, @Path("passport_id") String passportId,
                            @Body Student student);

  @DELETE("parents/{parent_id}/children/{passport_id}.json")
  Call<DataMap> deleteChild(@Path("parent_id") String parentId, @Path("passport_id") String passportId);

  /**
   * Lists the classes the child belongs to.
   */
  @GET("parents/{parent_id}/children/{passport_id}/clazzs.json")
  Call<List<Clazz>> getChildClazzs(@Path("parent_id") String parentId, @Path("passport_id") String passportId);

  /**
   * Reads one of the child's classes; links is optional.
   */
  @GET("parents/{parent_id}/children/{passport_id}/clazzs/{clazz_id}.json")
  Call<Clazz> getChildClazz(@Path("parent_id") String parentId, @Path("passport_id") String passportId,
                            @Path("clazz_id") String clazzId, @Query("links") String links);

  /**
   * Form-posts clazz_id to add the child to a class; childQuitClazz removes the child with DELETE
   * on that class's URL.
   */
  @FormUrlEncoded
  @POST("parents/{parent_id}/children/{passport_id}/clazzs.json")
  Call<Clazz> childJoinClazz(@Path("parent_id") String parentId, @Path("passport_id") String passportId,
                             @Field("clazz_id") String clazzId);

  @DELETE("parents/{parent_id}/children/{passport_id}/clazzs/{clazz_id}.json")
  Call<DataMap> childQuitClazz(@Path("parent_id") String parentId, @Path("passport_id") String passportId,
                               @Path("clazz_id") String clazzId);

  /**
   * homework_ids is a single query value, so the caller joins the ids itself, unlike the list
   * parameters elsewhere that Retrofit repeats once per element.
   */
  @GET("parents/{parent_id}/children/{passport_id}/listenable_infos.json")
  Call<List<HomeworkListenableInfo>> getHomeworkListenableInfos(@Path("parent_id") String parentId,
                                                                @Path("passport_id") String passportId,
                                                                @Query("homework_ids") String homeworkIds);

  /**
   * Changes only the icon through PUT on the parent resource; updateParentInfo sends name and icon
   * to basic_info and returns a UserDTO.
   */
  @FormUrlEncoded
  @PUT("parents/{parent_id}.json")
  Call<Parent> updateParentIcon(@Path("parent_id") String parentId, @Field("icon_id") String iconId);

  @FormUrlEncoded
  @PUT("parents/{parent_id}/basic_info.json")
  Call<UserDTO> updateParentInfo(@Path("parent_id") String parentId, @Field("name") String name,
                                 @Field("icon_id") String iconId);

  /**
   * Parent-side read of a child's homework, keyed by parent, child, class and homework ids.
   */
  @GET("parents/{parent_id}/children/{passport_id}/clazzs/{clazz_id}/homeworks/{homework_id}.json")
  Call<HomeWork> parentGetChildHomework(@Path("parent_id") String parentId, @Path("passport_id") String passportId,
                                        @Path("clazz_id") String clazzId, @Path("homework_id") String homeworkId,
                                        @Query("links") String links);

  /**
   * Like the teacher comment endpoints, but with an extra channel form field; null fields are
   * omitted.
   */
  @FormUrlEncoded
  @POST("parents/{parent_id}/clazzs/{clazz_id}/clazzroom_records/{clazzroom_record_id}/comments.json")
  Call<Comment> parentCreateRecordComment(@Path("parent_id") String parentId, @Path("clazz_id") String clazzId,
                                          @Path("clazzroom_record_id") String clazzroomRecordId,
                                          @Field("comment_text") String text, @Field("comment_voice") String audio,
                                          @Field("channel") String channel);

  /**
   * Deletes by comment id under the parent alone, without naming the record the comment belongs
   * to.
   */
  @DELETE("parents/{parent_id}/comments/{comment_id}.json")
  Call<DataMap> parentDeleteComment(@Path("parent_id") String parentId, @Path("comment_id") String commentId);

  /**
   * The int per_page and request_type are always sent because primitives cannot be null; if the
   * map also holds those keys, both values appear in the URL.
   */
  @GET("parents/{parent_id}/children/{passport_id}/clazz_statuses.json")
  Call<ClazzWithStatus> getParentClazzStatus(@Path("parent_id") String parentId, @Path("passport_id") String passportId,
                                             @QueryMap Map<String, String> querys, @Query("per_page") int perPage,
                                             @Query("request_type") int requestType);

  /**
   * Looks up the scanned login secret; the Observable emits the parsed QrCodeInfoDTO.
   */
  @GET("qr_logins/{secret}.json")
  Observable<QrCodeInfoDTO> getQrCodeInfo(@Path("secret") String secret);

  /**
   * The RequestBody is sent as given, without a converter; the Completable only signals completion
   * or error and ignores any reply body.
   */
  @POST("qr_logins/{secret}/confirm.json")
  Completable loginByQrCode(@Path("secret") String secret, @Body RequestBody body);

  /**
   * PUT with no parameters for the body, so Retrofit sends an empty body.
   */
  @PUT("teachers/{teacher_id}/notification_messages/{message_id}/agree.json")
  Call<NotificationMessage> agreeApply(@Path("teacher_id") String teacherId, @Path("message_id") String messageId);

  /**
   * Same endpoint as getTeacherSystemMessageObs; since_id is an int and is therefore always sent.
   */
  @GET("teachers/{teacher_id}/notification_messages.json")
  Call<List<NotificationMessage>> getTeacherSystemMessage(@Path("teacher_id") String teacherId, @Query("since_id") int sinceId);

  @GET("teachers/{teacher_id}/notification_messages.json")
  Observable<List<NotificationMessage>> getTeacherSystemMessageObs(@Path("teacher_id") String teacherId, @Query("since_id") int sinceId);

  /**
   * The four third-party and token logins share this shape: credentials as form fields from the
   * map, with role and with_info in the query string.
   */
  @FormUrlEncoded
  @POST("auth/token.json")
  Call<UserDTO> loginByToken(@FieldMap Map<String, String> params, @Query("role") int role, @Query("with_info") boolean withInfo);

  /**
   * QQ login, same shape as loginByToken.
   */
  @FormUrlEncoded
  @POST("auth/qq.json")
  Call<UserDTO> loginByQQ(@FieldMap Map<String, String> params, @Query("role") int role, @Query("with_info") boolean withInfo);

  /**
   * Weibo login, same shape as loginByToken.
   */
  @FormUrlEncoded
  @POST("auth/weibo.json")
  Call<UserDTO> loginByWeiBo(@FieldMap Map<String, String> params, @Query("role") int role, @Query("with_info") boolean withInfo);

  /**
   * WeChat login, same shape as loginByToken.
   */
  @FormUrlEncoded
  @POST("auth/wechat.json")
  Call<UserDTO> loginByWeChat(@FieldMap Map<String, String> params, @Query("role") int role, @Query("with_info") boolean withInfo);

  /**
   * Form-posts the phone number to request a verification code.
   */
  @FormUrlEncoded
  @POST("auth/verify_code.json")
  Call<DataMap> getVerifyCode(@Field("mobile_phone") String mobilePhone);

  /**
   * DELETE on the auth resource with the client id as a query value.
   */
  @DELETE("auth.json")
  Call<DataMap> logout(@Query("client_id") String clientId);

  @FormUrlEncoded
  @POST("auth/forget_password.json")
  Call<DataMap> forgetPassword(@Field("mobile_phone") String mobilePhone);

  /**
   * Form fields come from the map; a null value in it is rejected before sending.
   */
  @FormUrlEncoded
  @PUT("oauth2/password.json")
  Call<DataMap> changePassword(@FieldMap Map<String, String> params);

  /**
   * role and with_info are query values; the registration data goes as form fields.
   */
  @FormUrlEncoded
  @POST("oauth2/register.json")
  Call<UserDTO> register(@Query("role") int role, @Query("with_info") boolean withInfo, @FieldMap Map<String, String> params);

  /**
   * Sends phone, verification code and new password as form fields; a null field is left out
   * rather than sent empty.
   */
  @FormUrlEncoded
  @PUT("oauth2/reset_password.json")
  Call<DataMap> resetPassword(@Field("mobile_phone") String mobilePhone, @Field("verify_code") String verifyCode, @Field("password") String password);

  @FormUrlEncoded
  @POST("oauth2/bind_mobile/verify_code.json")
  Call<DataMap> getBindMobileSms(@Field("mobile_phone") String mobilePhone);

  /**
   * Binds a mobile number; role is a query value and the rest are form fields from the map.
   */
  @FormUrlEncoded
  @PUT("oauth2/bind_mobile.json")
  Call<UserDTO> bindMobile(@Query("role") int role, @FieldMap Map<String, String> params);

  /**
   * Sends the password as the only form field.
   */
  @FormUrlEncoded
  @PUT("oauth2/set_password.json")
  Call<DataMap> setPassword(@Field("password") String password);

  /**
   * Unlike the other logins, it sends no role or with_info query values.
   */
  @FormUrlEncoded
  @POST("auth/open_id.json")
  Call<UserDTO> loginByOpenId(@FieldMap Map<String, String> params);

  /**
   * Returns a Meta, so callers read entries through getValueByKey, which gives an empty string for
   * missing keys.
   */
  @GET("teachers/{teacher_id}/clazzs/{clazz_id}/invitation.json")
  Call<Meta> getClazzInvitation(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId);

  /**
   * Sends assist_course_ids as one form field holding the caller's preformatted string; the map
   * must not contain that key as well.
   */
  @FormUrlEncoded
  @PUT("teachers/{teacher_id}/clazzs/{clazz_id}.json")
  Call<Clazz> updateClazz(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                          @FieldMap Map<String, Object> params, @Field("assist_course_ids") String assistCourseIds);

  /**
   * Repeats assist_course_ids[] once per list element, e.g. ["3","5"] gives
   * assist_course_ids[]=3&assist_course_ids[]=5; an empty list sends no such field.
   */
  @FormUrlEncoded
  @PUT("teachers/{teacher_id}/clazzs/{clazz_id}.json")
  Call<Clazz> updateClazz(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                          @FieldMap Map<String, Object> params, @Field("assist_course_ids[]") List<String> assistCourseIds);

  /**
   * PUT on the class's drop action with the Clazz as the body.
   */
  @PUT("teachers/{teacher_id}/clazzs/{clazz_id}/drop.json")
  Call<DataMap> dropClazz(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId, @Body Clazz clazz);

  /**
   * Looking up by code in the query returns a list, while getClazzByCode puts the code in the path
   * and returns one Clazz.
   */
  @GET("clazzs.json")
  Call<List<Clazz>> getClazzListByCode(@Query("code") String code, @Query("links") String links);

  @GET("clazzs/code/{code}.json")
  Call<Clazz> getClazzByCode(@Path("code") String code);

  /**
   * grade and type are ints and always sent, and the map adds further filters.
   */
  @GET("clazzs/exist.json")
  Call<List<Clazz>> getExistClazz(@Query("grade") int grade, @Query("type") int type, @QueryMap Map<String, String> params);

  @FormUrlEncoded
  @POST("clazzs/apply.json")
  Call<DataMap> applyJoinClazz(@Field("code") String code);

  /**
   * Reads a class without a teacher or parent scope in the path.
   */
  @GET("clazzs/{clazz_id}.json")
  Call<Clazz> getClazzById(@Path("clazz_id") String clazzId, @Query("links") String links);

  /**
   * clazz_ids is one query string, joined by the caller.
   */
  @GET("teachers/{teacher_id}/clazz_activities.json")
  Call<List<ClazzActivity>> getClazzActivities(@Path("teacher_id") String teacherId, @Query("clazz_ids") String clazzIds);

  /**
   * Same split as updateClazz: this overload sends a single string field.
   */
  @FormUrlEncoded
  @POST("teachers/{teacher_id}/clazzs.json")
  Call<Clazz> createClazz(@Path("teacher_id") String teacherId, @FieldMap Map<String, Object> params,
                          @Field("assist_course_ids") String assistCourseIds);

  /**
   * List overload: one assist_course_ids[] field per element.
   */
  @FormUrlEncoded
  @POST("teachers/{teacher_id}/clazzs.json")
  Call<Clazz> createClazz(@Path("teacher_id") String teacherId, @FieldMap Map<String, Object> params,
                          @Field("assist_course_ids[]") List<String> assistCourseIds);

  /**
   * GET and DELETE on this record URL read and remove one class record.
   */
  @GET("teachers/{teacher_id}/clazzs/{clazz_id}/clazzroom_records/{record_id}.json")
  Call<ClazzRecord> getClazzRecord(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                                   @Path("record_id") String recordId, @Query("links") String links);

  @DELETE("teachers/{teacher_id}/clazzs/{clazz_id}/clazzroom_records/{record_id}.json")
  Call<DataMap> deleteClazzRecord(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                                  @Path("record_id") String recordId);

  /**
   * Posts a whole ClazzRecord as the body and returns the saved record.
   */
  @POST("teachers/{teacher_id}/clazzs/{clazz_id}/clazzroom_records.json")
  Call<ClazzRecord> createPublishedClazzRecord(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                                               @Body ClazzRecord clazzRecord);

  /**
   * Same path as getParentClazzRecords, but with fixed student, page and per_page query values;
   * the two ints are always sent.
   */
  @GET("parents/{parent_id}/clazzs/{clazz_id}/clazzroom_records.json")
  Call<List<ClazzRecord>> getParentRecords(@Path("parent_id") String parentId, @Path("clazz_id") String clazzId,
                                           @Query("student_id") String studentId, @Query("page") int page,
                                           @Query("per_page") int perPage);

  /**
   * Parent-side read of one class record; links is optional.
   */
  @GET("parents/{parent_id}/clazzs/{clazz_id}/clazzroom_records/{record_id}.json")
  Call<ClazzRecord> getParentRecord(@Path("parent_id") String parentId, @Path("clazz_id") String clazzId,
                                    @Path("record_id") String recordId, @Query("links") String links);

  /**
   * A POST used as a lookup: the body lists record ids with their latest update markers, and the
   * reply is the list of matching comments.
   */
  @POST("teachers/{teacher_id}/clazzs/{clazz_id}/clazzroom_records/comments.json")
  Call<List<Comment>> getNewRecordComments(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                                           @Body List<Map<String, String>> recordIdWithLatestUpdates);

  /**
   * Teacher counterpart of getParentClazzStatus; the same rule about duplicate per_page and
   * request_type keys applies.
   */
  @GET("teachers/{teacher_id}/clazzs/{clazz_id}/clazz_statuses.json")
  Call<ClazzWithStatus> getTeacherClazzStatus(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                                              @QueryMap Map<String, String> params, @Query("per_page") int perPage,
                                              @Query("request_type") int requestType);

  /**
   * args is a single query value that the caller builds, covering every student.
   */
  @GET("parents/{parent_id}/clazz_statuses/new_amount.json")
  Call<DataMap> getParentNewAmount(@Path("parent_id") String parentId, @Query("args") String argsByStudent);

  /**
   * POST, GET, PUT and DELETE on clazz_works manage one class work; create and update take a map
   * body.
   */
  @POST("teachers/{teacher_id}/clazzs/{clazz_id}/clazz_works.json")
  Call<ClazzWork> createClazzWork(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                                  @Body Map<String, Object> params);

  @GET("teachers/{teacher_id}/clazzs/{clazz_id}/clazz_works/{clazz_work_id}.json")
  Call<ClazzWork> getClazzWorkById(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                                   @Path("clazz_work_id") String clazzWorkId);

  @DELETE("teachers/{teacher_id}/clazzs/{clazz_id}/clazz_works/{clazz_work_id}.json")
  Call<DataMap> deleteClazzWorkById(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                                    @Path("clazz_work_id") String clazzWorkId);

  @PUT("teachers/{teacher_id}/clazzs/{clazz_id}/clazz_works/{clazz_work_id}.json")
  Call<ClazzWork> updateClazzWork(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                                  @Path("clazz_work_id") String clazzWorkId, @Body Map<String, Object> params);

  /**
   * Lists the schedules of one courseware.
   */
  @GET("coursewares/{courseware_id}/courseware_schedules.json")
  Call<List<CoursewareSchedule>> getCoursewareScheduleList(@Path("courseware_id") String coursewareId);

  /**
   * Teacher-scoped read of a class; links is optional.
   */
  @GET("teachers/{teacher_id}/clazzs/{clazz_id}.json")
  Call<Clazz> getClazz(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId, @Query("links") String links);

  /**
   * Parent and teacher versions take the same map filters plus an int per_page that is always
   * sent.
   */
  @GET("parents/{parent_id}/social_activity_messages.json")
  Call<List<SocialActivityMessage>> parentGetUnreadMessages(@Path("parent_id") String parentId,
                                                            @QueryMap Map<String, String> params,
                                                            @Query("per_page") int perPage);

  @GET("teachers/{teacher_id}/social_activity_messages.json")
  Call<List<SocialActivityMessage>> teacherGetUnreadMessages(@Path("teacher_id") String teacherId,
                                                             @QueryMap Map<String, String> params,
                                                             @Query("per_page") int perPage);

  /**
   * Lists the teacher's classes; links is optional.
   */
  @GET("teachers/{teacher_id}/clazzs.json")
  Call<List<Clazz>> getTeacherClazzs(@Path("teacher_id") String teacherId, @Query("links") String links);

  /**
   * is_fav is sent as "true" or "false" along with the resource id.
   */
  @FormUrlEncoded
  @POST("teachers/{teacher_id}/clazzs/{clazz_id}/fav_resources.json")
  Call<FavResource> teacherCreateFav(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                                     @Field("is_fav") boolean isFav, @Field("resource_id") String resourceId);

  /**
   * PUT without parameters for the body, so the body is empty.
   */
  @PUT("teachers/{teacher_id}/honors/{honor_id}/share.json")
  Call<DataMap> markHonorShare(@Path("teacher_id") String teacherId, @Path("honor_id") String honorId);

  /**
   * Returns a Meta; the three query values are dropped individually when null.
   */
  @GET("im/signatures.json")
  Call<Meta> getIMSignatures(@Query("user_id") String userId, @Query("type") String signatureType,
                             @Query("mal_ids") String malIds);

  /**
   * The int id fills the path; Single emits one UserDTO or an error.
   */
  @GET("infos/{user_id}.json")
  Single<UserDTO> getUserInfo(@Path("user_id") int userId);

  /**
   * The parent and teacher operation-message lists are emitted through Observable rather than
   * Call.
   */
  @GET("parents/{parent_id}/operation_messages.json")
  Observable<List<OperationMessage>> getParentOperationMessage(@Path("parent_id") String parentId);

  @GET("teachers/{teacher_id}/operation_messages.json")
  Observable<List<OperationMessage>> getTeacherOperationMessage(@Path("teacher_id") String teacherId);

  /**
   * Form-posts entity type and id and reads the reply as a DataMap.
   */
  @FormUrlEncoded
  @POST("qrcodes.json")
  Call<DataMap> generateQrcode(@Field("entity_type") String entityType, @Field("entity_id") String entityId);

  /**
   * Looks up a QR code by putting its value in the path.
   */
  @GET("qrcodes/{qrcode}.json")
  Call<DataMap> praiseQRCode(@Path("qrcode") String qrcode);

  /**
   * Same endpoint as getSchools, with every filter taken from the map.
   */
  @GET("tschools.json")
  Call<List<School>> getSchoolsByMap(@QueryMap Map<String, Object> params);

  /**
   * Integer filters are dropped when null. The links list repeats links=... once per element,
   * without a [] suffix.
   */
  @GET("tschools.json")
  Call<List<School>> getSchools(@Query("school_type") Integer schoolType, @Query("country_code") Integer countryCode,
                                @Query("links") List<String> links);

  /**
   * message_ids[] is repeated once per id in the form body.
   */
  @FormUrlEncoded
  @PUT("teachers/{teacher_id}/social_activity_messages/read.json")
  Call<List<SocialActivityMessage>> teacherUpdateSocialMessages(@Path("teacher_id") String teacherId,
                                                                @Field("message_ids[]") List<String> messageIds);

  /**
   * Reads social activity messages with every filter taken from the map.
   */
  @GET("teachers/{teacher_id}/social_activity_messages.json")
  Call<List<SocialActivityMessage>> getTeacherSocialActivityMessages(@Path("teacher_id") String teacherId,
                                                                     @QueryMap Map<String, String> params);

  /**
   * Same students/{id} path pattern as getStudentByPassportId, parsed into CommonStudent instead
   * of Student.
   */
  @GET("students/{student_id}.json")
  Call<CommonStudent> getStudent(@Path("student_id") String studentId);

  /**
   * Lists the students of one class for the teacher.
   */
  @GET("teachers/{teacher_id}/clazzs/{clazz_id}/students.json")
  Call<List<CommonStudent>> teacherGetStudentList(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId);

  /**
   * The student name comes before the class id in the argument list, unlike the path order, so
   * arguments passed in path order put the name in the URL.
   */
  @FormUrlEncoded
  @POST("teachers/{teacher_id}/clazzs/{clazz_id}/student_invitations.json")
  Call<DataMap> inventStudent(@Path("teacher_id") String teacherId, @Field("student_name") String studentName,
                              @Path("clazz_id") String clazzId);

  /**
   * Binds an existing child to the parent, sending security_key as a form field.
   */
  @FormUrlEncoded
  @POST("parents/{parent_id}/pchildren/{passport_id}/bind.json")
  Call<Student> parentBindChild(@Path("parent_id") String parentId, @Path("passport_id") String passportId,
                                @Field("security_key") String securityKey);

  /**
   * Creates a child under pchildren with gender and name form fields.
   */
  @FormUrlEncoded
  @POST("parents/{parent_id}/pchildren.json")
  Call<Student> parentCreateChild(@Path("parent_id") String parentId, @Field("gender") String gender,
                                  @Field("name") String name);

  /**
   * Uses pchildren, unlike updateChild's children path, with the Student as the body.
   */
  @PUT("parents/{parent_id}/pchildren/{passport_id}.json")
  Call<Student> parentUpdateChild(@Path("parent_id") String parentId, @Path("passport_id") String passportId,
                                  @Body Student student);

  /**
   * Searches by mobile_phone and returns a DataMap.
   */
  @GET("students/search.json")
  Call<DataMap> queryStudentByMobile(@Query("mobile_phone") String mobilePhone);

  /**
   * Adds a child by phone number, with form fields taken from the map.
   */
  @FormUrlEncoded
  @POST("parents/{parent_id}/pchildren/by_mobile_phone.json")
  Call<Student> addChildForParentByPhoneNum(@Path("parent_id") String parentId, @FieldMap Map<String, String> params);

  /**
   * Sends a whole Student as the body for an icon change.
   */
  @PUT("parents/{parent_id}/pchildren/{passport_id}/icon.json")
  Call<Student> updateChildIcon(@Path("parent_id") String parentId, @Path("passport_id") String passportId,
                                @Body Student student);

  /**
   * Form-puts icon_id and returns the updated Teacher.
   */
  @FormUrlEncoded
  @PUT("teachers/{teacher_id}/icon.json")
  Call<Teacher> updateTeacherIcon(@Path("teacher_id") String teacherId, @Field("icon_id") String iconId);

  /**
   * Looks teachers up by mobile_phone and returns a list.
   */
  @GET("teachers.json")
  Call<List<Teacher>> getTeachers(@Query("mobile_phone") String mobilePhone);

  /**
   * Removes a student from the class by passport id.
   */
  @DELETE("teachers/{teacher_id}/clazzs/{clazz_id}/students/{passport_id}.json")
  Call<DataMap> deleteStudent(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                              @Path("passport_id") String passportId);

  /**
   * Removes the calling teacher from the class with DELETE on the quit action.
   */
  @DELETE("teachers/{teacher_id}/clazzs/{clazz_id}/quit.json")
  Call<DataMap> teacherQuiteClazz(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId);

  /**
   * tinfoId is an Integer path value, so it must not be null.
   */
  @FormUrlEncoded
  @PUT("teachers/{teacher_id}/tinfos/{tinfo_id}.json")
  Call<UserDTO> updateTeacherInfo(@Path("teacher_id") String teacherId, @Path("tinfo_id") Integer tinfoId,
                                  @FieldMap Map<String, String> params);

  /**
   * invited_teacher_id and mobile_phone are both optional fields; a null one is left out of the
   * form.
   */
  @FormUrlEncoded
  @POST("teachers/{teacher_id}/clazzs/{clazz_id}/teacher_invitations.json")
  Call<DataMap> inventTeacher(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                              @Field("invited_teacher_id") String invitedTeacherId, @Field("mobile_phone") String mobilePhone);

  /**
   * Both id lists are repeated per element; an empty list sends no field for that list.
   */
  @FormUrlEncoded
  @POST("teachers/{teacher_id}/clazzs/{clazz_id}/invitations.json")
  Call<DataMap> batchInvitation(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                                @Field("teacher_ids[]") List<String> teacherIds, @Field("student_ids[]") List<String> studentIds);

  /**
   * Creates a student in the class, with form fields taken from the map.
   */
  @FormUrlEncoded
  @POST("teachers/{teacher_id}/clazzs/{clazz_id}/students.json")
  Call<CommonStudent> postCreateAndInviteStudent(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                                                 @FieldMap Map<String, String> params);

  /**
   * A null gender or email is left out of the form.
   */
  @FormUrlEncoded
  @PUT("infos.json")
  Call<User> updateUserBaseinfo(@Field("name") String name, @Field("gender") Integer gender, @Field("email") String email);

  /**
   * Sends phone, verification code, password and client details as form fields.
   */
  @FormUrlEncoded
  @PUT("infos/mobile_phone.json")
  Call<User> bindMobilePhone(@Field("mobile_phone") String mobilePhone, @Field("verify_code") String verifyCode,
                             @Field("password") String password, @Field("client_mac") String clientMac,
                             @Field("client_name") String clientName);

  /**
   * Asks for the SMS code used when binding a mobile number.
   */
  @FormUrlEncoded
  @POST("infos/mobile_phone/verify_code.json")
  Call<DataMap> getMobileSMS(@Field("mobile_phone") String mobilePhone);

  /**
   * Reads one package result; links is optional.
   */
  @GET("teachers/{teacher_id}/clazzs/{clazz_id}/homework_package_results/{homework_package_result_id}.json")
  Call<HomeworkPackageResult> getHomeworkPackageResult(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                                                       @Path("homework_package_result_id") String id,
                                                       @Query("links") String links);

  /**
   * Same text and voice field rule as the other comment endpoints.
   */
  @FormUrlEncoded
  @POST("teachers/{teacher_id}/clazzs/{clazz_id}/homework_package_results/{homework_package_result_id}/comments.json")
  Call<Comment> teacherCreatePackageResultComment(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                                                  @Path("homework_package_result_id") String homeworkPackageResultId,
                                                  @Field("comment_text") String text, @Field("comment_voice") String audio);

  /**
   * Deletes the comment under its package result, so all four path ids are needed.
   */
  @DELETE("teachers/{teacher_id}/clazzs/{clazz_id}/homework_package_results/{homework_package_result_id}/comments/{comment_id}.json")
  Call<DataMap> teacherDeletePackageResultComment(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                                                  @Path("homework_package_result_id") String homeworkPackageResultId,
                                                  @Path("comment_id") String commentId);

  /**
   * Reads one course by id.
   */
  @GET("courses/{course_id}.json")
  Call<Course> getCourseById(@Path("course_id") String courseId);

  /**
   * PUT without parameters for the body, so the body is empty.
   */
  @PUT("teachers/{teacher_id}/clazzs/{clazz_id}/homeworks/{homework_id}/remind.json")
  Call<DataMap> remindAllStudents(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                                  @Path("homework_id") String homeworkId);

  /**
   * The parent's aggregated messages, of one type (all types when null), for one child when
   * passportId is set.
   */
  @GET("parents/{parent_id}/aggregate_messages.json")
  Call<List<AggregateMessage>> getAggregateMessage(@Path("parent_id") String parentId, @Query("message_type") String messageType,
                                                   @Query("passport_id") String passportId);

  /**
   * Lists the teacher's IM groups.
   */
  @GET("teachers/{teacher_id}/im_groups.json")
  Call<List<IMGroup>> getIMGroupsForTeacher(@Path("teacher_id") String teacherId);

  /**
   * Finds the IM group for one class.
   */
  @GET("teachers/{teacher_id}/clazzs/{clazz_id}/im_group.json")
  Call<IMGroup> getIMGroupForTeacherByClazzId(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId);

  /**
   * Sends the new state as the only form field.
   */
  @FormUrlEncoded
  @PUT("teachers/{teacher_id}/im_groups/{im_group_id}.json")
  Call<IMGroup> updateIMGroupState(@Path("teacher_id") String teacherId, @Path("im_group_id") String imGroupId,
                                   @Field("state") String state);

  /**
   * Lists the IM members related to one student of the class.
   */
  @GET("teachers/{teacher_id}/clazzs/{clazz_id}/students/{passport_id}/im_members.json")
  Call<List<IMMember>> getRelatedIMMembersByPassportId(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                                                       @Path("passport_id") String passportId);

  /**
   * Marks an IM message recalled or deleted; timestamp is the message's time plus one.
   */
  @FormUrlEncoded
  @PUT("teachers/{teacher_id}/im_messages/{message_id}.json")
  Call<DataMap> changeMessageForTeacher(@Path("teacher_id") String teacherId, @Field("passport_id") String passportId,
                                        @Path("message_id") String messageId, @Field("timestamp") long timestamp,
                                        @Field("state") String state);

  /**
   * Same students/{id} path as getStudent, parsed into Student.
   */
  @GET("students/{passport_id}.json")
  Call<Student> getStudentByPassportId(@Path("passport_id") String passportId);

  /**
   * im_group_ids[] is repeated per group id; a null passport_id is dropped.
   */
  @GET("teachers/{teacher_id}/im_message_records.json")
  Call<List<IMMessageRecord>> getIMMessageRecordForTeacher(@Path("teacher_id") String teacherId,
                                                           @Query("passport_id") String passportId,
                                                           @Query("im_group_ids[]") List<String> imGroupIds);

  /**
   * Lists the parent's IM groups.
   */
  @GET("parents/{parent_id}/im_groups.json")
  Call<List<IMGroup>> getIMGroupsForParent(@Path("parent_id") String parentId);

  /**
   * Reads one IM group by id for the parent.
   */
  @GET("parents/{parent_id}/im_groups/{im_group_id}.json")
  Call<IMGroup> getIMGroupForParentByGroupId(@Path("parent_id") String parentId, @Path("im_group_id") String imGroupId);

  /**
   * Parent-side read of another parent by passport id.
   */
  @GET("parents/{parent_id}/parents/{passport_id}.json")
  Call<ParentDTO> getParentInfo(@Path("parent_id") String parentId, @Path("passport_id") String passportId);

  /**
   * Marks an IM message recalled or deleted; timestamp is the message's time plus one.
   */
  @FormUrlEncoded
  @PUT("parents/{parent_id}/im_messages/{message_id}.json")
  Call<DataMap> changeMessageForParent(@Path("parent_id") String parentId, @Field("passport_id") String passportId,
                                       @Path("message_id") String messageId, @Field("timestamp") long timestamp,
                                       @Field("state") String state);

  /**
   * One upload URL (with its form fields) per file name asked for under "file_names".
   */
  @POST("s3/upload_urls.json")
  Call<List<Meta>> getS3UploadUrls(@Body ImmutableMap<String, ImmutableList<String>> fileNames);
}
