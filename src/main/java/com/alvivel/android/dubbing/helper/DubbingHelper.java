/*
 * Builds request parameters for a dubbing backend and hands each call to the Retrofit API service
 * from DubbingRetrofitManager, returning its RxJava Observable or Completable. Paging, sort and
 * size arguments are normalised before sending: most builders fall back to the "manual" sort, page
 * 0 and a default size, but each method applies its own checks. getParam is the shared map builder
 * for album-work and popular-work queries. Only getVideo sets threading here; every other method
 * leaves scheduling to the caller. The class keeps no request state, so the single instance from
 * getInstance can be shared freely.
 */
package com.alvivel.android.dubbing.helper;

import android.util.ArrayMap;

import com.alvivel.android.dubbing.backendservice.DubbingRetrofitManager;
import com.alvivel.android.dubbing.model.Advert;
import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.dubbing.model.Column;
import com.alvivel.android.dubbing.model.PunchActivity;
import com.alvivel.android.dubbing.model.Vendor;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.dubbing.model.WorkShareUrl;
import com.alvivel.android.dubbing.sign.model.DubbingSignRanking;
import com.alvivel.android.dubbing.util.DubbingFileUtil;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.model.UploadUrlModel;
import com.alvivel.android.library.model.share.CommShareData;
import com.google.common.collect.Maps;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Lazily created singleton with a private constructor; its only field is the instance itself.
 */
public class DubbingHelper {

    /**
     * Values for the "sort" key; SORT_TYPE_MANUAL is the fallback used by getVideos, the album
     * methods and getParam whenever the caller passes a null or blank sort.
     */
    public static final String SORT_TYPE_MANUAL = "manual";

    public static final String SORT_TYPE_HOT = "hot";

    public static final String SORT_TYPE_RELEASED_TIME = "releasedTime";

    public static final String UPLOAD_TYPE_VOICE = "voice";

    public static final String UPLOAD_TYPE_BACKGROUND = "background";

    public static final String UPLOAD_TYPE_VOICEBACKGROUND = "voiceBackground";

    /**
     * Values for the "type" key in getAlbumsWithVideos; a blank type falls back to
     * COMMON_VIDEO_TYPE.
     */
    private static final String COMMON_VIDEO_TYPE = "commonly";

    private static final String SPECIAL_VIDEO_TYPE = "special";

    private static final String PARAMS_TYPE = "type";

    private static final String PARAMS_ALBUM_SIZE = "albumSize";

    private static final String PARAMS_VIDEO_SIZE = "videoSize";

    private static final String PARAMS_SORT_TYPE = "sort";

    private static final String PARAMS_SPECIAL_CODE = "special_code";

    /**
     * Page size used by the three-argument getVideos overload and by getParam when size is zero or
     * negative.
     */
    private static final int DEFAULT_PAGING_SIZE = 20;

    /**
     * Passed as albumSize for special albums; being negative, it is turned into DEFAULT_ALBUM_SIZE
     * by getAlbumsWithVideos.
     */
    private static final Integer UNDEFINED_INT_VALUE = -1;

    private static final String PARAMS_PAGE = "page";

    private static final String PARAMS_SIZE = "size";

    private static final String PARAMS_SOURCE_TYPE = "sourceType";

    private static final String PARAMS_SOURCE_ID = "sourceId";

    private static final String PARAMS_EXTERNAL_ID = "externalId";

    private static final String PARAMS_START = "start";

    /**
     * Page sent when a caller passes a negative page to getVideos or getParam.
     */
    private static final Integer DEFAULT_START_PAGE = 0;

    /**
     * Video count used when a size argument fails its check; 4 in getVideos and both album
     * builders.
     */
    public static final Integer DEFAULT_VIDEO_SIZE = 4;

    public static final Integer DEFAULT_ALBUM_SIZE = 10;

    /**
     * Sent as the second argument of every likeDubbingWork request.
     */
    private static final String INSIDE_LIKE = "inside";

    private static final String WORK_TYPE = "currentWork";

    public static final Integer DEFAULT_WORK_SIZE = 15;

    /**
     * volatile makes sure a thread that sees a non-null reference also sees a fully built object,
     * which the double-checked locking in getInstance relies on.
     */
    private static volatile DubbingHelper singleton = null;

    private DubbingHelper() {
    }

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static DubbingHelper getInstance() {
        if (singleton == null) {
            synchronized (DubbingHelper.class) {
                if (singleton == null) {
                    singleton = new DubbingHelper();
                }
            }
        }
        return singleton;
    }

    /**
     * 获取栏目列表
     */
    public Observable<List<Column>> getColumns() {

        return DubbingRetrofitManager.getDubbingApiService().getColumns();
    }

    /**
     * 获取视频列表
     */
    public Observable<List<Video>> getVideos(String columnId, String sort, int page, int size) {

        // Keys are the PARAMS_* names; columnId goes to the service as a separate argument, not in
        // the map.
        Map<String, Object> param = Maps.newHashMap();
        param.put(PARAMS_SORT_TYPE,
                StringUtils.isNotBlank(sort) ? sort : SORT_TYPE_MANUAL);
        // Example: page -3 becomes 0, page 2 stays 2.
        param.put(PARAMS_PAGE, page < 0 ? DEFAULT_START_PAGE : page);
        // Example: size 0 or -5 becomes 4, size 12 stays 12.
        param.put(PARAMS_SIZE, size <= 0 ? DEFAULT_VIDEO_SIZE : size);

        return DubbingRetrofitManager.getDubbingApiService().getVideos(columnId,
                param);
    }

    /**
     * 使用默认分页大小获取视频列表
     */
    public Observable<List<Video>> getVideos(String columnId, String sort, int page) {

        // Always passes 20, so the size fallback in the four-argument overload is not reached from
        // here.
        return getVideos(columnId, sort, page, DEFAULT_PAGING_SIZE);
    }

    /**
     * 获取单个视频信息
     */
    public Observable<Video> getVideo(String videoId) {

        // Subscribes on the IO scheduler and delivers results on the Android main thread, so
        // callers can touch views in their observer directly.
        return DubbingRetrofitManager.getDubbingApiService()
                                     .getVideo(videoId)
                                     .subscribeOn(Schedulers.io())
                                     .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取单个视频的作品
     */
    public Observable<List<Work>> getVideoWithWorks(String videoId, int workCount) {

        // workCount is passed through unchanged, with no default applied.
        return DubbingRetrofitManager.getDubbingApiService()
                                     .getVideoWithWorks(videoId, workCount);
    }
    /**
     * 获取相关推荐
     */
    public Observable<BaseJsonResponse<List<Video>>> getRecommendVideo(String videoId, int size) {

        return DubbingRetrofitManager.getDubbingApiService()
                                     .getRecommendVideo(videoId, size);
    }
    /**
     * 点击「发布」，提交作品
     */
    public Observable<BaseJsonResponse<Work>> saveDubbing(String videoId, String url,
            String background, String voiceBackground, String name, String topic,
            Integer duration) {
        return DubbingRetrofitManager.getDubbingApiService()
                                     .saveDubbing(videoId, url, background, voiceBackground, name,
                                             topic, duration);
    }

    /**
     * 打卡-点击「发布」，提交作品
     */
    public Observable<BaseJsonResponse<Work>> saveDubbingFromCheckIn(String videoId, String url,
            String background, String voiceBackground, String name, String topic, Integer duration,
            String dubbingActivityId) {
        return DubbingRetrofitManager.getDubbingApiService()
                                     .saveDubbingFromCheckIn(videoId, url, background,
                                             voiceBackground, name, topic, duration,
                                             dubbingActivityId);
    }

    /**
     * 用户点赞作品
     */
    public Observable<BaseJsonResponse> likeDubbingWork(String dubbingId) {
        // Only the work id varies; the like source is fixed to INSIDE_LIKE.
        return DubbingRetrofitManager.getDubbingApiService()
                                     .likeDubbingWork(dubbingId, INSIDE_LIKE);
    }

    /**
     * 获取 专辑 ＋ 视频
     */
    public Observable<List<Album>> getCommonAlbumsWithVideos(int albumSize, int videoSize,
            String sort) {

        // Delegates with the common type; albumSize and videoSize are normalised in
        // getAlbumsWithVideos.
        return getAlbumsWithVideos(COMMON_VIDEO_TYPE, albumSize, videoSize, sort);
    }

    public Observable<List<Album>> getSpecialAlbumsWithVideos(int videoSize, String sort) {

        // Example: the -1 album size fails the albumSize <= 0 check and is sent as 10.
        return getAlbumsWithVideos(SPECIAL_VIDEO_TYPE, UNDEFINED_INT_VALUE, videoSize, sort);
    }

    private Observable<List<Album>> getAlbumsWithVideos(String type, int albumSize, int videoSize,
            String sort) {
        Map<String, Object> param = Maps.newHashMap();
        param.put(PARAMS_TYPE, StringUtils.isNotBlank(type) ? type : COMMON_VIDEO_TYPE);
        // Zero or negative album counts become DEFAULT_ALBUM_SIZE (10).
        param.put(PARAMS_ALBUM_SIZE, albumSize <= 0 ? DEFAULT_ALBUM_SIZE : albumSize);
        // Only exactly zero is replaced here, so a negative video size such as -2 is sent as -2,
        // unlike getAlbumsWithCommonWorks, which also replaces negatives.
        param.put(PARAMS_VIDEO_SIZE, videoSize == 0 ? DEFAULT_VIDEO_SIZE : videoSize);
        param.put(PARAMS_SORT_TYPE,
                StringUtils.isNotBlank(sort) ? sort : SORT_TYPE_MANUAL);
        return DubbingRetrofitManager.getDubbingApiService()
                                     .getAlbumsWithVideos(param);
    }

    /**
     * 专辑及其作品
     */
    public Observable<List<Album>> getAlbumsWithCommonWorks(int albumSize, int videoSize,
            String sort) {
        Map<String, Object> param = Maps.newHashMap();
        param.put(PARAMS_SORT_TYPE,
                StringUtils.isNotBlank(sort) ? sort : SORT_TYPE_MANUAL);
        param.put(PARAMS_ALBUM_SIZE, albumSize <= 0 ? DEFAULT_ALBUM_SIZE : albumSize);
        // Example: videoSize -1 or 0 becomes 4.
        param.put(PARAMS_VIDEO_SIZE, videoSize <= 0 ? DEFAULT_VIDEO_SIZE : videoSize);
        return DubbingRetrofitManager.getDubbingApiService()
                                     .getAlbumsWithCommonWorks(param);
    }

    /**
     * Shared builder for getAlbumWorksById and getPopularWorks: always sets sort, page and size,
     * and adds special_code only when a code is given.
     */
    private Map<String, Object> getParam(String specialCode, String sort, int page, int size) {
        Map<String, Object> param = Maps.newHashMap();
        param.put(DubbingHelper.PARAMS_SORT_TYPE,
                StringUtils.isNotBlank(sort) ? sort : DubbingHelper.SORT_TYPE_MANUAL);
        // A null or empty code leaves the key out entirely, so the server sees no special_code
        // filter.
        if (StringUtils.isNotEmpty(specialCode)) {
            // A code of only whitespace passes the isNotEmpty check but fails isNotBlank, so it is
            // sent as an empty string.
            param.put(PARAMS_SPECIAL_CODE,
                    StringUtils.isNotBlank(specialCode) ? specialCode : "");
        }
        // Example: page -1 becomes 0, and size 0 becomes 20 on the next line.
        param.put(PARAMS_PAGE, page < 0 ? DEFAULT_START_PAGE : page);
        param.put(PARAMS_SIZE,
                size <= 0 ? DubbingHelper.DEFAULT_PAGING_SIZE : size);
        return param;
    }

    public Observable<BaseJsonResponse<List<Work>>> getRecommendWork(String workId, int size) {

        return DubbingRetrofitManager.getDubbingApiService()
                                     .getRecommendWork(workId, size);
    }
    /**
     * 专辑展示
     */
    public Observable<BaseJsonResponse<Album>> getAlbumWorksById(String albumId, String sort,
            int page, int size) {

        // Passing null for the code means the album query never carries special_code.
        return DubbingRetrofitManager.getDubbingApiService()
                                     .getAlbumWorksById(albumId, getParam(null, sort, page, size));
    }

    /**
     * 获取广告
     */
    public Observable<List<Advert>> getAdverts(String position) {

        return DubbingRetrofitManager.getDubbingApiService()
                                     .getAdverts(position);
    }

    /**
     * 用这个personId 去获取作品
     */
    public Observable<BaseJsonResponse<List<Work>>> getUserWorks(String personId, int page,
            int size) {

        // Delegates with no source filter, so neither sourceType nor sourceId is sent.
        return getUserWorks(personId, page, size, null, null);
    }

    public Observable<BaseJsonResponse<List<Work>>> getUserWorks(String personId, int page,
            int size, String sourceType, String sourceId) {

        // Values are strings here, unlike the Object maps built elsewhere in this class.
        Map<String, String> param = new ArrayMap<>();
        // A negative page is left out of the map instead of being set to page 0 as getParam does.
        if (page >= 0) {
            param.put(PARAMS_PAGE, String.valueOf(page));
        }
        // Only zero is replaced, by 20; a negative size is sent as its string, for example "-1".
        param.put(PARAMS_SIZE, String.valueOf(size == 0 ? 20 : size));

        // Null or empty source filters are left out, so each can be sent without the other.
        if (StringUtils.isNotEmpty(sourceType)) {
            param.put(PARAMS_SOURCE_TYPE, sourceType);
        }
        if (StringUtils.isNotEmpty(sourceId)) {
            param.put(PARAMS_SOURCE_ID, sourceId);
        }
        return DubbingRetrofitManager.getDubbingApiService()
                                     .getUserWorks(personId, param);
    }

    /**
     * 获取某个任务下的学生配音作品列表
     */
    public Observable<BaseJsonResponse<List<Work>>> getStudyPlanWorks(String id, String studentId,
            int page, int size) {

        Map<String, String> param = new ArrayMap<>();
        if (page >= 0) {
            param.put(PARAMS_PAGE, String.valueOf(page));
        }
        // Same paging rules as getUserWorks: negative page omitted, size 0 becomes "20".
        param.put(PARAMS_SIZE, String.valueOf(size == 0 ? 20 : size));

        // studentId is put in unconditionally, and the source type is fixed to "STUDY_PLAN", so
        // every request is filtered to that source.
        param.put(PARAMS_SOURCE_ID, studentId);
        param.put(PARAMS_SOURCE_TYPE, "STUDY_PLAN");

        return DubbingRetrofitManager.getDubbingApiService()
                                     .getStudyPlanWorks(id, param);
    }

    /**
     * 获取单个作品
     */
    public Observable<Work> getWork(String workId) {

        return DubbingRetrofitManager.getDubbingApiService().getWork(workId);
    }

    /**
     * 发布作品
     */
    public Observable<Work> publishAfterSave(String workId) {

        return DubbingRetrofitManager.getDubbingApiService().publishAfterSave(workId);
    }

    /**
     * 获取上传获取ＯＳＳ的Url
     */
    public Observable<UploadUrlModel> getUploadUrl() {

        // The file extension sent comes from DubbingFileUtil's default audio extension, so the
        // upload URL requested matches that audio file type.
        return DubbingRetrofitManager.getDubbingApiService()
                                     .getUploadUrl(DubbingFileUtil.getDefaultAudioFileExtension());
    }

    /**
     * 获取分享链接
     */
    public Observable<String> getShareUrl(String workId) {
        // The service returns a raw BaseJsonResponse; the map step reduces it to the URL string.
        return DubbingRetrofitManager.getDubbingApiService()
                                     .getShareUrl(workId)
                                     .map(new Function<BaseJsonResponse, String>() {
                                         @Override
                                         public String apply(BaseJsonResponse response) throws
                                                 Exception {
                                             // The URL is read from the response's meta map under
                                             // "shareUrl" and converted with toString().
                                             return response.getMeta()
                                                            .get("shareUrl")
                                                            .toString();
                                         }
                                     });
    }

    /**
     * 删除作品
     */
    public Completable deleteWork(String workId) {
        return DubbingRetrofitManager.getDubbingApiService().deleteWork(workId);
    }

    /**
     * 上报播放行为
     */
    public Completable reportPlay(String workId, long duration) {
        // The client tag "STUDENT_APP" is sent with every play report; duration is passed through
        // unchanged.
        return DubbingRetrofitManager.getDubbingApiService()
                                     .reportPlay(workId, duration, "STUDENT_APP");
    }

    /**
     * Passes type, start and size through unchanged; no defaults are applied to them.
     */
    public Observable<List<Album>> getAlbumList(String type, Integer start, Integer size) {
        return DubbingRetrofitManager.getDubbingApiService()
                                     .getAlbumList(type, start, size);
    }

    /**
     * page and size reach the service as given.
     */
    public Observable<List<Work>> getSignPopularWorks(String id, int page, int size) {
        return DubbingRetrofitManager.getDubbingApiService()
                                     .getSignPopularWorks(id, page, size);
    }

    public Observable<PunchActivity> getSignActivity(String id) {
        return DubbingRetrofitManager.getDubbingApiService()
                                     .getSignActivityDetail(id);
    }

    public Observable<DubbingSignRanking> getSignRanking(String id) {
        return DubbingRetrofitManager.getDubbingApiService()
                                     .getSignRanking(id);
    }

    public Observable<BaseJsonResponse<List<Album>>> getStarShowAlbum(String type, String sort,
            int page, int size) {
        // Unlike the builders above, sort is not defaulted, so a blank sort is sent as is.
        return DubbingRetrofitManager.getDubbingApiService()
                                     .getStarShowAlbum(type, sort, page, size);
    }

    public Observable<BaseJsonResponse<CommShareData>> getShareChannel(String type) {
        return DubbingRetrofitManager.getDubbingApiService()
                                     .getShareChannel(type);
    }


    public Observable<Album> getHotDubbing(int size) {
        // Returns a single Album holding the hot works; size is not checked.
        return DubbingRetrofitManager.getDubbingApiService().getHotDubbing(size);
    }

    public Observable<Album> getPopularWorks(String specialCodes, String sort, int page, int size) {
        // specialCodes passes through getParam, so a null or empty value leaves the special_code
        // filter out.
        return DubbingRetrofitManager.getDubbingApiService()
                                     .getPopularWorks(getParam(specialCodes, sort, page, size));
    }

    public Observable<Vendor> getVendorByClazzId(String clazzId) {
        // The one method here that uses the V3 API service rather than the default one.
        return DubbingRetrofitManager.getDubbingApiServiceV3().getVendorByClazzId(clazzId);
    }

    public Observable<WorkShareUrl> getWorkShareUrl(String workId, String workType,
            boolean recommend) {
        // recommend is passed through as a boolean flag alongside the work id and type.
        return DubbingRetrofitManager.getDubbingApiService()
                                     .getWorkShareUrl(workId, workType, recommend);
    }
}
