/*
 * Holds two unrelated helpers: one derives a file name from a URL's last path segment, falling
 * back to the current time in milliseconds, and one saves a bitmap as JPEG into the shared
 * MediaStore image collection.
 */
package com.alvivel.android.library.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

public class FileUtil {
    /**
     * 从url中获取文件名字
     *
     * @param url 文件地址
     * @return e.g. debug.apk
     */
    public static String getFileNameFromUrl(String url) {
        if (url == null || url.length() <= 0 || !url.contains("/")) {
            return String.valueOf(System.currentTimeMillis());
        }
        // e.g. "a/b/debug.apk" gives "debug.apk", while "a/b/" gives an empty segment that the
        // next check replaces with the time.
        String result = url.substring(url.lastIndexOf("/") + 1);
        if (result.length() <= 0) {
            result = String.valueOf(System.currentTimeMillis());
        }
        return result;
    }

    public static boolean saveImageToPublicDir(Context context, Bitmap bitmap) {
        boolean saved = false;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        ContentResolver resolver = context.getContentResolver();
        // The new row carries only a MIME type. Its stream gets JPEG data at quality 80, and true
        // is returned once compress returns without an IOException.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream outputStream = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            saved = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return saved;
    }
}
