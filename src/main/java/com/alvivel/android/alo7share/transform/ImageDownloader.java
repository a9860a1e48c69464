package com.alvivel.android.alo7share.transform;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.alvivel.android.alo7share.util.FileUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * 图片下载器
 *
 */
public class ImageDownloader {

    /**
     * Static factory method.
     *
     * @return a new ImageDownloader instance.
     */
    public static ImageDownloader create() {
        return new ImageDownloader();
    }

    /**
     * Download image by url asynchronously.
     *
     * @param context  context
     * @param url      image url
     * @param listener Listener to get download result
     */
    public void downloadImage(final Context context, final String url, final
    DownloadListener listener) {
        // Every early exit still calls the listener with null, so callers always receive exactly
        // one result.
        if (TextUtils.isEmpty(url)) {
            listener.onDownloadCompleted(null);
            return;
        }

        // 只下载 http 开头的远程图片，其他路径直接约定失败
        if (!url.toLowerCase().startsWith("http")) {
            // startsWith("http") also admits https, and lowercasing makes the scheme check ignore
            // case.
            listener.onDownloadCompleted(null);
            return;
        }

        // Glide rejects loads for a destroyed Activity, so that case reports null instead of
        // starting a load.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            listener.onDownloadCompleted(null);
            return;
        }

        Glide.with(context)
                .asFile()
                .load(url)
                .into(new CustomTarget<File>() {
                    @Override
                    public void onResourceReady(File imageFile,
                            Transition<? super File> transition) {
                        // The listener gets the copy made by FileUtil, not Glide's cached file, so
                        // the file handed on lives outside Glide's cache.
                        File icon = FileUtil.copyFileToExternalStorage(imageFile, context);
                        listener.onDownloadCompleted(icon);
                    }

                    // Nothing to release here: the resource is a File, not a drawable held by a
                    // view.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // A failed load reports null like the early exits.
                        listener.onDownloadCompleted(null);
                    }
                });
    }

    /**
     * 图片下载监听器
     */
    public interface DownloadListener {

        /**
         * Download finished.
         *
         * @param imageFile the downloaded file as result or null if Download action was failed.
         */
        void onDownloadCompleted(File imageFile);
    }
}
