/*
 * Reads video metadata with MediaMetadataRetriever: duration in milliseconds, a cover frame, and a
 * background thumbnail load into an ImageView. It also derives an encoding bit rate from the frame
 * size. Each retriever is released in a finally block, and release failures are only printed.
 */
package com.alvivel.axt.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.ImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

public class MediaUtil {

    private MediaUtil() {
        // disable instantiation
    }

    public static int getMediaFileDuration(Context context, String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String duration;
        try {
            // A source that cannot be opened throws out of the method after the retriever is
            // released.
            retriever.setDataSource(context, Uri.parse(videoPath));
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
            }
        }
        int fileDuration = 0;
        try {
            // A missing duration reaches parseInt as null and, like non-numeric text, raises
            // NumberFormatException, so the result is 0.
            fileDuration = Integer.parseInt(duration);
        } catch (NumberFormatException exp) {
            exp.printStackTrace();
        }

        return fileDuration;
    }

    public static void createVideoThumbnail(final String path, ImageView sketchImageView) {
        // Only a weak reference is held, so a pending decode does not keep the ImageView alive; if
        // the view has been collected, nothing is set.
        final WeakReference<ImageView> targetRef = new WeakReference<>(sketchImageView);
        // Decoding runs on the io scheduler and the result is set on the main thread. A null
        // bitmap makes fromCallable signal an error, which the empty onError ignores.
        Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                return createCoverForVideo(path);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        if (targetRef.get() != null) {
                            targetRef.get().setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static Bitmap createCoverForVideo(String path) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            // Paths starting with http, ignoring case, use the overload that takes request
            // headers, here none; all other paths open as local paths.
            if (StringUtils.startsWithIgnoreCase(path, "http")) {
                mediaMetadataRetriever.setDataSource(path, new TreeMap<>());
            } else {
                mediaMetadataRetriever.setDataSource(path);
            }
            bitmap = mediaMetadataRetriever.getFrameAtTime();
            if (bitmap == null) {
                // Duration is in milliseconds but getFrameAtTime takes microseconds: 10000 ms
                // gives 5,000,000, the midpoint. A missing duration throws NumberFormatException,
                // which is caught below, so null is returned.
                long duration = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                if (duration > 2) { //首帧获取失败时，按时长的一半再取一帧
                    bitmap = mediaMetadataRetriever.getFrameAtTime(duration * 1000 / 2);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Returns a video encoding bit rate based on the frame size.
     *
     * @param width  input width
     * @param height input height
     * @return a desirable bit rate based on image size
     */
    public static int getVideoEncodingBitRate(int width, int height) {
        // Four per pixel: 1280×720 gives 3,686,400. The int product overflows once width times
        // height exceeds 536,870,911.
        return (width * height * 4);
    }
}
