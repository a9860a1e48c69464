/*
 * Declares the dubbing backend's HTTP endpoints for Retrofit. Each method's annotations give the
 * verb, a path relative to the configured base URL, and how each argument is sent: as a path
 * segment, a query parameter or a form field. Calls return RxJava Observables, or Completables
 * where only success or failure matters, and nothing is sent until they are subscribed. Some
 * responses come wrapped in BaseJsonResponse while others are the bare model, so callers must
 * unwrap each one according to its signature. Several methods share one path and differ only in
 * their parameters or declared result type.
 */
package com.alvivel.android.dubbing.backendservice;

import com.alvivel.android.dubbing.model.Advert;
import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.dubbing.model.Column;
import com.alvivel.android.dubbing.model.PunchActivity;
import com.alvivel.android.dubbing.model.Vendor;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.dubbing.model.WorkShareUrl;
import com.alvivel.android.dubbing.sign.model.DubbingSignRanking;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.model.UploadUrlModel;
import com.alvivel.android.library.model.share.CommShareData;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface DubbingApiService {
    @GET("columns")
    Observable<List<Column>> getColumns();

    @GET("advert")
    Observable<List<Advert>> getAdverts(@Query("organization") String organization);

    /**
     * 每个专辑包含的视频
     *
     * @param albumId       专辑ID
     * @param page          分页页码
     * @param size          分页数量
     * @return 配音视频列表
     */
    @GET("albums/{albumId}/videos/auth")
    Observable<BaseJsonResponse<Album>> getAlbumWithVideos(@Path("albumId") String albumId,
                                                           @Query("sort") String sort,
                                                           @Query("page") int page,
                                                           @Query("size") int size,
                                                           @Query("sourceType") String sourceType,
                                                           @Query("sourceId") String sourceId);

    /**
     * Shares the works/recommend path with getRecommendWork but sends videoId and type instead of
     * workId, and expects a bare list rather than a BaseJsonResponse.
     */
    @GET("works/recommend")
    Observable<List<Work>> getRecommendUser(@Query("videoId") String videoId,
                                                @Query("type") String type,
                                                @Query("size") int size);

    /**
     * Every entry of queryParams becomes its own query parameter, and Retrofit rejects a null key
     * or value in the map at call time.
     */
    @GET("users/{uuid}/works")
    Observable<BaseJsonResponse<List<Work>>> getUserWorks(@Path("uuid") String uuid,
                                                          @QueryMap Map<String, String> queryParams);
    /**
     * Same path and parameters as getUserWorks; only the method name differs, so the query map
     * alone decides what comes back.
     */
    @GET("users/{uuid}/works")
    Observable<BaseJsonResponse<List<Work>>> getStudyPlanWorks(@Path("uuid") String uuid,
                                                          @QueryMap Map<String, String> queryParams);
    @GET("albums/hotVideos/auth")
    Observable<Album> getHotDubbing(@Query("videoSize") int size);

    @GET("videos/{videoId}")
    Observable<Video> getVideo(@Path("videoId") String videoId);

    @POST("videos/{videoId}/dub")
    @FormUrlEncoded
    Observable<BaseJsonResponse<Work>> saveDubbing(@Path("videoId") String videoId,
                                                   @Field("status") String status,
                                                   @Field("fileUrl") String fileUrl,
                                                   @Field("type") String type,
                                                   @Field("sourceType") String sourceType,
                                                   @Field("sourceId") String sourceId,
                                                   @Field("score") Integer score);

    /**
     * Same endpoint and fields as saveDubbing plus sourceUuid, which is likewise omitted when
     * null.
     */
    @POST("videos/{videoId}/dub")
    @FormUrlEncoded
    Observable<BaseJsonResponse<Work>> saveDubbingFromCheckIn(@Path("videoId") String videoId,
                                                              @Field("status") String status,
                                                              @Field("fileUrl") String fileUrl,
                                                              @Field("type") String type,
                                                              @Field("sourceType") String sourceType,
                                                              @Field("sourceId") String sourceId,
                                                              @Field("score") Integer score,
                                                              @Field("sourceUuid") String sourceUuid);

    /**
     * POST with no parameters besides the path, so no form fields are sent.
     */
    @POST("works/{workId}/dub")
    Observable<Work> publishAfterSave(@Path("workId") String workId);

    @GET("columns/{columnId}/albums")
    Observable<List<Album>> getAlbumList(@Path("columnId") String columnId,
                                         @Query("page") Integer page,
                                         @Query("size") Integer size);

    /**
     * Map values are Object, and each is turned into a string before it is added as a query
     * parameter.
     */
    @GET("columns/{columnId}/videos")
    Observable<List<Video>> getVideos(@Path("columnId") String columnId, @QueryMap Map<String, Object> queryParams);

    @GET("albums/{albumId}/works")
    Observable<BaseJsonResponse<Album>> getAlbumWorksById(@Path("albumId") String albumId, @QueryMap Map<String, Object> queryParams);

    /**
     * size is a primitive int, so it is always sent.
     */
    @GET("videos/{videoId}/works")
    Observable<List<Work>> getVideoWithWorks(@Path("videoId") String videoId, @Query("size") int size);

    @GET("videos/recommend")
    Observable<BaseJsonResponse<List<Video>>> getRecommendVideo(@Query("videoId") String videoId, @Query("size") int size);

    @GET("works/recommend")
    Observable<BaseJsonResponse<List<Work>>> getRecommendWork(@Query("workId") String workId, @Query("size") int size);

    @GET("works/{workId}")
    Observable<Work> getWork(@Path("workId") String workId);

    /**
     * needShort is sent as the text true or false.
     */
    @GET("works/{workId}/share/teacher/{passportId}")
    Observable<WorkShareUrl> getWorkShareUrl(@Path("workId") String workId,
                                             @Path("passportId") String passportId,
                                             @Query("needShort") boolean needShort);

    /**
     * Declared with a raw BaseJsonResponse, so this signature does not fix the payload type.
     */
    @GET("works/{workId}/share")
    Observable<BaseJsonResponse> getShareUrl(@Path("workId") String workId);

    @GET("works/{workId}/shareChannel")
    Observable<BaseJsonResponse<CommShareData>> getShareChannel(@Path("workId") String workId);

    /**
     * 赞或取消赞
     *
     * @param workId    作品ID
     * @param likeType  赞或取消赞
     * @return BaseJsonResponse
     */
    @PUT("works/{workId}/updatelikes")
    @FormUrlEncoded
    Observable<BaseJsonResponse> likeDubbingWork(@Path("workId") String workId, @Field("likeType") String likeType);

    /**
     * Completable, so callers learn only that the delete finished or failed and get no response
     * body.
     */
    @POST("works/{workId}/delete")
    Completable deleteWork(@Path("workId") String workId);

    @GET("albums/works/commonly")
    Observable<List<Album>> getAlbumsWithCommonWorks(@QueryMap Map<String, Object> queryParams);

    @GET("albums/videos")
    Observable<List<Album>> getAlbumsWithVideos(@QueryMap Map<String, Object> queryParams);

    /**
     * Unlike the album list calls above, this returns a single Album object.
     */
    @GET("albums/popularWorks/auth")
    Observable<Album> getPopularWorks(@QueryMap Map<String, Object> queryParams);

    @GET("users/generatePreSignedUrl")
    Observable<UploadUrlModel> getUploadUrl(@Query("fileExtension") String fileExtension);

    /**
     * PUT whose three arguments all travel in the query string; resourceId is a long written in
     * decimal.
     */
    @PUT("resource/play")
    Completable reportPlay(@Query("resourceType") String resourceType, @Query("resourceId") long resourceId, @Query("platform") String platform);

    // Dubbing Sign Url
    @GET("activity/{activityId}")
    Observable<PunchActivity> getSignActivityDetail(@Path("activityId") String activityId);

    /**
     * This call and getSignPopularWorks page with pageNo and pageSize, not the page and size names
     * used by the album and column calls.
     */
    @GET("activity/{activityId}/albums")
    Observable<BaseJsonResponse<List<Album>>> getStarShowAlbum(@Path("activityId") String activityId,
                                                               @Query("labelType") String labelType,
                                                               @Query("pageNo") int pageNo,
                                                               @Query("pageSize") int pageSize);

    @GET("activity/{activityId}/rank")
    Observable<DubbingSignRanking> getSignRanking(@Path("activityId") String activityId);

    @GET("activity/{activityId}/popular")
    Observable<List<Work>> getSignPopularWorks(@Path("activityId") String activityId,
                                               @Query("pageNo") int pageNo,
                                               @Query("pageSize") int pageSize);

    /**
     * The path has no placeholder; the class id goes in the clazzId query parameter.
     */
    @GET("activity/getVendorByClazzId")
    Observable<Vendor> getVendorByClazzId(@Query("clazzId") String clazzId);

}
