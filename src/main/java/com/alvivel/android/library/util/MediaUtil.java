/*
 * Media helpers built on MediaMetadataRetriever read a file's duration, grab a representative
 * video frame, and load that frame into an ImageView off the main thread through RxJava, plus a
 * bit rate figure derived from frame size. Each retriever is released after use, and release
 * failures are only printed.
 */
package com.alvivel.android.library.util;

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
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

public class MediaUtil {

    private MediaUtil() {

    }

    public static int getMediaFileDuration(Context context, String path) {
        MediaMetadataRetriever VideoRetriever = new MediaMetadataRetriever();
        VideoRetriever.setDataSource(context, Uri.parse(path));
        String minuteString =
                                              VideoRetriever.extractMetadata(
                                                      MediaMetadataRetriever.METADATA_KEY_DURATION);

        int duration = 0;
        try {
        	// The duration is in milliseconds. Missing or non-numeric metadata, including null,
        	// makes parseInt throw and leaves the result 0.
        	duration = Integer.parseInt(minuteString);
        } catch(NumberFormatException e){
        	e.printStackTrace();
        }
        try {
            VideoRetriever.release();
        } catch (RuntimeException | IOException ex) {
            ex.printStackTrace();
        }
        return duration;
    }

    public static void createVideoThumbnail(final String filePath,
                                                final ImageView imageView) {
        final WeakReference<ImageView> targetRef =
                                                        new WeakReference<ImageView>(imageView);

        // RxJava 2 rejects a null result from fromCallable, so when no frame is found, onError
        // receives a NullPointerException and, being empty, leaves the image unchanged.
        Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                return createCoverForVideo(filePath);
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer<Bitmap>() {
              @Override
              public void onSubscribe(Disposable d) {
              }

              @Override
              public void onNext(Bitmap value) {
                  // The ImageView is held weakly, so a view that has already been collected is
                  // skipped; this runs on the main thread via observeOn.
                  if (targetRef.get() != null) {
                      targetRef.get().setImageBitmap(value);
                  }
              }

              @Override
              public void onError(Throwable e) {
              }

              @Override
              public void onComplete() {
              }
          });
    }

    public static Bitmap createCoverForVideo(String filePath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Any source starting with http in any letter case, https included, goes through the
            // header overload with an empty map; everything else is treated as a local path.
            if (StringUtils.startsWithIgnoreCase(filePath, "http")) {
                Map<String, String> headers = new TreeMap<String, String>();
                retriever.setDataSource(filePath, headers);
            } else {
                retriever.setDataSource(filePath);
            }
            bitmap = retriever.getFrameAtTime();

            if (bitmap == null) {
            	// Duration metadata is in milliseconds, while getFrameAtTime takes microseconds:
            	// 8000 ms gives 8000 * 1000 / 2 = 4,000,000 µs. A null or bad duration throws
            	// NumberFormatException, a RuntimeException, which the catch below turns into a
            	// null result.
            	long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

                if(duration > 2) {
                	bitmap = retriever.getFrameAtTime(duration * 1000 / 2);
                }
            }

        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | IOException ex) {
                ex.printStackTrace();
            }
        }

        return bitmap;
    }

    public static int getVideoEncodingBitRate(int width, int height) {
    	// Scales linearly with pixel count: 1280 × 720 gives 3,686,400.
    	return width * height * 4;
    }
}
