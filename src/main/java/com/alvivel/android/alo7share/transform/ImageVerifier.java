/*
 * Picks the image a share may use under a size limit: 64 KB (65536 bytes) for web pages and 128 KB
 * (131072 bytes) for mini programs. Each method returns the given image when it is within the
 * limit. A larger image is swapped for a default icon, which getDefaultIconImagePath copies from
 * the app's assets to external storage.
 */
package com.alvivel.android.alo7share.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alvivel.android.alo7share.util.BitmapUtil;
import com.alvivel.android.alo7share.util.FileUtil;

import java.io.File;
import java.io.IOException;

/**
 * 图片大小检测器
 *
 */
public class ImageVerifier {

    // 微信小程序可接受的图片最大的 size 为128kb
    private static final long WECHAT_MINIPROGRAM_MAX_SHARE_ICON_SIZE = 128 * 1024;
    // 网页分享可接受的图片最大的 size 为 64kb
    private static final long WECHAT_WEBPAGE_MAX_SHARE_ICON_SIZE = 32 * 2 * 1024;
    // 默认图标文件名
    private static final String DEFAULT_SHARE_ICON_NAME = "errorshare.jpg";

    /**
     * Checks the file's size on disk, so a 70000-byte icon exceeds 65536 and the default icon path
     * is returned.
     */
    public static String getFinalWebImagePath(Context context, File icon) {
        // 网页分享的图片大小限制
        if (icon.length() > WECHAT_WEBPAGE_MAX_SHARE_ICON_SIZE) {
            // May be "" when the default icon could not be copied.
            return getDefaultIconImagePath(context);
        }

        return icon.getAbsolutePath();
    }

    /**
     * Measures the byte array from BitmapUtil.bitmapToBytes, not the file size.
     */
    public static Bitmap getFinalWebImageBitmap(Context context, Bitmap bitmap) {
        // 网页分享的图片大小限制
        if (BitmapUtil.bitmapToBytes(bitmap).length > WECHAT_WEBPAGE_MAX_SHARE_ICON_SIZE) {
            final String path = getDefaultIconImagePath(context);
            // No usable default icon gives null rather than the oversized bitmap.
            if (TextUtils.isEmpty(path)) {
                return null;
            }

            // decodeFile returns null if the file cannot be decoded.
            return BitmapFactory.decodeFile(path);
        }

        return bitmap;
    }

    public static String getFinalMiniProgramImagePath(Context context, File icon) {
        try {
            // Reads the whole file into memory just to measure its length.
            if (FileUtil.readFileToByteArray(icon).length
                    > WECHAT_MINIPROGRAM_MAX_SHARE_ICON_SIZE) {
                return getDefaultIconImagePath(context);
            }
        } catch (IOException e) {
            // On a read error the original icon path is returned unchanged.
            e.printStackTrace();
        }

        return icon.getAbsolutePath();
    }

    public static Bitmap getFinalMiniProgramImageBitmap(Context context, Bitmap bitmap) {
        if (BitmapUtil.bitmapToBytes(bitmap).length > WECHAT_MINIPROGRAM_MAX_SHARE_ICON_SIZE) {
            final String path = getDefaultIconImagePath(context);
            if (TextUtils.isEmpty(path)) {
                return null;
            }

            return BitmapFactory.decodeFile(path);
        }

        return bitmap;
    }

    /**
     * Every oversize fallback goes through here; an empty string means the copy failed, or gave a
     * missing or empty file.
     */
    public static String getDefaultIconImagePath(Context context) {
        File copiedIcon = FileUtil.copyAssetDefaultIconToExternalStorage(context,
                DEFAULT_SHARE_ICON_NAME);
        if (copiedIcon != null && copiedIcon.exists() && copiedIcon.length() > 0) {
            return copiedIcon.getAbsolutePath();
        } else {
            return "";
        }
    }
}
