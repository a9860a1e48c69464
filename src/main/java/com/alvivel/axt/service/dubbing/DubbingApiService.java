/*
 * Declares the dubbing backend's endpoints for Retrofit, with paths relative to the base URL of
 * the Retrofit instance that creates the proxy; each method returns an Observable that issues its
 * request when subscribed.
 */
package com.alvivel.axt.service.dubbing;

import com.alvivel.axt.model.DakaDubbingStudentWorkShareUrl;
import com.alvivel.axt.model.DakaDubbingVideoInfo;
import com.alvivel.axt.model.DubbingAlbumResponse;
import com.alvivel.axt.model.DubbingAlbumVideoResponse;
import com.alvivel.axt.model.DubbingColumnResponse;
import com.alvivel.axt.model.VideoResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DubbingApiService {
	@GET("columns")
	Observable<DubbingColumnResponse> getColumns();

	/**
	 * page and size are boxed, so either may be null, and Retrofit leaves a null query parameter
	 * out of the URL.
	 */
	@GET("columns/{columnId}/albums")
	Observable<DubbingAlbumResponse> getAlbumList(@Path("columnId") String columnId, @Query("page") Integer page, @Query("size") Integer size);

	/**
	 * Here page and size are primitives and are always sent; a null sort is omitted.
	 */
	@GET("albums/{albumId}/videos")
	Observable<DubbingAlbumVideoResponse> getAlbumVideoList(@Path("albumId") String albumId, @Query("page") int page,
 @Query("size") int size,
 @Query("sort") String sort);

	@GET("videos/{videoId}")
	Observable<DakaDubbingVideoInfo> getVideoInfo(@Path("videoId") String videoId);

	@POST("videos/list")
	Observable<VideoResponse> getVideoList(@Body List<String> videoIds);

	@GET("works/{workId}/share/teacher/{passportId}")
	Observable<DakaDubbingStudentWorkShareUrl> getStudentWorkShareUrl(
			@Path("workId") String workId,
			@Path("passportId") String passportId,
			@Query("needShort") boolean needShort);

}
