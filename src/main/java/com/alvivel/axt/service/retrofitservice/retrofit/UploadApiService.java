/*
 * Declares multipart upload endpoints and two lookups as a Retrofit service interface, with
 * relative paths that resolve against the base URL of whichever Retrofit creates it. The
 * Observable methods need the RxJava 2 call adapter, while the Call methods work with Retrofit
 * alone.
 */
package com.alvivel.axt.service.retrofitservice.retrofit;

import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.axt.model.Resource;
import com.alvivel.axt.teacher.model.UploadFileResponse;
import com.alvivel.axt.teacher.model.VoiceResourceV2;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

public interface UploadApiService {

    /**
     * The token is sent as the Authorization header on each call, and Retrofit omits that header
     * when the argument is null; uploadIcon2 sends none.
     */
    @Multipart
    @POST("upload/icon")
    Observable<UploadFileResponse> uploadIcon(@Part MultipartBody.Part file,
                                              @Header("Authorization") String token);

    @Multipart
    @POST("upload/icon")
    Observable<UploadFileResponse> uploadIcon2(@Part MultipartBody.Part file);


    @GET("configs/sync_time")
    Observable<BaseJsonResponse> syncTime();


    @Multipart
    @POST("upload/mp3")
    Observable<VoiceResourceV2> uploadVoiceV2(@Part MultipartBody.Part file,
                                              @PartMap Map<String, RequestBody> params,
                                              @Header("Authorization") String token);

    /**
     * The old image upload: answers the stored resource.
     */
    @Multipart
    @POST("upload/img")
    Call<Resource> uploadImg(@Part MultipartBody.Part file,
                             @PartMap Map<String, RequestBody> params,
                             @Header("Authorization") String token);

    @Multipart
    @POST("upload/mp3")
    Call<Resource> uploadMp3(@Part MultipartBody.Part file,
                             @PartMap Map<String, RequestBody> params,
                             @Header("Authorization") String token);

    /**
     * Retrofit URL-encodes the id into the path, so a slash becomes %2F, and a null id makes
     * Retrofit throw instead of sending.
     */
    @GET("upload/{upload_id}")
    Call<Resource> getUploadById(@Path("upload_id") String uploadId);

}
