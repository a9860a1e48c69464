/*
 * Uploads one file as a multipart POST to an absolute URL given on each call.
 */
package com.alvivel.axt.service.retrofitservice.retrofit;

import com.alvivel.axt.service.retrofitservice.model.Meta;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface S3ApiService {
	@Multipart
	@POST
	Call<Meta> upload2S3(@Url String url, @PartMap Map<String, RequestBody> stsInfo, @Part MultipartBody.Part attachmentFile);
}
