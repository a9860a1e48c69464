package com.alvivel.android.centershow.activity;

import android.text.TextUtils;

import androidx.viewbinding.ViewBinding;

import com.alvivel.android.centershow.model.WorkUnit;
import com.alvivel.android.centershow.model.WorkUri;
import com.alvivel.android.centershow.util.CenterShowFileUtil;
import com.alvivel.android.library.activity.BaseViewBindingActivity;
import com.alvivel.android.library.downloader.MultiFileDownloader;
import com.alvivel.android.library.util.StorageUtil;
import com.alvivel.android.library.util.ToastUtil;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the screens that play a work: before playing, the work video and the original video
 * it was recorded over are downloaded, then {@link #downloadVideoSuccess} gets both local files
 * (or {@link #failedDownloadVideo} is called).
 */
public abstract class BaseVideoPlayActivity<T extends ViewBinding> extends BaseViewBindingActivity<T> {

    private static final String DOWNLOAD_DIR = "/centershow";

    /**
     * Called on the main thread with the local work video and original video.
     */
    protected void downloadVideoSuccess(WorkUri workUri) {
    }

    /**
     * Called on the main thread when the work has no video or a download failed.
     */
    protected abstract void failedDownloadVideo();

    /**
     * Opens the list of videos to record a work over.
     */
    protected void toVideoListActivity() {
        getActivityJumper().to(CenterShowVideoListActivity.class).jump();
    }

    /**
     * Checks the free space off the main thread, then downloads the work's videos. With too little
     * space a toast is shown and {@link #failedDownloadVideo} is called. Results arriving after the
     * screen is destroyed are dropped.
     */
    protected void checkStorage(final WorkUnit workUnit) {
        Observable.fromCallable(CenterShowFileUtil::hasEnoughStorage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(hasEnoughSpace -> {
                    if (hasEnoughSpace) {
                        downloadVideo(workUnit);
                    } else {
                        ToastUtil.showErrorToastWithImage(
                                getString(com.alvivel.android.library.R.string.insufficient_storage));
                        failedDownloadVideo();
                    }
                }, throwable -> failedDownloadVideo());
    }

    private void downloadVideo(WorkUnit workUnit) {
        if (workUnit == null || TextUtils.isEmpty(workUnit.getUrl())
                || workUnit.getVideo() == null || TextUtils.isEmpty(workUnit.getVideo().getUrl())) {
            failedDownloadVideo();
            return;
        }

        final List<String> urls = new ArrayList<>();
        urls.add(workUnit.getUrl());
        urls.add(workUnit.getVideo().getUrl());

        MultiFileDownloader.download(urls, (status, downloadedFiles) -> {
            if (isFinishing()) {
                return;
            }
            // The files come back in the order of the urls: the work first, then the original.
            if (status == MultiFileDownloader.Status.COMPLETED
                    && downloadedFiles != null && downloadedFiles.size() == urls.size()) {
                downloadVideoSuccess(new WorkUri(downloadedFiles.get(0), downloadedFiles.get(1)));
            } else {
                failedDownloadVideo();
            }
        }, StorageUtil.getInternalFilesDownloadDir(getApplicationContext(), DOWNLOAD_DIR));
    }
}
