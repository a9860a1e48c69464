/*
 * Wraps the teacher-side REST API as RxJava streams, with one public method per endpoint, and
 * keeps several local managers in step with what the server returns. Most methods pass their
 * arguments straight to the API service inherited from TeacherBaseHelper. The rest add one of
 * three steps: uploading a local icon or voice file first and copying the returned id into the
 * request, reshaping the response into what callers consume, or writing results into manager
 * caches through doOnNext or doOnComplete. Those cache writes run only when a subscribed stream
 * emits or completes, so nothing is stored for a stream nobody subscribes to. Paged endpoints
 * share PAGE_SIZE unless the caller supplies its own size, and the one shared instance comes from
 * getInstance.
 */
package com.alvivel.axt.service.teacher;

import android.net.Uri;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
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
import com.alvivel.axt.lib.util.LambdaUtil;
import com.alvivel.axt.manager.CategoryManager;
import com.alvivel.axt.manager.ClazzManagerV2;
import com.alvivel.axt.manager.ClazzRecordManagerV2;
import com.alvivel.axt.manager.ClazzStatusManager;
import com.alvivel.axt.manager.ClazzStudentManagerV2;
import com.alvivel.axt.manager.CommentManager;
import com.alvivel.axt.manager.HomeWorkManager;
import com.alvivel.axt.manager.OperationMessageManagerV2;
import com.alvivel.axt.manager.SchoolManagerV2;
import com.alvivel.axt.manager.StudentManagerV2;
import com.alvivel.axt.manager.SystemMessageManagerV2;
import com.alvivel.axt.manager.TeacherManagerV2;
import com.alvivel.axt.model.AppConfiguration;
import com.alvivel.axt.model.Category;
import com.alvivel.axt.model.ClazzPublishedDakaResponse;
import com.alvivel.axt.model.CourseDetailInfo;
import com.alvivel.axt.model.CourseGroup;
import com.alvivel.axt.model.CoursePrimaryInfo;
import com.alvivel.axt.model.CourseResourceResponse;
import com.alvivel.axt.model.DakaActivitySuperviseParam;
import com.alvivel.axt.model.DakaCreateBean;
import com.alvivel.axt.model.DakaDetailResponse;
import com.alvivel.axt.model.DakaDraftBean;
import com.alvivel.axt.model.DakaHistoryPublishedBean;
import com.alvivel.axt.model.DakaTaskResponse;
import com.alvivel.axt.model.DakaTaskStudentResultResponse;
import com.alvivel.axt.model.DakaTimeCheckResult;
import com.alvivel.axt.model.DeleteStudyPlanUnit;
import com.alvivel.axt.model.HomeWork;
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
import com.alvivel.axt.service.HelperInnerCallback;
import com.alvivel.axt.service.retrofitservice.helper.HelperUtil;
import com.alvivel.axt.service.retrofitservice.helper.UploadHelperV2;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonResponse;
import com.alvivel.axt.teacher.model.ClazzLesson;
import com.alvivel.axt.teacher.model.ClazzRecordV2;
import com.alvivel.axt.teacher.model.ClazzStatusDTOV2;
import com.alvivel.axt.teacher.model.ClazzStatusPageResult;
import com.alvivel.axt.teacher.model.ClazzStatusV2;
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
import com.alvivel.axt.teacher.model.PhotoResourceV2;
import com.alvivel.axt.teacher.model.QrCodeInfo;
import com.alvivel.axt.teacher.model.QrCodeStatus;
import com.alvivel.axt.teacher.model.SchoolV2;
import com.alvivel.axt.teacher.model.StudentV2;
import com.alvivel.axt.teacher.model.SystemMessageV2;
import com.alvivel.axt.teacher.model.TeacherV2;
import com.alvivel.axt.teacher.model.UploadFileResponse;
import com.alvivel.axt.teacher.model.VoiceResourceV2;
import com.alvivel.axt.teacher.model.ZoomSdkConfig;
import com.alvivel.axt.training.model.TrainingAlbum;
import com.alvivel.axt.training.model.TrainingResponse;
import com.alvivel.android.library.update.UpgradeConfig;
import com.alvivel.axt.utils.AxtConfigUtil;
import com.alvivel.axt.utils.AxtSharePreferenceUtil;
import com.google.common.collect.Lists;
import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONStringer;

/**
 * Declares no instance fields of its own, and every method builds a new chain on each call, so one
 * stream's side effects never leak into another's.
 */
public class TeacherHelper2 extends TeacherBaseHelper {

    public static final String CLAZZ_TYPE_OFFLINE = "OFFLINE";
    public static final String CLAZZ_TYPE_ONLINE = "ONLINE";
    /**
     * Page length sent by the paged methods that take no size from the caller: class records,
     * class works, two-argument homework, class statuses, social messages, custom tasks and
     * published daka. The lesson, student and daka-result list methods and the three-argument
     * getHomeWorks pass a caller-given size instead.
     */
    public static final int PAGE_SIZE = 10;
    public static final String STUDY_PLAN_STUDENT_SUBMISSIONS = "studentSubmissions";
    public static final String STUDY_PLAN_EXTRA_DATA = "extraData";

    /**
     * The instance lives in TeacherHelperHolder. That holder class is loaded, and the instance
     * built, on the first call here, and JVM class-initialisation locking makes the build happen
     * once even when threads race on that first call.
     */
    public static TeacherHelper2 getInstance() {
        return TeacherHelperHolder.INSTANCE;
    }

    /**
     * Merges the server's two class lists into one list with unfinished classes first and finished
     * ones after, and caches the merged list before returning it.
     */
    public Observable<List<ClazzV2>> getClazzes() {
        return getApiService().getClazzes().map(new Function<ClazzesWrapperV2, List<ClazzV2>>() {
            @Override
            public List<ClazzV2> apply(ClazzesWrapperV2 clazzesWrapperV2) throws Exception {
                // Starting from an empty list means a null wrapper, or two empty lists, yields an
                // empty list rather than null, and that empty list is still handed to
                // createOrUpdateList.
                List<ClazzV2> listVo = Lists.newArrayList();
                if (clazzesWrapperV2 != null) {
                    List<ClazzV2> unfinishedClazzs = clazzesWrapperV2.getUnfinishedClazzs();
                    List<ClazzV2> finishedClazzs = clazzesWrapperV2.getFinishedClazzs();
                    if (CollectionUtil.isNotEmpty(unfinishedClazzs)) {
                        listVo.addAll(unfinishedClazzs);
                    }

                    // 标记已结束班级列表的第一条，紧跟在进行中的班级之后
                    if (CollectionUtil.isNotEmpty(finishedClazzs)) {
                        // Sets the flag on the server's own object, in place, before it is added.
                        // For example, 2 unfinished and 3 finished classes give a 5-item list in
                        // which only index 2 carries the flag.
                        finishedClazzs.get(0).setFirstEndedClazz(true);
                        listVo.addAll(finishedClazzs);
                    }
                }

                // The cache write sits inside map, so it finishes before the subscriber receives
                // the list and runs on whatever scheduler the caller applies upstream of map.
                ClazzManagerV2.getInstance().createOrUpdateList(listVo);
                return listVo;
            }
        });
    }

    /**
     * Fetches one class and, before passing it downstream, caches the class together with its
     * students, its teachers and its school. Students and teachers are linked to the clazzId
     * argument, not to an id read from the response.
     */
    public Observable<ClazzV2> getClazzById(final String clazzId) {
        return getApiService()
                .getClazzById(clazzId)
                .doOnNext(new Consumer<ClazzV2>() {
                    @Override
                    public void accept(ClazzV2 clazz) throws Exception {
                        ClazzManagerV2.getInstance().createOrUpdate(clazz);
                        StudentManagerV2.getInstance().saveStudents(clazz.getStudents(), clazzId);
                        TeacherManagerV2.getInstance().saveTeachers(clazz.getTeachers(), clazzId);
                        SchoolManagerV2.getInstance().createOrUpdate(clazz.getSchool());
                    }
                });
    }

    public Observable<List<SchoolV2>> getSchools() {
        // Each emitted school list goes to the manager's cascade write before subscribers see it.
        return getApiService().getSchools().doOnNext(schools -> SchoolManagerV2.getInstance().createOrUpdateListCascade(schools));
    }

    /**
     * Creates a class. When a local icon path is set, the chain is: upload the icon, put its id on
     * the passed object, create, then save. Otherwise it is: create, then save.
     */
    public Observable<ClazzV2> createClazz(final ClazzV2 clazz) {

        // Any non-null path takes the upload branch here, including an empty string.
        if (clazz.getIconLocalPath() != null) {
            final PhotoResourceV2 photoResource = new PhotoResourceV2();
            photoResource.setLocalPath(clazz.getIconLocalPath());

            return UploadHelperV2.getInstance().uploadIconResource(clazz.getIconLocalPath())
                    .flatMap(new Function<UploadFileResponse, ObservableSource<ClazzV2>>() {
                        @Override
                        public ObservableSource<ClazzV2> apply(UploadFileResponse uploadFileResponse) throws Exception {
                            // Mutates the caller's ClazzV2 so the create request carries the
                            // server's icon id. If the upload fails, flatMap never runs, the
                            // create call is not made, and the error reaches the subscriber.
                            clazz.setIconId(uploadFileResponse.getId());
                            return getApiService().createClazz(clazz).doOnNext(new Consumer<ClazzV2>() {
                                @Override
                                public void accept(ClazzV2 clazz) throws Exception {
                                    // The lambda parameter shadows the outer clazz, so what gets
                                    // saved is the class the server returned, not the request
                                    // object.
                                    ClazzManagerV2.getInstance().saveClazz(clazz);
                                }
                            });

                        }
                    });
        }

        // With no icon, the request goes out as given, and the server's reply is saved the same
        // way.
        return getApiService().createClazz(clazz).doOnNext(new Consumer<ClazzV2>() {
            @Override
            public void accept(ClazzV2 clazz) throws Exception {
                ClazzManagerV2.getInstance().saveClazz(clazz);
            }
        });
    }

    public Observable<List<ClazzV2>> getExistsClazzs(ClazzV2 clazz) {
        // Only the school name, grade and class name of the draft class are sent, and the result
        // is not cached.
        return getApiService().getExistsClazzs(clazz.getSchoolName(), clazz.getGrade(), clazz.getName());
    }

    public Completable applyJoinClazz(String clazzCode) {
        return getApiService().applyJoinClazz(clazzCode);
    }

    /**
     * Here a null, empty or whitespace-only icon path skips the upload, unlike the null-only check
     * in createClazz. Neither branch writes the updated class to the local cache.
     */
    public Observable<ClazzV2> updateClazz(final ClazzV2 clazzV2) {
        if (StringUtils.isNotBlank(clazzV2.getIconLocalPath())) {
            return UploadHelperV2.getInstance()
                    .uploadIconResource(clazzV2.getIconLocalPath())
                    .flatMap(
                            response -> {
                                // The uploaded id is written into the caller's object before
                                // sending, so that object still carries the new id after the call.
                                clazzV2.setIconId(response.getId());
                                return getApiService().updateClazz(clazzV2, clazzV2.getId());
                            });
        }
        return getApiService().updateClazz(clazzV2, clazzV2.getId());
    }

    public Observable<TrainingResponse> getTraining() {
        return getApiService().getTrainingHome();
    }

    public Observable<List<TrainingAlbum>> getTrainingAlbum() {
        return getApiService().getTrainingAlbums();
    }

    /**
     * start and limit are forwarded unchanged; PAGE_SIZE does not apply here.
     */
    public Observable<TrainingAlbum> getTrainingAlbumDetail(String id, int start, int limit) {
        return getApiService().getTrainingAlbumDetail(id, start, limit);
    }

    public Completable startHeartBeat() {
        return getApiService().startHeartBeat();
    }

    public Completable postVideoRecord(String url, String mediaId) {
        return getApiService().postVideoRecord(url, mediaId);
    }

    public Observable<List<Category>> getCategories(String categoryType) {
        // Each emitted category list of the requested type is cached before callers receive it.
        return getApiService().getCategories(categoryType).doOnNext(new Consumer<List<Category>>() {
            @Override
            public void accept(List<Category> categories) throws Exception {
                CategoryManager.getInstance().createOrUpdateList(categories);
            }
        });
    }

    public Observable<BaseJsonResponse<List<StudyPlanCourse>>> getStudyPlanCourse(String clazzId, String offset) {
        // offset is forwarded as a raw string. The result stays wrapped in BaseJsonResponse, so
        // callers get its meta as well as its data.
        return getApiService().getStudyPlanCourse(clazzId, offset);
    }

    public Completable publishStudyPlanCourse(Map<Object, Object> map) {
        return getApiService().publishStudyPlanCourse(map);
    }

    public Observable<StudyPlanCourse> getCurrentStudyPlanCourse(String clazzId) {
        return getApiService().getCurrentStudyPlanCourse(clazzId);
    }

    public Observable<BaseJsonResponse<List<StudyPlanUnit.PlanUnit>>> getStudyPlanUnit(String clazzId, String courseId, String disabledStatus) {
        // The service call receives courseId first and clazzId second, the reverse of this
        // method's own parameter order.
        return getApiService().getStudyPlanUnit(courseId, clazzId, disabledStatus);
    }

    public Completable deleteStudyPlanById(int id) {
        return getApiService().deleteStudyPlanById(id);
    }

    public Completable publishStudyPlanUnit(StudyPlanPublishParam studyPlanPublishParam) {
        return getApiService().publishStudyPlanUnit(studyPlanPublishParam);
    }

    public Observable<DeleteStudyPlanUnit> deleteStudyPlanUnit(String clazzId, String courseId, String unitId) {
        return getApiService().deleteStudyPlanUnit(clazzId, courseId, unitId);
    }

    public Observable<DeleteStudyPlanUnit> deleteStudyPlanTasks(String clazzId, String courseId, String unitId, String taskId) {
        // Returns the same DeleteStudyPlanUnit response type as the unit delete above, with a
        // taskId added to narrow the target.
        return getApiService().deleteStudyPlanTasks(clazzId, courseId, unitId, taskId);
    }

    public Observable<StudyPlanTasks> getStudyPlanUnitTask(String clazzId, String courseId, String unitId, String taskId) {
        return getApiService().getStudyPlanUnitTask(clazzId, courseId, unitId, taskId);
    }

    public Observable<TaskDetail> getStudyPlanDetail(String clazzId, String courseId, String unitId, String taskId) {
        // Each getStudyPlanDetail variant takes the same four ids (class, course, unit, task) and
        // differs only in the service endpoint and the typed model the response is decoded into.
        // None of them caches anything.
        return getApiService().getStudyPlanDetail(clazzId, courseId, unitId, taskId);
    }

    public Observable<TaskDetailForDubbing> getStudyPlanDetailForDubbing(String clazzId, String courseId, String unitId, String taskId) {
        return getApiService().getStudyPlanDetailForDubbing(clazzId, courseId, unitId, taskId);
    }

    public Observable<TaskDetailForMedia> getStudyPlanDetailForMedia(String clazzId, String courseId, String unitId, String taskId) {
        return getApiService().getStudyPlanDetailForMedia(clazzId, courseId, unitId, taskId);
    }

    public Observable<TaskDetailForCommonMedia> getStudyPlanDetailForCommonMedia(String clazzId, String courseId, String unitId, String taskId) {
        // This variant calls the service method getStudyPlanCommonMedia, whose name differs from
        // this wrapper's.
        return getApiService().getStudyPlanCommonMedia(clazzId, courseId, unitId, taskId);
    }

    public Observable<TaskDetailForUrl> getStudyPlanDetailForUrl(String clazzId, String courseId, String unitId, String taskId) {
        return getApiService().getStudyPlanDetailForUrl(clazzId, courseId, unitId, taskId);
    }

    public Observable<TaskDetailForLibraryBook> getStudyPlanDetailForLibraryBook(String clazzId, String courseId, String unitId, String taskId) {
        return getApiService().getStudyPlanDetailForLibraryBook(clazzId, courseId, unitId, taskId);
    }

    public Observable<TaskDetailForKejian> getStudyPlanDetailForKejian(String clazzId, String courseId, String unitId, String taskId) {
        return getApiService().getStudyPlanDetailForKejian(clazzId, courseId, unitId, taskId);
    }

    public Observable<TaskDetailForHomeWork> getStudyPlanDetailForHomeWork(String clazzId, String courseId, String unitId, String taskId) {
        return getApiService().getStudyPlanDetailForHomeWork(clazzId, courseId, unitId, taskId);
    }

    public Observable<StudyPlanHomeworkUnit> getStudyPlanHomeWorkUnit(String clazzId, String courseId) {
        // Takes only the class and course ids, unlike the per-task detail calls around it.
        return getApiService().getStudyPlanHomeWorkUnit(clazzId, courseId);
    }

    public Observable<TaskDetailPreview> getStudyPlanDetailPreview(String clazzId, String courseId, String unitId, String taskId) {
        return getApiService().getStudyPlanDetailPreview(clazzId, courseId, unitId, taskId);
    }

    /***Online class***/

    public Observable<Lesson> getLessonDetail(String lessonId) {
        return getApiService().getLessonDetail(lessonId);
    }

    public Observable<Paging<ClazzLesson>> getClazzLessons(String clazzId, int pageNo, int pageSize) {
        // Page number and page size both come from the caller, and nothing is stored locally.
        return getApiService().getClazzLessons(clazzId, pageNo, pageSize);
    }

    public Observable<OnlineClazz> getClazzDetail(String onlineClazzId) {
        return getApiService().getClazzDetail(onlineClazzId);
    }

    public Observable<Paging<ClazzStudent>> getStudentList(String onlineClazzId, String classCode, int pageNo, int pageSize) {
        // Sends both the online class id and the class code together with the caller's paging
        // values.
        return getApiService().getStudentList(onlineClazzId, classCode, pageNo, pageSize);
    }

    public Observable<Paging<LessonStudent>> getLessonStudentList(String lesssonId, Integer pageNo, Integer pageSize) {
        return getApiService().getLessonStudentList(lesssonId, pageNo, pageSize);
    }

    public Observable<QuestionResponse> postQuestion(Map<String, Object> body) {
        return getApiService().postQuestion(body);
    }

    /***get zoom sdk config***/
    public Observable<ZoomSdkConfig> getZoomSdkConfig() {
        return getApiService().getZoomSdkConfig();
    }

    public Observable<ClazzWorkV2> getClazzWorkById(String clazzWorkId) {
        return getApiService().getClazzWorkById(clazzWorkId);
    }

    public Completable createOrUpdateClazzWork(ClazzWorkV2 clazzWorkV2) {
        return getApiService().createOrUpdateClazzWork(clazzWorkV2);
    }

    public Completable deleteClazzWork(String clazzWorkId) {
        return getApiService().deleteClazzWorkById(clazzWorkId);
    }

    public Observable<HomeworkV2> getHomeworkById(String homeworkId) {
        return getApiService().getHomeworkById(homeworkId);
    }

    public Observable<List<CommentV2>> getComments(String targetType, String targetId) {
        // Both trailing filters are sent as null. The list is reordered through
        // CommentV2.sortCommentsByCreatedTime before callers see it, and it is not cached.
        return getApiService().getComments(targetType, targetId, null, null)
                .map(new Function<List<CommentV2>, List<CommentV2>>() {
                    @Override
                    public List<CommentV2> apply(List<CommentV2> commentV2s) throws Exception {
                        return CommentV2.sortCommentsByCreatedTime(commentV2s);
                    }
                });
    }

    /**
     * The local comment is removed only after the server call completes. If the call errors, the
     * cached comment stays.
     */
    public Completable deleteCommentById(final String commentId) {
        return getApiService()
                .deleteCommentById(commentId)
                .doOnComplete(() -> CommentManager.getInstance().deleteById(commentId));
    }

    /**
     * Voice comments upload their audio first. The upload API takes a list, so the single resource
     * is wrapped in a one-element list, and the first returned resource replaces the local one on
     * the comment before it is posted.
     */
    public Observable<CommentV2> createComment(final CommentV2 aComment) {
        if (aComment.isVoiceComment()) {
            return UploadHelperV2.getInstance()
                    .uploadVoiceResource(Lists.newArrayList(aComment.getVoiceResource()))
                    .flatMap(new Function<List<VoiceResourceV2>, ObservableSource<CommentV2>>() {
                        @Override
                        public ObservableSource<CommentV2> apply(List<VoiceResourceV2> voiceResourceV2s)
                                throws Exception {
                            // Index 0 is used because exactly one resource was sent. If the result
                            // were empty, get(0) would throw inside flatMap and reach the
                            // subscriber as a stream error.
                            VoiceResourceV2 voiceResourceV2 = voiceResourceV2s.get(0);
                            aComment.setVoiceResource(voiceResourceV2);
                            return getApiService().createComment(aComment);
                        }
                    });
        }
        // Non-voice comments are posted directly, with no upload step.
        return getApiService().createComment(aComment);
    }

    public Completable remindHomework(String id) {
        return getApiService().remindHomework(id);
    }

    public Completable likeHomeworkResult(String homeworkResultId) {
        // Both like methods post a FavResourceV2 to the same likeResource endpoint; only the
        // resource type differs, here HomeworkResult.
        FavResourceV2 favResourceV2 =
                FavResourceV2.Companion.getFavResource(FavResourceV2.FavResourceType.HomeworkResult, homeworkResultId);
        return getApiService().likeResource(favResourceV2);
    }

    public Completable likeClazzRecord(String clazzRecordId) {
        // Same as likeHomeworkResult, except the resource type is ClazzroomRecord.
        FavResourceV2 favResourceV2 =
                FavResourceV2.Companion.getFavResource(FavResourceV2.FavResourceType.ClazzroomRecord, clazzRecordId);
        return getApiService().likeResource(favResourceV2);
    }

    public Completable deleteUnpublishedHomework(String clazzWorkId) {
        return getApiService()
                .deleteUnpublishedHomework(clazzWorkId)
                .doOnComplete(
                        (Action)
                                () -> {
                                    // Runs only after the server confirms the delete. It removes
                                    // the homework row first, then the class-status entry of type
                                    // "Homework" that has the same id.
                                    HomeWorkManager.getInstance().deleteById(clazzWorkId);
                                    ClazzStatusManager.getInstance()
                                            .deleteClazzStatus(
                                                    "Homework", clazzWorkId);
                                });
    }

    public Observable<ClazzRecordV2> getClazzRecordById(String clazzRecordId) {
        return getApiService().getClazzRecordById(clazzRecordId);
    }

    public Completable deleteClazzRecordById(String clazzRecordId) {
        // Unlike the delete methods that use doOnComplete, this one leaves local records
        // untouched.
        return getApiService().deleteClazzRecordById(clazzRecordId);
    }

    public Observable<List<CoursewareScheduleV2>> getCoursewareSchedules(String clazzId) {
        // Emits the schedules reordered by position through CoursewareScheduleV2, not in the order
        // the server sent them.
        return getApiService()
                .getCoursewareSchedules(clazzId)
                .map(coursewares -> CoursewareScheduleV2.Companion.sortCoursewareSchedulesByPosition(coursewares));
    }

    /**
     * Fetches one page of class statuses and, on a first load only, appends this class's local
     * draft records to that page. Load-more pages skip the drafts, so within one paging sequence
     * they appear once, after the server statuses of the first page.
     */
    public Observable<ClazzStatusPageResult> getClazzStatus(String clazzId, int page, boolean isLoadMore) {
        return getApiService()
                .getClazzStatuses(clazzId, page, PAGE_SIZE)
                .flatMap(
                        new Function<ClazzStatusDTOV2, ObservableSource<ClazzStatusPageResult>>() {
                            @Override
                            public ObservableSource<ClazzStatusPageResult> apply(
                                    final ClazzStatusDTOV2 clazzStatusDTOV2) throws Exception {
                                // Runs before the drafts are appended, so the local drafts are
                                // never passed through this fill step.
                                clazzStatusDTOV2.fillClazzStatusesWithSource();
                                if (!isLoadMore) {
                                    addClazzRecordDraft(clazzId, clazzStatusDTOV2);
                                }
                                // Emits the page object that was just mutated; with a single item,
                                // this flatMap behaves like a map.
                                return Observable.just(clazzStatusDTOV2.getClazzStatusPageResult());
                            }
                        });
    }

    public Observable<List<ClazzRecordV2>> getClazzRecords(String clazzId, int offset) {
        return getApiService().getClazzRecords(clazzId, offset, PAGE_SIZE);
    }

    public Observable<List<ClazzWorkV2>> getClazzWorks(String clazzId, int offset) {
        return getApiService().getClazzWorks(clazzId, offset, PAGE_SIZE);
    }

    public Observable<List<HomeworkV2>> getHomeWorks(String clazzId, int offset) {
        // Sends PAGE_SIZE as the count; the overload below lets the caller set the count.
        return getApiService().getHomeWorks(clazzId, offset, PAGE_SIZE);
    }

    public Observable<List<HomeworkV2>> getHomeWorks(String clazzId, int pageId, int count) {
        // The second argument fills the same service slot that the two-argument overload uses for
        // its offset.
        return getApiService().getHomeWorks(clazzId, pageId, count);
    }

    /**
     * Reads this class's draft records from the local record manager, wraps each one as a
     * ClazzStatusV2, and appends them in place to the page's result list. For example, 10 server
     * statuses plus 2 drafts give 12 entries, with the drafts last.
     */
    private void addClazzRecordDraft(final String clazzId, final ClazzStatusDTOV2 clazzStatusDTOV2) {
        List<ClazzRecordV2> draftClazzRecords =
                ClazzRecordManagerV2.getInstance().queryDraftClazzRecordByClazzId(clazzId);

        List<ClazzStatusV2> clazzStatuses = Lists.newArrayList();
        for (ClazzRecordV2 record : draftClazzRecords) {
            ClazzStatusV2 draftRecord = ClazzStatusV2.Companion.wrapClazzRecordToClazzStatus(record);
            clazzStatuses.add(draftRecord);
        }

        // Appends to the same result object that getClazzStatus emits, so callers see the drafts
        // without any copy being made.
        clazzStatusDTOV2.getClazzStatusPageResult().getResult().addAll(clazzStatuses);
    }

    // 获取Html预览网页的Url
    public Observable<String> getPreviewUrl(String id) {
        // The URL is taken from the response meta through getUrlFromMeta, so a missing url arrives
        // as an empty string rather than as an error.
        return getApiService().getPreviewUrl(id).map(response -> getUrlFromMeta(response));
    }

    public Observable<String> getAnswerUrl(String sourceType, String sourceId) {
        // Uses the same meta-url extraction as getPreviewUrl, here for a student's answer to the
        // given source type and id.
        return getApiService()
                .getStudentAnswerUrl(sourceType, sourceId)
                .map(response -> getUrlFromMeta(response));
    }

    /**
     * Returns an empty string when the response, its meta map, or the url entry is null. Otherwise
     * it returns the entry's toString, so a non-string value comes back in its string form.
     */
    private String getUrlFromMeta(BaseJsonResponse response) {
        if (response == null || response.getMeta() == null || response.getMeta().get("url") == null) {
            return "";
        }

        return response.getMeta().get("url").toString();
    }

    public Observable<TeacherV2> findTeacherByMobile(String mobilePhone) {
        return getApiService().findTeacherByMobile(mobilePhone);
    }

    public Observable<TeacherV2> inviteTeacher(final String clazzId, String mobilePhone, String name) {
        return getApiService()
                .inviteTeacher(clazzId, mobilePhone, name)
                .doOnNext((Consumer<TeacherV2>) teacher -> TeacherManagerV2.getInstance().saveTeacher(teacher, clazzId));
    }

    public Completable quitClazz(final String clazzId) {
        return getApiService()
                .quitClazz(clazzId)
                .doOnComplete(
                        (Action) () -> ClazzManagerV2.getInstance().quitClazz(clazzId));
    }

    public Observable<Map<String, Object>> batchInviteClazzMembers(
            String clazzId, List<String> teacherMobiles, List<String> studentMobiles) {
        return getApiService()
                .batchInviteClazzMembers(clazzId, teacherMobiles, studentMobiles)
                .map(
                        new Function<BaseJsonResponse<Object>, Map<String, Object>>() {
                            @Override
                            public Map<String, Object> apply(BaseJsonResponse<Object> response) throws Exception {
                                // Only the meta map of the response is emitted; its data part is
                                // discarded.
                                return response.getMeta();
                            }
                        });
    }

    public Observable<List<ParentV2>> getParents(String studentId) {
        return getApiService().findParentsByStudent(studentId);
    }

    public Observable<List<ParentV2>> getParentsByPassportIds(List<String> passportIds) {
        return getApiService().findParentsByPassportIds(passportIds);
    }

    public Observable<StudentV2> inviteStudent(final String clazzId, String mobilePhone, String name) {
        return getApiService()
                .inviteStudent(clazzId, mobilePhone, name, null, null)
                .doOnNext((Consumer<StudentV2>) student -> StudentManagerV2.getInstance().saveStudent(student, clazzId));
    }

    public Observable<StudentV2> createAndInviteStudent(
            final String clazzId, String name, String parentMobile, String registerCode) {
        return getApiService()
                .inviteStudent(clazzId, null, name, parentMobile, registerCode)
                .doOnNext((Consumer<StudentV2>) student -> StudentManagerV2.getInstance().saveStudent(student, clazzId));
    }

    public Completable moveStudentOutFromClazz(final String clazzId, final String studentId) {
        return getApiService()
                .moveStudentOutFromClazz(clazzId, studentId)
                .doOnComplete(
                        (Action) () -> ClazzStudentManagerV2.getInstance().deleteClazzStudent(clazzId, studentId));
    }

    public Observable<StudentV2> findStudentByPassportId(String passportId) {
        return getApiService().findStudentByPassportId(passportId);
    }

    public Observable<StudentV2> findStudentByMobile(String mobilePhone) {
        return getApiService().findStudentByMobilePhone(mobilePhone);
    }

    /**
     * Caches the fetched list first, then ignores that list and asks the manager for its top
     * message to display. The emitted message is therefore chosen from the cache after the update,
     * not directly from the response.
     */
    public Observable<OperationMessageV2> getPopupOperationMessages() {
        // The manager is captured once so the write and the later read go to the same instance.
        final OperationMessageManagerV2 operationMessageManagerV2 =
                OperationMessageManagerV2.getInstance();
        return getApiService()
                .getOperationMessages()
                .doOnNext(
                        (Consumer<List<OperationMessageV2>>)
                                operationMessages -> {
                                    operationMessageManagerV2.createOrUpdateList(operationMessages);
                                })
                .map(
                        (Function<List<OperationMessageV2>, OperationMessageV2>)
                                operationMessages -> operationMessageManagerV2.getTopDisplayOperationMessage());
    }

    public Completable markReportHonorShare(String sourceId) {
        return getApiService().markReportHonorShare(sourceId);
    }

    public Observable<List<SystemMessageV2>> getSystemMessages() {
        return getApiService()
                .getSystemMessages()
                .doOnNext(
                        (Consumer<List<SystemMessageV2>>)
                                newSystemMessages -> {
                                    // Each fetched batch is cached before subscribers receive it.
                                    SystemMessageManagerV2.getInstance().createOrUpdateList(newSystemMessages);
                                });
    }

    public Completable agreeTeacherJoinClazzApply(final String messageId) {
        return getApiService()
                .agreeTeacherJoinClazzApply(messageId)
                .doOnComplete(
                        (Action)
                                () -> {
                                    // Needs the message to already be in the local store. After
                                    // the server accepts, it reads the row by messageId, sets its
                                    // agreed flag and writes it back.
                                    final SystemMessageManagerV2 manager = SystemMessageManagerV2.getInstance();
                                    final SystemMessageV2 message = manager.queryForId(messageId);
                                    message.setAgreed(true);
                                    manager.update(message);
                                });
    }

    public Observable<SocialActivityMessageV2> getSocialActivityMessages(
            String type, Boolean hasRead, String date, int page) {
        // type, hasRead and date are forwarded as given, and the page size is fixed at PAGE_SIZE.
        return getApiService().getSocialActivityMessages(type, hasRead, date, page, PAGE_SIZE);
    }

    public Completable putSocialActivityMessageRead(List<Long> messageIds) {
        return getApiService().putSocialActivityMessageRead(messageIds);
    }

    public Observable<UserV2> getUserInfo() {
        return getApiService().getUserInfo();
    }

    public Observable<UserV2> updateUserName(String name) {
        // Each profile update method sends a JSON object holding only the fields it changes, so
        // other profile fields are absent from the request body.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", name);
        return getApiService().updateUserInfo(jsonObject);
    }

    public Observable<UserV2> updateUserIcon(long iconId) {
        JsonObject jsonObject = new JsonObject();
        // The icon is sent as a numeric id, not a path, so the icon must already be uploaded.
        jsonObject.addProperty("iconId", iconId);
        return getApiService().updateUserInfo(jsonObject);
    }

    public Observable<UserV2> updateUserNameIcon(String name, long iconId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", name);
        // The combined form sends both fields in one request, so the two changes arrive together.
        jsonObject.addProperty("iconId", iconId);
        return getApiService().updateUserInfo(jsonObject);
    }

    public Observable<UserV2> updateUserAreaId(long areaId) {
        JsonObject jsonObject = new JsonObject();
        // Sends only areaId as a number.
        jsonObject.addProperty("areaId", areaId);
        return getApiService().updateUserInfo(jsonObject);
    }

    public Observable<UserV2> updateUserAddress(String address) {
        JsonObject jsonObject = new JsonObject();
        // Sends only the address string.
        jsonObject.addProperty("address", address);
        return getApiService().updateUserInfo(jsonObject);
    }

    public Observable<StudyPlanStatistics> getStudyPlanStatistics(String clazzId) {
        return getApiService().getStudyPlanStatistics(clazzId);
    }

    public Observable<BaseJsonResponse<StudyPlanStudentStatistics>> getStudyPlanPersonalStatistics(
            String clazzId, String studentId) {
        return getApiService().getStudyPlanPersonalStatistics(clazzId, studentId);
    }

    public Observable<BaseJsonResponse> joinSchoolByCode(String code) {
        return getApiService().joinSchoolByCode(code);
    }

    public Observable<List<CustomTask>> getCustomTaskByClazzId(String clazzId, int page) {
        // The page number comes from the caller, and the size is fixed at PAGE_SIZE.
        return getApiService().getCustomTaskByClazzId(clazzId, page, PAGE_SIZE);
    }

    public Observable<BaseJsonResponse> getCustomTaskShareContent(String id) {
        return getApiService().getCustomTaskShareContent(id);
    }

    public Completable remindCustomTaskById(String id) {
        return getApiService().remindCustomTaskById(id);
    }

    public Observable<CustomTask> getCustomTaskById(String taskId) {
        return getApiService().getCustomTaskById(taskId);
    }

    public Completable deleteCustomTaskById(String taskId) {
        return getApiService().deleteCustomTaskById(taskId);
    }

    public Completable markCustomTaskById(String taskId, CustomTask.MarkResult markResult) {
        return getApiService().markCustomTaskById(taskId, markResult);
    }

    public Observable<List<AppConfiguration>> getConfigurations() {
        return getApiService().getConfigurations()
                .doOnNext(
                        (Consumer<List<AppConfiguration>>)
                                appConfigurations -> {
                                    // The app-wide configuration list is stored through
                                    // AxtConfigUtil.putStudentConfiguration as it arrives. The
                                    // empty doOnError handler only observes errors; they still
                                    // reach the subscriber.
                                    AxtConfigUtil.putStudentConfiguration(appConfigurations);
                                })
                .doOnError((Consumer<Throwable>) throwable -> {});
    }

    public Observable<List<AppConfiguration>> getClazzConfigurations(String clazzId) {
        return getApiService().getClazzConfigurations(clazzId)
                .doOnNext(
                        (Consumer<List<AppConfiguration>>)
                                appConfigurations -> {
                                    // Class-level configurations are stored through
                                    // putClazzConfiguration, and errors behave the same way as in
                                    // getConfigurations.
                                    AxtConfigUtil.putClazzConfiguration(appConfigurations);
                                })
                .doOnError((Consumer<Throwable>) throwable -> {});
    }

    public Observable<BaseJsonResponse> getUploadUrl(String resourceType, String extension) {
        // The upload endpoint address is read from the string resource upload_url through the
        // application context. The last argument is always false from this method.
        return getApiService()
                .getUploadUrl(
                        AxtApplication.getContext().getString(R.string.upload_url),
                        resourceType,
                        extension,
                        false);
    }

    public Observable<CustomTask.Detail> publishCustomTask(CustomTask.Detail customTaskDetail) {
        return getApiService().publishCustomTask(customTaskDetail);
    }

    public Observable<CustomTask.StudentResult> getCustomTaskStudentResult(
            String customTaskId, String studentId) {
        return getApiService().getCustomTaskStudentResult(customTaskId, studentId);
    }

    public Observable<List<OcrTask>> getOcrTaskListByClazzId(String clazzId) {
        // Both trailing filters are sent as null.
        return getApiService().getOcrTaskListByClazzId(clazzId, null, null);
    }

    public Observable<QrCodeInfo> getQrCodeInfo(String qrCode) {
        return getApiService().getQrCodeInfo(qrCode);
    }

    public Observable<QrCodeStatus> verifyQrCode(String qrCode, String registrationId) {
        // Adds appInstanceId as a query parameter to the scanned code's URL. For example, a code
        // URL whose query is a=1 becomes one whose query is a=1&appInstanceId=<registrationId>.
        Uri.Builder builder =
                Uri.parse(qrCode)
                        .buildUpon()
                        .appendQueryParameter("appInstanceId", registrationId);
        // A new random UUID on every call, so two calls with the same code never share a request
        // id.
        String requestId = UUID.randomUUID().toString();
        return getApiService().verifyQrCode(builder.toString(), requestId);
    }

    public Observable<QrCodeStatus> loginByQrCode(String qrCode, String registrationId) {
        // Builds the URL the same way as verifyQrCode, with its own fresh request id, but posts to
        // the login endpoint.
        Uri.Builder builder =
                Uri.parse(qrCode)
                        .buildUpon()
                        .appendQueryParameter("appInstanceId", registrationId);
        String requestId = UUID.randomUUID().toString();
        return getApiService().loginByQrCode(builder.toString(), requestId);
    }

    /**
     * Unlike the two-argument login, the raw qrCode is sent with no added query parameter.
     * appInstanceId travels in the JSON body next to the three token fields.
     */
    public Completable loginByQrCode(
            String qrCode,
            String accessToken,
            String refreshToken,
            String refreshTokenExpiresAt,
            String appInstanceId) {
        JSONStringer stringer = new JSONStringer();
        try {
            // Builds one flat JSON object whose keys are written in the order shown.
            stringer.object()
                    .key("accessToken")
                    .value(accessToken)
                    .key("refreshToken")
                    .value(refreshToken)
                    .key("refreshTokenExpiresAt")
                    .value(refreshTokenExpiresAt)
                    .key("appInstanceId")
                    .value(appInstanceId)
                    .endObject();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), stringer.toString());

        return getApiService().loginByQrCode(qrCode, body);
    }

    public Observable<ClazzRecordV2> publishRecord(ClazzRecordV2 clazzRecordV2) {
        return getApiService().publishRecord(clazzRecordV2);
    }

    public Observable<BaseJsonResponse> fetchStudyPlanPreviewUrl(String taskId, Map<String, List<String>> extraData) {
        return getApiService().fetchStudyPlanPreviewUrl(taskId, extraData);
    }

    public Observable<HomeworkExercisePreviewUrl> fetchStudyPlanHomeworkExercisePreviewUrl(String taskId) {
        return getApiService().fetchStudyPlanHomeworkExercisePreviewUrl(taskId);
    }

    public Observable<UpgradeConfig> checkUpgrade() {
        return getApiService().checkUpgrade();
    }

    /**
     * Fire-and-forget: it subscribes itself on the io scheduler, observes on the main thread and
     * hands the result to an empty observer from HelperUtil, so callers get nothing back. It sends
     * the stored client_id preference, the constant type 1, a fixed channel string, the app
     * version and the platform name.
     */
    public void updatePushTokenSilently() {
        getApiService()
                .updatePushToken(
                        AxtSharePreferenceUtil.getValueByKey("client_id"),
                        1,
                        "getui",
                        AxtApplication.getAppVersion(),
                        "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HelperUtil.getEmptyCompletableObserver());
    }

    public Observable<List<CourseGroup>> fetchCourseware(String clazzId) {
        return getApiService().fetchCoursewares(clazzId);
    }

    public Observable<BaseJsonResponse<CourseResourceResponse>> fetchCoursewareResource(String clazzId) {
        return getApiService().fetchCoursewareResource(clazzId);
    }

    public Observable<Boolean> getCoursewarePermission(String clazzId, List<String> coursewareIds) {
        // Emits true only when the response has at least one entry and every entry is non-null
        // with hasPermission true. A null response or empty data gives false.
        return getApiService().getCoursewarePermission(clazzId, coursewareIds).map(
                coursewareResourceResponse -> {
                    if (coursewareResourceResponse == null || CollectionUtil.isEmpty(coursewareResourceResponse.getData())) {
                        return false;
                    } else {
                        // The null check on the flag stops a null Boolean from being auto-unboxed.
                        // For example, flags [true, true] give true, while [true, null] give
                        // false.
                        return LambdaUtil.allMatch(coursewareResourceResponse.getData(), coursewarePermission -> coursewarePermission != null && coursewarePermission.getHasPermission() != null && coursewarePermission.getHasPermission());
                    }
                }
        );
    }

    public Single<List<CoursePrimaryInfo>> getCourseList(String clazzId) {
        // Unwraps two layers: the BaseJsonResponse data is a RootObjectWrapper, and that wrapper's
        // own data is the course list.
        return getApiService().getCourseList(clazzId)
                .map(new Function<BaseJsonResponse<RootObjectWrapper<List<CoursePrimaryInfo>>>, List<CoursePrimaryInfo>>() {
                    @Override
                    public List<CoursePrimaryInfo> apply(BaseJsonResponse<RootObjectWrapper<List<CoursePrimaryInfo>>> baseJsonResponse) throws Exception {
                        return baseJsonResponse.getData().getData();
                    }
                });
    }

    public Single<CourseDetailInfo> getCourseDetail(int id) {
        return getApiService().getCourseDetail(id);
    }

    public Observable<DakaDraftBean> getDakaDraft(String clazzId) {
        return getApiService().getDakaDraft(clazzId);
    }

    public Observable<DakaHistoryPublishedBean> getDakaHistoryPublished(String clazzId) {
        return getApiService().getDakaHistoryPublished(clazzId);
    }

    public Observable<DakaCreateBean> createOrUpdateDakaInfo(Map<Object, Object> map) {
        // The map is sent as the request body unchanged. Which keys are needed for create versus
        // update is left to the caller.
        return getApiService().createOrUpdateDakaInfo(map);
    }

    public Completable deleteDakaDraft(String dakaActivityId) {
        return getApiService().deleteDakaDraft(dakaActivityId);
    }

    public Observable<DakaDetailResponse> getDakaDetail(String dakaActivityId) {
        return getApiService().getDakaDetail(dakaActivityId);
    }

    public Observable<DakaTimeCheckResult> checkDakaTime(Map<Object, Object> map) {
        // Sends the caller's map so the server can check the activity times, and returns its
        // verdict without caching it.
        return getApiService().checkDakaTime(map);
    }

    public Completable updateDakaTempInfo(String dakaActivityId, List<DakaBusiness> participants) {
        // This call and publishDakaActivity send the same activity id and participant list to
        // different endpoints.
        return getApiService().updateDakaTempInfo(dakaActivityId, participants);
    }

    public Completable publishDakaActivity(String dakaActivityId, List<DakaBusiness> participants) {
        return getApiService().publishDakaActivity(dakaActivityId, participants);
    }

    public Observable<ClazzPublishedDakaResponse> getClazzPublishedDaka(String clazzId, int page) {
        // The page number comes from the caller, and the size is fixed at PAGE_SIZE.
        return getApiService().getClazzPublishedDaka(clazzId, page, PAGE_SIZE);
    }

    public Completable recallDakaActivity(String dakaActivityId) {
        return getApiService().recallDakaActivity(dakaActivityId);
    }

    public Observable<DakaTaskResponse> getDakaTask(String dakaActivityId) {
        return getApiService().getDakaTask(dakaActivityId);
    }

    public Completable dakaTaskSupervisor(DakaActivitySuperviseParam dakaActivitySuperviseParam) {
        // Forwards to the service method named DakaTaskSupervise.
        return getApiService().DakaTaskSupervise(dakaActivitySuperviseParam);
    }

    public Observable<DakaTaskStudentResultResponse> getDakaTaskStudentResult(String dakaActivityId, String participantId, int page, int pageSize) {
        // Both page and pageSize come from the caller here.
        return getApiService().getDakaTaskStudentResult(dakaActivityId, participantId, page, pageSize);
    }

    /**
     * Returns nothing. It starts the request through the inherited sendRequest and, when the
     * result is non-null, caches the homework through createOrUpdateCascade, sorts its package
     * groups and packages, then passes it to the inherited dispatch.
     */
    public void getClazzHomeworkPackagesStatus(String homeworkId) {
        sendRequest(getApiService().getHomeworkWithMeta(homeworkId), (HelperInnerCallback<HomeworkWithMeta>) homeworkWithMeta -> {
            // A null result ends the callback quietly: nothing is cached, sorted or dispatched.
            if (homeworkWithMeta == null) {
                return;
            }

            HomeWork homeWork = homeworkWithMeta.getHomework();
            HomeWorkManager.getInstance().createOrUpdateCascade(homeWork);
            homeWork.sortHomeworkPackageGroupAndPackage();
            dispatch(homeWork);
        });
    }

    /**
     * Holds the single instance for getInstance. The static field is assigned once, when this
     * class is first loaded.
     */
    private static final class TeacherHelperHolder {
        private static TeacherHelper2 INSTANCE = new TeacherHelper2();
    }
}
