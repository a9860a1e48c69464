/*
 * Builds OkHttp multipart form parts for file uploads. Every overload funnels into the
 * four-argument version, which defaults the field name to "file" and the filename to the file's
 * own name.
 */
package com.alvivel.android.library.network;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OkHttpUtil {
    private static final String MEDIA_TYPE_MULTIPART = "multipart/form-data";

    /**
     * For the path "/tmp/a.jpg", the part gets the field name "file" and the filename "a.jpg".
     */
    public static MultipartBody.Part getMultipartBody(String filePath) {
        return getMultipartBody(new File(filePath));
    }

    public static MultipartBody.Part getMultipartBody(String key, String filePath) {
        File file = new File(filePath);
        return OkHttpUtil.getMultipartBody(file, key, file.getName());
    }

    public static MultipartBody.Part getMultipartBody(File file) {
        return OkHttpUtil.getMultipartBody(file, "file", file.getName());
    }

    public static MultipartBody.Part getMultipartBody(File file, String key, String filename) {
        // The part is labelled multipart/form-data whatever the file's real type. No existence
        // check on the file happens here.
        RequestBody fileBody = RequestBody.create(MediaType.parse(MEDIA_TYPE_MULTIPART), file);
        return MultipartBody.Part.createFormData(key, filename, fileBody);
    }
}
