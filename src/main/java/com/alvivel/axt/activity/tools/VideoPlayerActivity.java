/*
 * Plays a homework video full screen, taking a HomeworkTemplateResult from the intent. If that
 * result is in a finished state, its resource URL is played at once. Otherwise a VideoHelper
 * fetches the URL by id and reports through the GET_VIDEO_SUCC or GET_VIDEO_FAILED events, which
 * the @OnEvent methods handle. A progress dialog with a timeout covers the wait and is dismissed
 * when the player is prepared or when an event arrives. On failure an error toast is shown and the
 * screen closes after 1.5 seconds.
 */
package com.alvivel.axt.activity.tools;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.axt.model.HomeworkTemplateResult;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.VideoHelper;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.ToastUtil;

import org.apache.commons.lang3.StringUtils;

public class VideoPlayerActivity extends MainFrameActivity {

    VideoView videoPlayer;

    private HomeworkTemplateResult currentVideoResult;

    private static final String GET_VIDEO_FAILED = "GET_VIDEO_FAILED";

    private static final String GET_VIDEO_SUCC = "GET_VIDEO_SUCC";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.rl_video_player);

        videoPlayer = (VideoView) findViewById(R.id.video_player);
        setVideoPlayListener();

        getVideoUrlToPlay();
    }

    @Override
    protected void handleBundleData() {
        // currentVideoResult must be non-null, because getVideoUrlToPlay uses it at the end of
        // onCreate.
        currentVideoResult = getModelFromIntent(HomeworkTemplateResult.class);
    }

    @Override
    protected void setTopTitleBar() {
        ViewUtil.setGone(titleLayout);
        ViewUtil.setGone(titleLine);
    }

    private void play(String url) {
        if (StringUtils.isNotBlank(url)) {
            Uri uri = Uri.parse(url);
            videoPlayer.setMediaController(new MediaController(this));
            videoPlayer.setVideoURI(uri);
            videoPlayer.requestFocus();
            videoPlayer.start();
        }
    }

    private void getVideoUrlToPlay() {
        // In this branch playback starts before the dialog is shown, and the prepared listener
        // hides the dialog once the video is ready.
        if (currentVideoResult.isFinishedState()) {
            play(currentVideoResult.getResourceUrl());
            showProgressDialogCancelByTimeout(StringUtils.EMPTY);
        } else {
            // The helper is obtained with this activity and GET_VIDEO_SUCC as its success event
            // and given the video id; the error event is set before getVideoUrl runs.
            VideoHelper videoHelper = HelperCenter.get(VideoHelper.class, this, GET_VIDEO_SUCC).setVideoId(currentVideoResult.getId());
            videoHelper.setErrorCallbackEvent(GET_VIDEO_FAILED);
            videoHelper.getVideoUrl();
            showProgressDialogCancelByTimeout(StringUtils.EMPTY);
        }
    }

    private void setVideoPlayListener() {
        videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                hideLoadingDialog();
            }
        });
    }

    @OnEvent(GET_VIDEO_SUCC)
    void getVideoSucc(HomeworkTemplateResult homeworkTemplateResult) {
        // The dialog is hidden as soon as the URL arrives, before buffering, and a blank resource
        // URL leaves the player idle.
        hideLoadingDialog();
        play(homeworkTemplateResult.getResourceUrl());
    }

    @OnEvent(GET_VIDEO_FAILED)
    void getVideoFailed(HelperError helperError) {
        hideLoadingDialog();
        ToastUtil.showErrorToast(getString(R.string.get_video_failed));
        // The Handler uses the calling thread's looper, and the 1500 ms delay lets the error toast
        // show before the activity closes.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }
}
