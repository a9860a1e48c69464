/*
 * Declares the upload calls used against storage URLs: a multipart POST with form fields plus a
 * file part, and a raw PUT.
 */
package com.alvivel.android.commonlib.s3server;

import io.reactivex.Completable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface S3ApiService {
  @Multipart
  @POST
  Completable uploadFile(
      @Url String url, @PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

  /**
   * Uploads the request body as-is to the given URL with PUT.
   */
  @PUT
  Completable uploadFileOnly(@Url String url, @Body RequestBody file);
}
