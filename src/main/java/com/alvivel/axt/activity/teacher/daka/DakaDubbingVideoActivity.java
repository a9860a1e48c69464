/*
 * Plays one dubbing video for preview within the daka flow. Callers launch the screen with any of
 * three serializable video models under one extra key, and parseIntent turns each one into
 * DakaDubbingVideoInfo.Data. That object drives the detail view, the title and the downloads.
 * downloadVideo fetches the video, voice track, background track and subtitle, waiting while any
 * of them is already downloading. On completion the subtitle is decoded off the main thread, the
 * player is set up with or without it, and a poster frame is taken from the video file on an IO
 * thread.
 */
package com.alvivel.axt.activity.teacher.daka;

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
import com.alvivel.axt.model.DakaDubbingVideoInfo;
import com.alvivel.axt.model.DubbingAlbumVideoResponse;
import com.alvivel.axt.model.VideoResponse;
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
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class DakaDubbingVideoActivity extends BaseContentVideoActivity {
    /**
     * Single extra key shared by all three start overloads; parseIntent tells the payload apart by
     * its runtime type.
     */
    private static final String KEY_DUBBING = "dubbing";
    private DakaDubbingVideoInfo.Data dubbing;
    private DakaDubbingVideoDetailView videoDetailView;

    /**
     * The three overloads differ only in the model type placed under KEY_DUBBING.
     */
    public static void start(Activity activity, DakaDubbingVideoInfo.Data dubbing) {
        ActivityJumper.of(activity)
                .to(DakaDubbingVideoActivity.class)
                .add(KEY_DUBBING, dubbing)
                .jump();
    }

    public static void start(Activity activity, DubbingAlbumVideoResponse.Data.Video dubbing) {
        ActivityJumper.of(activity)
                .to(DakaDubbingVideoActivity.class)
                .add(KEY_DUBBING, dubbing)
                .jump();
    }
    public static void start(Activity activity, VideoResponse.Video dubbing) {
        ActivityJumper.of(activity)
                .to(DakaDubbingVideoActivity.class)
                .add(KEY_DUBBING, dubbing)
                .jump();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_daka_dubbing);
        videoDetailView = findViewById(R.id.dubbing_video_detail_view);
        // mediaPlayer is a base-class field. It must be found before parseIntent, which hides its
        // back button, and before downloadVideo, which pauses it.
        mediaPlayer = findViewById(R.id.media_player);
        setSaveMediaPlayerState(true);
        parseIntent();
        downloadVideo();
    }

    /**
     * A missing or unrecognised extra leaves dubbing null. The detail view then receives null, the
     * title is empty, and downloadVideo returns early.
     */
    private void parseIntent() {
        Serializable serializable = getIntent().getSerializableExtra(KEY_DUBBING);
        if (serializable instanceof DakaDubbingVideoInfo.Data) {
            dubbing = (DakaDubbingVideoInfo.Data) serializable;
        } else if (serializable instanceof DubbingAlbumVideoResponse.Data.Video)  {
            dubbing = convertToDakaDubbingData((DubbingAlbumVideoResponse.Data.Video) serializable);
        }else if (serializable instanceof  VideoResponse.Video) {
            dubbing = convertToDakaDubbingData((VideoResponse.Video) serializable);
        }
        videoDetailView.showVideoDetail(dubbing);
        mediaPlayer.hideBackButton();
        setAlo7Title(null != dubbing ? dubbing.getName() : "");
    }

    /**
     * Copies each field one by one into a new Data. The two overloads are identical apart from the
     * source type, so a field added to Data has to be copied in both.
     */
    private DakaDubbingVideoInfo.Data convertToDakaDubbingData(VideoResponse.Video videosBean) {
        DakaDubbingVideoInfo.Data data = new DakaDubbingVideoInfo.Data();
        data.setId(videosBean.getId());
        data.setName(videosBean.getName());
        data.setType(videosBean.getType());
        data.setTitle(videosBean.getTitle());
        data.setVideoUrl(videosBean.getVideoUrl());
        data.setVideoVoiceUrl(videosBean.getVideoVoiceUrl());
        data.setVoiceTrackUrl(videosBean.getVoiceTrackUrl());
        data.setBackgroundTrackUrl(videosBean.getBackgroundTrackUrl());
        data.setSubtitleUrl(videosBean.getSubtitleUrl());
        data.setCoverUrl(videosBean.getCoverUrl());
        data.setDifficulty(videosBean.getDifficulty());
        data.setSpeed(videosBean.getSpeed());
        data.setDescription(videosBean.getDescription());
        data.setStatus(videosBean.getStatus());
        data.setPosition(videosBean.getPosition());
        data.setVideoLabels(videosBean.getVideoLabels());
        data.setReadingCount(videosBean.getReadingCount());
        data.setWorkCount(videosBean.getWorkCount());
        data.setHasWork(videosBean.isHasWork());
        data.setPassed(videosBean.isPassed());
        data.setDisplay(videosBean.isDisplay());
        return data;

    }

    private DakaDubbingVideoInfo.Data convertToDakaDubbingData(DubbingAlbumVideoResponse.Data.Video videosBean) {
        DakaDubbingVideoInfo.Data data = new DakaDubbingVideoInfo.Data();
        data.setId(videosBean.getId());
        data.setName(videosBean.getName());
        data.setType(videosBean.getType());
        data.setTitle(videosBean.getTitle());
        data.setVideoUrl(videosBean.getVideoUrl());
        data.setVideoVoiceUrl(videosBean.getVideoVoiceUrl());
        data.setVoiceTrackUrl(videosBean.getVoiceTrackUrl());
        data.setBackgroundTrackUrl(videosBean.getBackgroundTrackUrl());
        data.setSubtitleUrl(videosBean.getSubtitleUrl());
        data.setCoverUrl(videosBean.getCoverUrl());
        data.setDifficulty(videosBean.getDifficulty());
        data.setSpeed(videosBean.getSpeed());
        data.setDescription(videosBean.getDescription());
        data.setStatus(videosBean.getStatus());
        data.setPosition(videosBean.getPosition());
        data.setVideoLabels(videosBean.getVideoLabels());
        data.setReadingCount(videosBean.getReadingCount());
        data.setWorkCount(videosBean.getWorkCount());
        data.setHasWork(videosBean.isHasWork());
        data.setPassed(videosBean.isPassed());
        data.setDisplay(videosBean.isDisplay());
        return data;

    }

    /**
     * The player stays paused and unseekable here; seeking is turned back on only at the end of a
     * successful setUpMediaPlayerWithSubtitle.
     */
    private void downloadVideo() {
        mediaPlayer.pause();
        mediaPlayer.setSeekable(false);

        if (null == dubbing) {
            return;
        }

        // If one of the files is already downloading to its save path (e.g. for this screen before it
        // was made anew), no second download starts: this call looks again shortly, and its own
        // download then finds the files done.
        for (String url : new String[]{dubbing.getVideoUrl(), dubbing.getVoiceTrackUrl(), dubbing.getBackgroundTrackUrl(), dubbing.getSubtitleUrl()}) {
            if (FileDownloadStatus.isIng(FileDownloader.getImpl().getStatus(url, DownloadUtil.getAbsoluteSavePathFromUrl(this, url)))) {
                // Checks again after 500 ms on the main thread. The timer is bound to DESTROY, so
                // the retries stop once the activity is destroyed.
                Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(tick -> downloadVideo());
                return;
            }
        }
        // Shows the preparing state while DakaDubbingVideoDownloader fetches all files and reports
        // the outcome to onFinish.
        mediaPlayer.onStatePreparing();
        DakaDubbingVideoDownloader.download(dubbing, new DakaDubbingVideoDownloader.VideoDownloadCallback() {
            @Override
            public void onFinish(MultiFileDownloader.Status status, final DakaDubbingVideoDownloadResult result) {
                // Any status other than COMPLETED shows the error state without attempting setup.
                if (status == MultiFileDownloader.Status.COMPLETED) {
                    try {
                        // The subtitle is read from its downloaded local path. A missing file
                        // throws before decoding starts and falls through to the catch below.
                        FileInputStream subtitleInputStream = new FileInputStream(new File(result.getSubtitlePath()));
                        // Decoding runs on an IO thread, and the player is set up on the main
                        // thread.
                        SubripDecoder.asyncDecode(subtitleInputStream)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<SubripSubtitle>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(SubripSubtitle subtitle) {
                                        // set up mediaplayer with the decoded subtitle
                                        setUpMediaPlayerWithSubtitle(result, subtitle);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // set up mediaplayer anyway, without subtitle
                                        setUpMediaPlayerWithSubtitle(result, null);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();

                        // set up mediaplayer anyway, without subtitle
                        setUpMediaPlayerWithSubtitle(result, null);
                    }

                } else {
                    setMediaPlayerUIToError();
                }
            }
        });
    }

    private void setUpMediaPlayerWithSubtitle(DakaDubbingVideoDownloadResult result, SubripSubtitle practiceSubtitle) {
        // Setup happens only when the layout's player is a DubbingMediaPlayer; otherwise nothing
        // changes and the player stays in the preparing state.
        if (mediaPlayer != null && mediaPlayer instanceof DubbingMediaPlayer) {
            DubbingMediaPlayer playingPlayer = (DubbingMediaPlayer) mediaPlayer;
            try {
                // The video and voice track come from the download result; the subtitle is null
                // when decoding failed or could not start.
                playingPlayer.setUp(result.getVideoPath(), "", practiceSubtitle, new File(result.getVoiceTrackPath()));
                // Subtitle visibility follows the video's display flag, and the keywords are taken
                // from the same subtitle, which may be null.
                playingPlayer.toggleSubtitle(dubbing.isDisplay());
                videoDetailView.updateKeywords(dubbing, practiceSubtitle);
                createVideoThumbnail(result.getVideoPath(), mediaPlayer.posterImageView);
                // Voice-track playback and seeking are switched on last, after setUp has
                // succeeded. A MediaPlayerInitializeException from setUp skips every step after it
                // and shows the error state.
                playingPlayer.togglePlayingVoiceTrack(true);
                playingPlayer.setSeekable(true);
            } catch (MediaPlayerInitializeException e) {
                e.printStackTrace();
                setMediaPlayerUIToError();
            }
        }
    }

    /**
     * Puts the player into Jzvd's STATE_ERROR; without a player it does nothing.
     */
    private void setMediaPlayerUIToError() {
        if (mediaPlayer != null) {
            mediaPlayer.setState(Jzvd.STATE_ERROR);
        }
    }

    /**
     * Extracts a poster frame on an IO thread and sets it on the main thread. Only a weak
     * reference to the view is captured, so the pending work does not keep the view alive.
     */
    private void createVideoThumbnail(final String path, ImageView thumbView) {
        final WeakReference<ImageView> targetRef = new WeakReference<>(thumbView);
        Observable.fromCallable(new Callable<Bitmap>() {
                    @Override
                    public Bitmap call() {
                        Bitmap b = null;
                        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
                        try {
                            // Paths starting with http, in any letter case, use the overload that
                            // takes a header map, here empty; anything else is opened as a local
                            // path.
                            if (StringUtils.startsWithIgnoreCase(path, "http")) {
                                retriever.setDataSource(path, new TreeMap<String, String>());
                            } else {
                                retriever.setDataSource(path);
                            }
                            b = retriever.getFrameAtTime();
                            // If no frame comes back, a second attempt takes the frame at half of
                            // the METADATA_KEY_DURATION value, in microseconds. Missing duration metadata
                            // makes parseLong throw NumberFormatException, which is caught below
                            // as a RuntimeException.
                            if (null == b) {
                                long duration = Long.parseLong(retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION));
                                // Example: a duration of 60000 ms gives 60000 * 1000 / 2 =
                                // 30,000,000 µs, the 30 s mark. A value of 2 or less skips the
                                // second attempt.
                                if (duration > 2) {
                                    b = retriever.getFrameAtTime(duration * 1000 / 2);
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
                        // A null result makes RxJava 2's fromCallable signal a
                        // NullPointerException to onError, which does nothing, so the poster stays
                        // unchanged when no frame was found.
                        return b;
                    }
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // If the view has been garbage-collected during extraction, the bitmap is
                        // dropped.
                        if (targetRef.get() != null) {
                            targetRef.get().setImageBitmap(bitmap);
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
