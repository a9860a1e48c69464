/*
 * Variant of UploadBaseHelper whose API service is built from the student Retrofit and kept in its
 * own static field, separate from UploadBaseHelper's. Voice uploads work as in UploadBaseHelper.
 * Icon uploads call uploadIcon2 with only the file part, so uploadToken is not sent, and syncTime
 * returns the service's Observable unchanged.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.axt.service.retrofitservice.retrofit.RetrofitManager;
import com.alvivel.axt.service.retrofitservice.retrofit.UploadApiService;
import com.alvivel.axt.teacher.model.UploadFileResponse;
import com.alvivel.axt.teacher.model.VoiceResourceV2;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class UploadBaseHelperRefactorV2 extends BaseHelper<UploadApiService> implements IUploadHelper {

  private static UploadApiService uploadApiService;
  private static final Retrofit uploadRetrofit = RetrofitManager.getStudentRetrofit();
  private static final String TOKEN_BEARER = "Bearer ";


  @Override
  protected UploadApiService getApiService() {
    // Created on the first call and then reused by all instances.
    if (null == uploadApiService) {
      uploadApiService = uploadRetrofit.create(UploadApiService.class);
    }

    return uploadApiService;
  }

  /**
   * 上传音频
   */
  @Override
  public Observable<VoiceResourceV2> uploadVoiceV2(final String voicePath, final Map<String, String> meta, String uploadToken) {
    return getApiService().uploadVoiceV2(S3UploadUtils.UploadgetMultipartFileBody(voicePath),
        null == meta ? null : S3UploadUtils.getPartMap(meta), TOKEN_BEARER + uploadToken);
  }

  /**
   * 上传图标
   */
  @Override
  public Observable<UploadFileResponse> uploadIconV2(final String iconPath, String uploadToken) {
    return getApiService().uploadIcon2(S3UploadUtils.UploadgetMultipartFileBody(iconPath));
  }


  /**
   * Nothing is subscribed here; the request runs only when the caller subscribes.
   */
  public Observable<BaseJsonResponse> syncTime() {
    return getApiService().syncTime();
  }

}
