/*
 * Retrofit declaration of the show, upload, QR-code, ranking, praise and play-count endpoints.
 * Each path is relative to the base URL taken from the config that CenterShowRetrofitManager
 * passes to the creator. Calls return RxJava types, so no request is sent until the result is
 * subscribed. Boxed parameters such as Integer and Boolean may be null, and Retrofit then leaves
 * the query out. Primitive parameters are always sent.
 */
package com.alvivel.android.centershow.backendservice;

import com.alvivel.android.centershow.model.CenterShowVideoUnit;
import com.alvivel.android.centershow.model.RankDTO;
import com.alvivel.android.centershow.model.WorkPublishResult;
import com.alvivel.android.centershow.model.WorkUnit;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.model.VideoAlbum;
import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CenterShowService {
    /**
     * Query names such as "page[limit]" are sent with their brackets as part of the name. Both
     * path values must be non-null.
     */
    @GET("readings/category/{type}/albums/{albumId}/units")
    Observable<List<CenterShowVideoUnit>> getAudioUnitList(@Path("type") String type,
                                                           @Path("albumId") Integer albumId,
                                                           @Query("page[limit]") Integer pageLimit,
                                                           @Query("page[offset]") Integer pageOffset,
                                                           @Query("free") Boolean free,
                                                           @Query("all") Boolean all,
                                                           @Query("keyword") String keyword,
                                                           @Query("default") boolean isDefault);

    @GET("video")
    Observable<VideoAlbum<CenterShowVideoUnit>> getCenterShowAlbum(@Query("code") String code,@Query("module") Boolean module, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("upload/getUploadUrl")
    Observable<BaseJsonResponse> getUploadUrl(@Query("extension") String extension, @Query("type") String type);

    @FormUrlEncoded
    @PUT("video/{videoId}/work")
    Observable<WorkPublishResult> publishWork(@Path("videoId") String videoId, @Field("url")String url, @Field("cover")String cover);

    @GET("video/work/{workId}")
    Observable<WorkUnit> getCenterShowEntry(@Path("workId") String workId) ;

    /**
     * Returns the raw ResponseBody without conversion, so the caller reads the QR-code bytes
     * itself.
     */
    @POST("weixin/getQRCode")
    Observable<ResponseBody> getQRCode(@Body JsonObject jsonObject) ;

    @GET("video/work/popular")
    Observable<List<WorkUnit>> getPopularWorks(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("video/work/rank")
    Observable<BaseJsonResponse<RankDTO>> getRankList(@Query("rank") boolean rank);

    @GET("video/works")
    Observable<List<WorkUnit>> getWorkList(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    @PUT("video/work/{workId}/addPraise")
    Observable<BaseJsonResponse> addPraise(@Path("workId") long workId);

    /**
     * A Completable only reports success or failure; any response body is ignored.
     */
    @PUT("play_records/add_count")
    Completable increasePlayCount(@Body HashMap<String, String> params);
}
