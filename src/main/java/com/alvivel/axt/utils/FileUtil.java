/*
 * Holds small file helpers. One reads a text file into a single builder, one derives a file name
 * from a URL path, and one writes a bitmap as JPEG into the shared image collection through
 * MediaStore.
 */
package com.alvivel.axt.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class FileUtil {
    /**
     * Returns null when filePath is not a regular file. readLine drops line endings, so lines are
     * joined with no separator: a file holding a, a newline and b gives "ab". An unsupported
     * encoding or a read error is printed, and whatever was read so far is returned.
     */
    public static StringBuilder readFile(String filePath, String encoding) {
        File file = new File(filePath);
        StringBuilder data = new StringBuilder("");
        if (file.isFile()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), encoding));
                String line;
                while ((line = reader.readLine()) != null) {
                    data.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            return null;
        }
        return data;
    }

    public static String getFileNameFromUrl(String url) {
        // Takes everything after the last slash: a/b/c.png gives c.png, and any query string stays
        // attached. A null or empty url, one with no slash, or one ending in a slash yields the
        // current time in milliseconds as text.
        if (url != null && url.length() > 0 && url.contains("/")) {
            int firstIndex = url.lastIndexOf("/") + 1;
            String fileName = url.substring(firstIndex);
            if (fileName.length() <= 0) {
                return String.valueOf(System.currentTimeMillis());
            }
            return fileName;
        } else {
            return String.valueOf(System.currentTimeMillis());
        }

    }

    /**
     * 将图片保存至公共相册目录
     */
    public static boolean saveImageToPublicDir(Context context, Bitmap bitmap) {
        // 准备图片元数据
        ContentValues values = new ContentValues();
        // Only the MIME type is supplied; no display name or folder is set on the new entry.
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");  // 指定图片类型

        ContentResolver resolver = context.getContentResolver();
        Uri uri_external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // 插入到媒体库
        Uri uri = resolver.insert(uri_external, values);

        // 打开输出流并保存图片
        try (OutputStream outputStream = resolver.openOutputStream(uri)) {
            // Saves as JPEG at quality 80. true is returned whatever compress reports; only a
            // failure to open or close the stream gives false.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
