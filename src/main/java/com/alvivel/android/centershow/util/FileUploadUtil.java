package com.alvivel.android.centershow.util;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Posts files and form fields as one multipart form to an upload endpoint that takes a bearer
 * token.
 */
public class FileUploadUtil {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private FileUploadUtil() {
    }

    /**
     * Sends every file as a part named by its key and every param as a form field, with
     * "Authorization: Bearer <accessToken>". The callback runs on OkHttp's worker thread: onSuccess
     * gets the response body of a 2xx answer, onFailure the body of any other answer, or the
     * exception message when the request could not be made.
     */
    public static void uploadFile(String url, Map<String, File> files, Map<String, String> params,
                                  String accessToken, final UploadCallback callback) {
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) {
                    bodyBuilder.addFormDataPart(param.getKey(), param.getValue());
                }
            }
        }
        if (files != null) {
            for (Map.Entry<String, File> file : files.entrySet()) {
                String extension = ImageSuffixUtils.getImageSuffix(file.getValue().getName());
                RequestBody fileBody = RequestBody.create(getMediaType(extension), file.getValue());
                bodyBuilder.addFormDataPart(file.getKey(), file.getValue().getName(), fileBody);
            }
        }

        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + accessToken)
                .post(bodyBuilder.build())
                .build();

        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                String responseBody = body != null ? body.string() : "";
                if (callback == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    callback.onSuccess(responseBody);
                } else {
                    callback.onFailure(responseBody);
                }
            }
        });
    }

    /**
     * "mp4" gives video/mp4, audio extensions audio/..., anything else application/octet-stream.
     */
    private static MediaType getMediaType(String extension) {
        switch (extension) {
            case "mp4":
            case "3gp":
            case "mov":
                return MediaType.parse("video/" + extension);
            case "m4a":
            case "aac":
            case "wav":
            case "mp3":
                return MediaType.parse("audio/" + extension);
            default:
                return MediaType.parse("application/octet-stream");
        }
    }

    public interface UploadCallback {

        void onSuccess(String response);

        void onFailure(String error);
    }
}
