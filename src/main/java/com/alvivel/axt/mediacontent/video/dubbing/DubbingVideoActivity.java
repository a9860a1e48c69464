/*
 * Plays a dubbing item. It reads the item from the launch intent and shows its details, then
 * fetches the video, voice track, background track and subtitle files before it allows playback.
 * If any of those URLs is already downloading, it checks again after 500 ms on the main thread
 * until none is in progress. When the batch completes, it decodes the subtitle off the main thread
 * and sets up the player with it, or with no subtitle if decoding fails. Any other outcome puts
 * the player into its error state, and a poster frame is extracted in the background for the
 * player's poster view.
 */
package com.alvivel.axt.mediacontent.video.dubbing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.widget.ImageView;

import cn.jzvd.Jzvd;
import com.alvivel.android.media.srt.SubripDecoder;
import com.alvivel.android.media.srt.SubripSubtitle;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.downloader.DownloadUtil;
import com.alvivel.axt.downloader.MultiFileDownloader;
import com.alvivel.axt.media.DubbingMediaPlayer;
import com.alvivel.axt.media.MediaPlayerInitializeException;
import com.alvivel.axt.mediacontent.video.BaseContentVideoActivity;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class DubbingVideoActivity extends BaseContentVideoActivity {

    /**
     * Item taken from the intent extra; null if the extra is absent, in which case downloadVideo
     * starts nothing.
     */
    private Dubbing dubbing;
    private DubbingVideoDetailView videoDetailView;
    /**
     * Shared by start and parseIntent, so the two must keep the same key.
     */
    private static final String KEY_DUBBING = "dubbing";

    /**
     * Opens this screen with the item attached under KEY_DUBBING, which parseIntent reads back
     * with getSerializableExtra.
     */
    public static void start(Activity activity, Dubbing dubbing) {
        ActivityJumper.of(activity)
                .to(DubbingVideoActivity.class)
                .add(KEY_DUBBING, dubbing)
                .jump();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_dubbing);

        videoDetailView = findViewById(R.id.video_detail_view);
        mediaPlayer = findViewById(R.id.media_player);
        setSaveMediaPlayerState(true);
        // The views are looked up first because parseIntent uses them, and parseIntent must run
        // before downloadVideo, which reads the dubbing field.
        parseIntent();
        downloadVideo();
    }

    private void parseIntent() {
        dubbing = (Dubbing) getIntent().getSerializableExtra(KEY_DUBBING);
        videoDetailView.showVideoDetail(dubbing);
        mediaPlayer.hideBackButton();
        // Without an item the title falls back to an empty string.
        setAlo7Title(dubbing != null ? dubbing.getName() : "");
    }

    private void downloadVideo() {
        // Playback stays paused and seeking stays off until the files are ready; this repeats on
        // every retry pass.
        mediaPlayer.pause();
        mediaPlayer.setSeekable(false);

        // With no item the player is left paused and unseekable, and no error state is shown.
        if (this.dubbing == null) {
            return;
        }
        // a file is already being downloaded (e.g. for this screen before it was made anew): look
        // again shortly, and this download then finds the files done
        for (String url : new String[]{dubbing.getVideoUrl(), dubbing.getVoiceTrackUrl(), dubbing.getBackgroundTrackUrl(), dubbing.getSubtitleUrl()}) {
            // The status is looked up by URL plus the same save path the downloader derives, so an
            // in-progress task for that file is found.
            if (FileDownloadStatus.isIng(FileDownloader.getImpl()
                    .getStatus(url,
                            DownloadUtil.getAbsoluteSavePathFromUrl(this, url)))) {
                // Binding to DESTROY ends the retry chain once the activity is destroyed, so no
                // call lands on a dead screen.
                Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(tick -> downloadVideo());
                // Returns after scheduling one timer, so each pass queues at most one retry.
                return;
            }
        }

        // The preparing state is shown only once no file is still downloading.
        mediaPlayer.onStatePreparing();

        VideoDownloader.download(dubbing, new VideoDownloader.VideoDownloadCallback() {
            @Override
            public void onFinish(MultiFileDownloader.Status status, final VideoDownloadResult result) {
                // Only COMPLETED leads to player setup; every other status goes to the error
                // branch.
                if (status == MultiFileDownloader.Status.COMPLETED) {
                    try {
                        // Opening the stream can throw if the subtitle file is missing, which the
                        // catch below handles; decoding failures arrive in onError instead.
                        SubripDecoder.asyncDecode(new FileInputStream(new File(result.getSubtitlePath())))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<SubripSubtitle>() {
                                    @Override
                                    public void onError(Throwable e) {
                                        // A subtitle that fails to decode still lets the video
                                        // play, just with no subtitle.
                                        setUpMediaPlayerWithSubtitle(result, null);
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(SubripSubtitle subripSubtitle) {
                                        setUpMediaPlayerWithSubtitle(result, subripSubtitle);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }

                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Same fallback as onError, used when the subtitle file can't be opened.
                        setUpMediaPlayerWithSubtitle(result, null);
                    }

                } else {
                    setMediaPlayerUIToError();
                }
            }
        });
    }

    /**
     * Acts only when the player is a DubbingMediaPlayer; otherwise nothing happens and the player
     * stays in the preparing state.
     */
    private void setUpMediaPlayerWithSubtitle(VideoDownloadResult result, SubripSubtitle subripSubtitle) {
        if (mediaPlayer != null && mediaPlayer instanceof DubbingMediaPlayer) {
            DubbingMediaPlayer dubbingMediaPlayer = (DubbingMediaPlayer) mediaPlayer;
            try {
                // Only the video and voice track are handed to the player here; the background
                // track path is not used. A MediaPlayerInitializeException skips the remaining
                // steps.
                dubbingMediaPlayer.setUp(result.getVideoPath(), "", subripSubtitle, new File(result.getVoiceTrackPath()));
                dubbingMediaPlayer.toggleSubtitle(dubbing.isDisplay());
                // Refreshes the keyword line now that the subtitle is known; with null it shows
                // difficulty only.
                videoDetailView.updateKeywords(dubbing, subripSubtitle);
                createVideoThumbnail(result.getVideoPath(), mediaPlayer.posterImageView);
                dubbingMediaPlayer.togglePlayingVoiceTrack(true);
                // Seeking is re-enabled only after setup has succeeded.
                dubbingMediaPlayer.setSeekable(true);
            } catch (MediaPlayerInitializeException e) {
                e.printStackTrace();
                setMediaPlayerUIToError();
            }
        }
    }


    private void setMediaPlayerUIToError() {
        if (mediaPlayer != null) {
            // error state
            mediaPlayer.setState(Jzvd.STATE_ERROR);
        }
    }

    /**
     * A weak reference lets the background task run without keeping the image view strongly
     * reachable.
     */
    private void createVideoThumbnail(final String path, ImageView imageView) {
        final WeakReference<ImageView> imageViewRef = new WeakReference<>(imageView);
        Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                Bitmap bitmap = null;
                try {
                    // Paths starting with http, in any case, go through the overload that takes
                    // request headers (an empty map here); anything else is treated as a local
                    // path.
                    if (StringUtils.startsWithIgnoreCase(path, "http")) {
                        mediaMetadataRetriever.setDataSource(path, new TreeMap<String, String>());
                    } else {
                        mediaMetadataRetriever.setDataSource(path);
                    }
                    bitmap = mediaMetadataRetriever.getFrameAtTime();
                    // fall back to the frame in the middle of the video
                    if (null == bitmap) {
                        // The duration is read in milliseconds, but getFrameAtTime takes
                        // microseconds, hence the scaling. For example, 60000 ms gives 60000 *
                        // 1000 / 2 = 30,000,000 µs. A missing duration makes parseLong throw
                        // NumberFormatException, which is caught below.
                        long duration = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        if (duration > 2) {
                            bitmap = mediaMetadataRetriever.getFrameAtTime(duration * 1000 / 2);
                        }
                    }
                } catch (RuntimeException ex) {
                    ex.printStackTrace();
                } finally {
                    try {
                        // Release runs on every path, and its own failure is caught so it doesn't
                        // replace the result.
                        mediaMetadataRetriever.release();
                    } catch (RuntimeException | IOException ex) {
                        ex.printStackTrace();
                    }
                }
                // When no frame was found this returns null, and RxJava 2 turns a null from
                // fromCallable into onError, so the poster is left unchanged.
                return bitmap;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // The view may already be gone, so the reference is checked before use.
                        if (imageViewRef.get() != null) {
                            imageViewRef.get().setImageBitmap(bitmap);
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
}
