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
import com.alvivel.axt.model.dto.ClazzWithUnits;
import com.alvivel.axt.model.dto.HomeworkPackagesDTO;
import com.alvivel.axt.model.dto.HomeworkWithMeta;
import com.alvivel.axt.model.dto.HomeworksWithMeta;
import com.alvivel.axt.model.dto.ParentDTO;
import com.alvivel.axt.model.dto.UserDTO;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AxtApiService {

  @FormUrlEncoded
  @POST("teachers/{teacher_id}/clazzs/{clazz_id}/homework_courses.json")
  Call<ClazzWithUnits> addClazzCourse(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId, @Field("course_id") String courseId);

  @DELETE("teachers/{teacher_id}/clazzs/{clazz_id}/homework_courses/{course_id}.json")
  Call<DataMap> deleteClazzCourse(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId, @Path("course_id") String courseId);

  @GET("teachers/{teacher_id}/clazzs/{clazz_id}/homework_courses/{course_id}.json")
  Call<ClazzWithUnits> getCourseDetail(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId, @Path("course_id") String courseId);

  /**
   * Same endpoint as getHomeworkWithMeta, parsed into a different type. Null groupId or links are
   * left out of the query.
   */
  @GET("teachers/{teacher_id}/clazzs/{clazz_id}/homeworks/{homework_id}.json")
  Call<HomeWork> teacherGetClazzHomework(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                                         @Path("homework_id") String id,
                                         @Query("focused_package_group_id") String groupId,
                                         @Query("links") String links);

  @GET("teachers/{teacher_id}/clazzs/{clazz_id}/homework_courses.json")
  Call<ClazzWithUnits> getClazzCourses(@Path("teacher_id") String teacherId, @Path("clazz_id")String clazzId);

  @GET("teachers/{teacher_id}/clazzs/{clazz_id}/homeworks/{homework_id}.json")
  Call<HomeworkWithMeta> getHomeworkWithMeta(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                                             @Path("homework_id") String homeworkId,
                                             @Query("focused_package_group_id") String groupId,
                                             @Query("links") String links);

  /**
   * A null schoolId omits the school_id query parameter.
   */
  @GET("categories/{category_id}/courses.json")
  Call<List<Course>> getCoursesByCategoryId(@Path("category_id") String categoryId, @Query("school_id") String schoolId);

  /**
   * ASJsonConverterFactory declines Map bodies, so another registered factory must serialize
   * params.
   */
  @POST("teachers/{teacher_id}/clazzs/{clazz_id}/homeworks.json")
  Call<HomeworksWithMeta> createHomeworks(@Path("teacher_id") String id, @Path("clazz_id") String classId, @Body Map<String, Object> params);

  /**
   * Same endpoint as fetchLegacyRubyToken, as a Call instead of an Observable.
   */
  @GET("upload/access_token.json")
  Call<DataMap> getUploadToken();

  @FormUrlEncoded
  @POST("teachers/{teacher_id}/clazzs/{clazz_id}/homework_extend_unit_results/{homework_extend_unit_result_id}/comments.json")
  Call<Comment> teacherCreateExtendUnitComment(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                                               @Path("homework_extend_unit_result_id") String homeworkExtendUnitResultId,
                                               @Field("comment_text") String text, @Field("comment_voice") String audio);

  @DELETE("teachers/{teacher_id}/clazzs/{clazz_id}/homework_extend_unit_results/{homework_extend_unit_result_id}/comments/{comment_id}.json")
  Call<DataMap> teacherDeleteExtendUnitComment(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                                               @Path("homework_extend_unit_result_id") String homeworkExtendUnitResultId,
                                               @Path("comment_id") String commentId);

  @GET("teachers/{teacher_id}/clazzs/{clazz_id}/homeworks/{homework_id}/homework_package_results.json")
  Call<HomeworkPackagesDTO> getSpecifiedChildHomeworkDetail(
      @Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
      @Path("homework_id") String homeworkId, @Query("passport_id") String passport_id, @Query("links") String links);

  @GET("teachers/{teacher_id}/clazzs/{clazz_id}/homework_extend_unit_results/{homework_extend_unit_result_id}.json")
  Call<HomeworkExtendUnitResult> getExtendUnitResult(@Path("teacher_id") String teacherId,
                                                     @Path("clazz_id") String clazzId,
                                                     @Path("homework_extend_unit_result_id") String id,
                                                     @Query("links") String links);
  @GET("teachers/{teacher_id}/clazzs/{clazz_id}/packages/{package_id}/path.json")
  Call<DataMap> getTeacherWebUrl(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                             @Path("package_id") String packageId);

  /**
   * Wrapping in Response exposes HTTP status and headers alongside the parsed DataMap.
   */
  @GET("upload/access_token.json")
  Observable<Response<DataMap>> fetchLegacyRubyToken();

  /**
   * The body nests three levels of string keys with a Float score at the innermost level.
   */
  @PUT("teachers/{teacher_id}/clazzs/{clazz_id}/homework_results/{homework_result_id}/homework_package_results/score.json")
  Call<HomeworkPackageResult> markingPackage(@Path("teacher_id") String teacherId,
                                             @Path("clazz_id") String clazzId,
                                             @Path("homework_result_id") String homeworkResultId,
                                             @Body Map<String, Map<String,Map<String,Float>>> param);

  @FormUrlEncoded
  @PUT("parents/{parent_id}/children/{passport_id}/password.json")
  Call<Student> changeChildPassword(@Path("parent_id") String parentId, @Path("passport_id") String passportId,
                                    @Field("password") String password, @Field("need_old_password") boolean needOldPassword);

  @GET("charges/price_infos.json")
  Call<Charge> getChargePriceInfo();

  @GET("parents/{parent_id}/clazzs/{clazz_id}/clazzroom_records.json")
  Call<List<ClazzRecord>> getParentClazzRecords(@Path("parent_id") String parentId, @Path("clazz_id") String clazzId,
                                                @QueryMap Map<String, Object> params);

  @PUT("parents/{parent_id}/children/{passport_id}/parent_control.json")
  Call<ParentControl> updateParentControl(@Path("parent_id") String parentId, @Path("passport_id") String passportId,
                                          @Body DataMap data);

  @GET("parents/{parent_id}/children/{passport_id}/parent_control.json")
  Call<ParentControl> getParentControl(@Path("parent_id") String parentId, @Path("passport_id") String passportId);

  @GET("teachers/{teacher_id}/clazzs/{clazz_id}/recharge_cards/check.json")
  Call<RechargedCardInfo> getChargeCardInfo(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                                            @Query("recharge_card_password") String rechargeCardPassword);

  @POST("teachers/{teacher_id}/clazzs/{clazz_id}/recharge_cards.json")
  Call<CommonStudent> rechargeByCard(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId,
                                     @Body Map<String, String> params);

  @GET("parents/{parent_id}/children/{passport_id}/clazz_statuses.json")
  Call<ClazzWithStatus> getClazzStatusByTime(@Path("parent_id") String parentId, @Path("passport_id") String passportId,
                                             @QueryMap Map<String, String> params);

  @GET("parents/{parent_id}/children/{passport_id}.json")
  Call<Student> getChild(@Path("parent_id") String parentId, @Path("passport_id") String passportId,
                         @Query("links") String links);

  @PUT("parents/{parent_id}/children/{passport_id}.json")
  Call<Student> updateChild(@Path("parent_id") String parentId, @Path("passport_id") String passportId,
                            @Body Student student);

  @DELETE("parents/{parent_id}/children/{passport_id}.json")
  Call<DataMap> deleteChild(@Path("parent_id") String parentId, @Path("passport_id") String passportId);

  @GET("parents/{parent_id}/children/{passport_id}/clazzs.json")
  Call<List<Clazz>> getChildClazzs(@Path("parent_id") String parentId, @Path("passport_id") String passportId);

  @GET("parents/{parent_id}/children/{passport_id}/clazzs/{clazz_id}.json")
  Call<Clazz> getChildClazz(@Path("parent_id") String parentId, @Path("passport_id") String passportId,
                            @Path("clazz_id") String clazzId, @Query("links") String links);

  @FormUrlEncoded
  @POST("parents/{parent_id}/children/{passport_id}/clazzs.json")
  Call<Clazz> childJoinClazz(@Path("parent_id") String parentId, @Path("passport_id") String passportId,
                             @Field("clazz_id") String clazzId);

  @DELETE("parents/{parent_id}/children/{passport_id}/clazzs/{clazz_id}.json")
  Call<DataMap> childQuitClazz(@Path("parent_id") String parentId, @Path("passport_id") String passportId,
                               @Path("clazz_id") String clazzId);

  @GET("parents/{parent_id}/children/{passport_id}/listenable_infos.json")
  Call<List<HomeworkListenableInfo>> getHomeworkListenableInfos(@Path("parent_id") String parentId,
                                                                @Path("passport_id") String passportId,
                                                                @Query("homework_ids") String homeworkIds);

  @FormUrlEncoded
  @PUT("parents/{parent_id}.json")
  Call<Parent> updateParentIcon(@Path("parent_id") String parentId, @Field("icon_id") String iconId);

  @FormUrlEncoded
  @PUT("parents/{parent_id}/basic_info.json")
  Call<UserDTO> updateParentInfo(@Path("parent_id") String parentId, @Field("name") String name,
                                 @Field("icon_id") String iconId);

  @GET("parents/{parent_id}/children/{passport_id}/clazzs/{clazz_id}/homeworks/{homework_id}.json")
  Call<HomeWork> parentGetChildHomework(@Path("parent_id") String parentId, @Path("passport_id") String passportId,
                                        @Path("clazz_id") String clazzId, @Path("homework_id") String homeworkId,
                                        @Query("links") String links);

  @FormUrlEncoded
  @POST("parents/{parent_id}/clazzs/{clazz_id}/clazzroom_records/{clazzroom_record_id}/comments.json")
  Call<Comment> parentCreateRecordComment(@Path("parent_id") String parentId, @Path("clazz_id") String clazzId,
                                          @Path("clazzroom_record_id") String clazzroomRecordId,
                                          @Field("comment_text") String text, @Field("comment_voice") String audio,
                                          @Field("channel") String channel);

  @DELETE("parents/{parent_id}/comments/{comment_id}.json")
  Call<DataMap> parentDeleteComment(@Path("parent_id") String parentId, @Path("comment_id") String commentId);

  @GET("parents/{parent_id}/children/{passport_id}/clazz_statuses.json")
  Call<ClazzWithStatus> getParentClazzStatus(@Path("parent_id") String parentId, @Path("passport_id") String passportId,
                                             @QueryMap Map<String, String> querys, @Query("per_page") int perPage,
                                             @Query("request_type") int requestType);

  /**
   * The parent's aggregated messages, of one type (all types when null), for one child when
   * passportId is set.
   */
  @GET("parents/{parent_id}/aggregate_messages.json")
  Call<List<AggregateMessage>> getAggregateMessage(@Path("parent_id") String parentId, @Query("message_type") String messageType,
                                                   @Query("passport_id") String passportId);

  @GET("teachers/{teacher_id}/im_groups.json")
  Call<List<IMGroup>> getIMGroupsForTeacher(@Path("teacher_id") String teacherId);

  @GET("teachers/{teacher_id}/clazzs/{clazz_id}/im_group.json")
  Call<IMGroup> getIMGroupForTeacherByClazzId(@Path("teacher_id") String teacherId, @Path("clazz_id") String clazzId);

  @FormUrlEncoded
  @PUT("teachers/{teacher_id}/im_groups/{im_group_id}.json")
  Call<IMGroup> updateIMGroupState(@Path("teacher_id") String teacherId, @Path("im_group_id") String imGroupId,
                                   @Field("state") String state);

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

  @GET("students/{passport_id}.json")
  Call<Student> getStudentByPassportId(@Path("passport_id") String passportId);

  @GET("teachers/{teacher_id}/im_message_records.json")
  Call<List<IMMessageRecord>> getIMMessageRecordForTeacher(@Path("teacher_id") String teacherId,
                                                           @Query("passport_id") String passportId,
                                                           @Query("im_group_ids[]") List<String> imGroupIds);

  @GET("parents/{parent_id}/im_groups.json")
  Call<List<IMGroup>> getIMGroupsForParent(@Path("parent_id") String parentId);

  @GET("parents/{parent_id}/im_groups/{im_group_id}.json")
  Call<IMGroup> getIMGroupForParentByGroupId(@Path("parent_id") String parentId, @Path("im_group_id") String imGroupId);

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
}
