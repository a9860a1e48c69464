/*
 * Uploads a recorded MP4 and reports the outcome to a bridge callback as JSON. Input checks run in
 * order (upload URL, local path, then the file exists and is non-empty); each failure sends its
 * own negative code and stops. Otherwise S3Helper uploads the file with the video/mp4 content type
 * on an io thread, and the result is delivered on the main thread. Every callback payload carries
 * the request's uuid.
 */
package com.alvivel.android.jsvideorecording;

import android.text.TextUtils;

import com.alvivel.android.frameworkbase.jsbridge.CallBackFunction;
import com.alvivel.android.jsvideorecording.model.CallBackParam;
import com.alvivel.android.jsvideorecording.model.UploadParam;
import com.alvivel.android.s3uploader.S3Helper;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;

class VideoUploader {

    private static final String MP4_CONTENT_TYPE = "video/mp4";

    /**
     * Error codes sent in the callback JSON; the last one is used for any error reaching onError
     * after retries, whatever its cause.
     */
    private static final int CODE_EMPTY_UPLOAD_URL = -100501;
    private static final int CODE_EMPTY_LOCAL_FILE_PATH = -100502;
    private static final int CODE_LOCAL_FILE_NOT_EXIST_OR_EMPTY = -100503;
    private static final int CODE_NETWORK_ERROR = -100504;


    static void upload(UploadParam param, String localMp4FileAbsolutePath, final CallBackFunction resultListener){
        if( TextUtils.isEmpty(param.getUploadUrl()) ){
            if( resultListener != null ){
                resultListener.onCallBack(CallBackParam.create(CODE_EMPTY_UPLOAD_URL, "uploadUrl is empty").append("uuid", param.getUuid()).toJson());
            }

            return;
        }


        if( TextUtils.isEmpty(localMp4FileAbsolutePath) ){
            if( resultListener != null ){
                resultListener.onCallBack(CallBackParam.create(CODE_EMPTY_LOCAL_FILE_PATH, "local file path is empty").append("uuid", param.getUuid()).toJson());
            }

            return;
        }

        File localFile = new File(localMp4FileAbsolutePath);
        // A zero-length file is rejected the same way as a missing one.
        if( !localFile.exists() || localFile.length() <= 0 ){
            if( resultListener != null ){
                resultListener.onCallBack(CallBackParam.create(CODE_LOCAL_FILE_NOT_EXIST_OR_EMPTY, "local file does not exist or empty").append("uuid", param.getUuid()).toJson());
            }

            return;
        }

        // When a result arrives, a null from get() means the callback was collected, and that
        // result is dropped.
        final WeakReference<CallBackFunction> callbackRef = new WeakReference<>(resultListener);
        // retry(2) resubscribes at most twice, so the upload is attempted up to three times before
        // onError runs.
        S3Helper.uploadFileOnlyByContentType(param.getUploadUrl(), localMp4FileAbsolutePath, MP4_CONTENT_TYPE)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        CallBackFunction listener = callbackRef.get();
                        if( listener == null ){
                            return;
                        }

                        listener.onCallBack(CallBackParam.success()
                                .append("uuid", param.getUuid()).toJson());
                    }

                    @Override
                    public void onError(Throwable e) {
                        CallBackFunction listener = callbackRef.get();
                        if( listener == null ){
                            return;
                        }

                        // The throwable's message becomes the callback's message text.
                        resultListener.onCallBack(CallBackParam.create(CODE_NETWORK_ERROR, e.getMessage())
                                .append("uuid", param.getUuid()).toJson());
                    }
                });

    }
}
