/*
 * Turns upload inputs into OkHttp request bodies and sends them through S3RetrofitManager's
 * service. Metadata entries become text/plain form parts, except the one under
 * UPLOAD_URL_META_KEY. The file becomes the multipart file part, or for
 * uploadFileOnlyByContentType the whole PUT body with a caller-given content type.
 */
package com.alvivel.android.commonlib.s3server;

import android.util.ArrayMap;

import com.alvivel.android.library.network.OkHttpUtil;

import io.reactivex.Completable;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class S3Helper {
  public static final String IMAGE_EXT_PNG = "png";
  public static final String IMAGE_EXT_JPG = "jpg";
  public static final String FILE_EXT_ZIP = "zip";
  public static final String VIDEO_EXT_MP4 = "mp4";

  public static final String UPLOAD_TYPE_FEEDBACK = "FEEDBACK";

  /**
   * 获取 post 时 url 对应的 key
   */
  public static final String UPLOAD_URL_META_KEY = "url";

  public static final String UPLOAD_FILENAME_META_KEY = "key";

  /**
   * 上传参数的类型
   */
  private static final String MEDIA_TYPE_PLAIN_TEXT = "text/plain";

  public static Completable uploadFile(String url, String folderPath,
      Map<String, Object> metaData) {
    // buildParamBody returns null for null or empty metadata, so an empty map is used and the POST
    // still carries the file part alone.
    Map<String, RequestBody> paramBody = buildParamBody(metaData);
    if (paramBody == null) {
      paramBody = new ArrayMap<>();
    }
    return S3RetrofitManager.getS3ApiService()
        .uploadFile(url, paramBody, OkHttpUtil.getMultipartBody(folderPath));
  }

  public static Completable uploadFileOnlyByContentType(String url, String filePath,
      String contentType) {
    // The file is read when the request body is written, not here, so a missing file surfaces as
    // an upload failure.
    RequestBody mediaBody = RequestBody.create(MediaType.parse(contentType), new File(filePath));
    return S3RetrofitManager.getS3ApiService().uploadFileOnly(url, mediaBody);
  }

  public static Map<String, RequestBody> buildParamBody(Map<String, Object> params) {
    if (params != null && params.size() > 0) {
      Map<String, RequestBody> paramBody = new ArrayMap<>();
      for (String key : params.keySet()) {
        // Example: metadata {url: U, key: K} yields a single part named key holding K, because the
        // url entry is the upload target rather than a form field.
        if (!UPLOAD_URL_META_KEY.equals(key)) {
          // Every value must be non-null, since toString() is called on it.
          paramBody.put(key, RequestBody.create(MediaType.parse(MEDIA_TYPE_PLAIN_TEXT),
              params.get(key).toString()));
        }
      }
      return paramBody;
    }
    return null;
  }
}
