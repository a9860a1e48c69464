/*
 * Uploads voice, image and icon files to the upload server and fetches an upload by id. Each
 * upload passes its token to the API as "Bearer " plus the token; for example, the token abc
 * becomes "Bearer abc". S3UploadUtils builds the file and meta parts: a null or empty path gives a
 * null file part, and the meta map is reduced to the meta[extname] and meta[audioDuration] parts,
 * each empty when its key is absent. The V2 methods return Observables for the caller to subscribe
 * to; the other methods pass callbacks to sendRequest.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.model.Resource;
import com.alvivel.axt.service.HelperInnerCallback;
import com.alvivel.axt.service.retrofitservice.retrofit.RetrofitManager;
import com.alvivel.axt.service.retrofitservice.retrofit.UploadApiService;
import com.alvivel.axt.teacher.model.UploadFileResponse;
import com.alvivel.axt.teacher.model.VoiceResourceV2;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

public class UploadBaseHelper extends BaseHelper<UploadApiService> implements IUploadHelper {

  /**
   * Static and created on first use, so every instance shares one service built from the
   * upload-server Retrofit.
   */
  private static UploadApiService uploadApiService;
  private static final Retrofit uploadRetrofit = RetrofitManager.getUploadServerRetroFit();
  private static final String TOKEN_BEARER = "Bearer ";


  @Override
  protected UploadApiService getApiService() {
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
    // Unlike the *WithoutToken methods, a null meta here passes a null part map rather than one
    // with empty parts.
    return getApiService().uploadVoiceV2(S3UploadUtils.UploadgetMultipartFileBody(voicePath),
        null == meta ? null : S3UploadUtils.getPartMap(meta), TOKEN_BEARER + uploadToken);
  }

  /**
   * 上传图标
   */
  @Override
  public Observable<UploadFileResponse> uploadIconV2(final String iconPath, String uploadToken) {
    return getApiService().uploadIcon(S3UploadUtils.UploadgetMultipartFileBody(iconPath), TOKEN_BEARER + uploadToken);
  }

  /**
   * 上传图片. A null meta sends an empty part map.
   */
  public void uploadImgWithoutToken(String imgPath, Map<String, String> meta,
                                    HelperInnerCallback<Resource> successCB,
                                    HelperInnerCallback<HelperError> errorCB, String uploadToken) {
    // Even when meta is empty, getPartMap still sends both parts, each with an empty string.
    sendRequest(getApiService().uploadImg(S3UploadUtils.UploadgetMultipartFileBody(imgPath),
        S3UploadUtils.getPartMap(null == meta ? new HashMap<String, String>() : meta), TOKEN_BEARER + uploadToken),
        successCB, errorCB);
  }

  /**
   * 上传音频. A null meta sends an empty part map.
   */
  public void uploadMp3WithoutToken(String voicePath, Map<String, String> meta,
                                    HelperInnerCallback<Resource> successCB,
                                    HelperInnerCallback<HelperError> errorCB, String uploadToken) {
    sendRequest(getApiService().uploadMp3(S3UploadUtils.UploadgetMultipartFileBody(voicePath),
        S3UploadUtils.getPartMap(null == meta ? new HashMap<String, String>() : meta), TOKEN_BEARER + uploadToken),
        successCB, errorCB);
  }

  public void getUploadById(String uploadId, HelperInnerCallback<Resource> successCB,
                            HelperInnerCallback<HelperError> errorCB) {
    sendRequest(getApiService().getUploadById(uploadId), successCB, errorCB);
  }

}
