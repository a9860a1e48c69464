/*
 * Shows a chat video in one of two modes chosen by the IS_PLAY extra. In send mode it shows a
 * local thumbnail and a send button that returns the path as an mp4 CustomGallery through
 * ImageResultProvider with FINISH_RESULT. In play mode it finds the file by checking the local
 * path, then the cache entry for the URL, and otherwise downloads it into the compressed-video
 * directory and caches it. mResumed and mPendingVideo tie the download callback to the activity
 * lifecycle: a file that arrives while the activity is paused is played in onResume, and onPause
 * releases every player.
 */
package com.alvivel.axt.im.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alvivel.android.lib.util.IOUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.audio.AudioUtil;
import com.alvivel.axt.im.ImageResultProvider;
import com.alvivel.axt.im.util.FileUtils;
import com.alvivel.axt.lib.image.CustomGallery;
import com.alvivel.axt.model.Resource;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.utils.OkHttpDownload;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.util.Collections;

public class IMVideoViewActivity extends MainFrameActivity {

    /**
     * Extra keys read in onCreate; a missing IS_PLAY reads as false and gives send mode.
     */
    public static final String VIDEO_PATH = "VIDEO_PATH";
    public static final String IS_PLAY = "IS_PLAY";
    public static final String VIDEO_URL = "Video_url";

    @InjectView(R.id.im_video)
    JCVideoPlayerStandard imVideo;
    @InjectView(R.id.big_play_btn)
    ImageView playerIcon;
    @InjectView(R.id.video_img)
    ImageView videoImg;
    @InjectView(R.id.video_send)
    TextView videoSend;
    @InjectView(R.id.im_video_view_title)
    TextView title;
    @InjectView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @InjectView(R.id.top_layout)
    LinearLayout topLayout;

    /**
     * path is the local file tried first; url is both the download source and the cache key.
     */
    protected String path;
    protected String url;

    OkHttpDownload mHttpDownload;
    OkHttpDownload.DownloadListener mDownloadListener;

    /**
     * True between onResume and onPause; the download callback checks it to decide whether to play
     * now or later.
     */
    private boolean mResumed;
    /**
     * A downloaded file waiting for onResume; it is consumed once and then cleared.
     */
    private File mPendingVideo;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle, R.layout.activity_im_video_view);
        AudioUtil.getInstance().playStop();
        ViewUtil.setGone(lib_title_layout);
        ViewUtil.setGone(lib_title_line);
        Bundle bundle = getIntent().getExtras();
        boolean isPlay = bundle.getBoolean(IS_PLAY);
        path = bundle.getString(VIDEO_PATH);
        url = bundle.getString(VIDEO_URL);
        if (!isPlay) {
            ViewUtil.setVisible(bottomLayout);
            ViewUtil.setVisible(videoImg);
            ImageUtil.loadVideoByLocalPath(path, videoImg);
            videoSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomGallery customGallery = new CustomGallery();
                    customGallery.setSdcardPath(path);
                    customGallery.setMp4(true);
                    // The single video is wrapped as a one-element list, the same form the image
                    // chooser uses for its result.
                    ImageResultProvider.setImageResult(Collections.singletonList(customGallery));
                    setResult(IMViewImageINChooseActivity.FINISH_RESULT);
                    finish();

                }
            });
        } else {
            ViewUtil.setGone(title);
            ViewUtil.setGone(bottomLayout);
            playVideoOnClick();
        }

    }

    @OnClick(R.id.back_image)
    public void backToChoose() {
        finish();
    }

    /**
     * Does nothing if the file does not exist. The simulated click on startButton starts playback
     * without a tap.
     */
    private void playVideo(File video) {
        if (video.exists()) {
            ViewUtil.setGone(playerIcon);
            ViewUtil.setGone(videoImg);
            ViewUtil.setVisible(imVideo);
            ViewUtil.setGone(imVideo.fullscreenButton);
            imVideo.setUp(video.getAbsolutePath(), 2, "");
            ViewUtil.setGone(imVideo.backButton);
            ImageUtil.loadVideoByLocalPath(video.getAbsolutePath(), imVideo.thumbImageView);
            imVideo.startButton.performClick();
        }
    }

    @OnClick(R.id.big_play_btn)
    public void playVideoOnClick() {
        // Lookup order: the local path, then the cached file for url, and only then a download.
        if (!FileUtils.existsFile(path)) {
            String cachedFilePath = Resource.getCachedFilePath(url);
            if (FileUtils.existsFile(cachedFilePath)) {
                playVideo(new File(cachedFilePath));
            } else {
                // The download runs only if the directory exists or can be created; otherwise
                // nothing happens and no dialog is shown.
                if (IOUtil.makedirs(AxtApplication.getCompressedVideoPath())) {
                    mHttpDownload =
                            new OkHttpDownload(url,
                                    new File(AxtApplication.getCompressedVideoPath(), AxtUtil.getRandomUUID()));
                    showProgressDialog();
                    mDownloadListener = new OkHttpDownload.DownloadListener() {
                        @Override
                        public void downloadSuccess(File file) {
                            hideProgressDialog();
                            // The file is cached even if playback is skipped, so reopening the
                            // video finds it without downloading again.
                            Resource.saveCachedFile(url, file);
                            // The download can finish after the activity started finishing.
                            // Playback is skipped then, and waits for onResume while paused.
                            if (!isFinishing()) {
                                if (mResumed) {
                                    playVideo(file);
                                } else {
                                    mPendingVideo = file;
                                }
                            }
                        }

                        @Override
                        public void downloadFailure() {
                            // Nothing is cached on failure, so tapping play again starts a new
                            // download.
                            hideProgressDialog();
                            AxtDialogUtil
                                    .showErrorToastWithImage(getResources().getString(R.string.loading_error_from_net));
                        }

                        @Override
                        public void downloadProgress(int progress) {

                        }

                    };

                    mHttpDownload.addListener(mDownloadListener);
                    mHttpDownload.startDownload();
                }
            }
        } else {
            playVideo(new File(path));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        // The pending file is cleared before playVideo runs, so a later resume does not play it
        // again.
        if (mPendingVideo != null) {
            File video = mPendingVideo;
            mPendingVideo = null;
            playVideo(video);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mResumed = false;
        // Stops and releases every JCVideoPlayer while the screen is not in the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
}
