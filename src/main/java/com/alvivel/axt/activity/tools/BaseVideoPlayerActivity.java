/*
 * Plays one video full screen from a URL given in the launching intent, with the title bar hidden
 * and a standard media controller. The url field must already hold the URL from handleBundleData
 * when play(url) runs at the end of onCreate. A prepared listener dismisses the loading dialog
 * once playback is ready. On pause the current position is saved to shared preferences under
 * KEY_VIDEO_TIME, and on restart playback resumes and seeks back to that stored position.
 */
package com.alvivel.axt.activity.tools;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.utils.AxtSharePreferenceUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;

import org.apache.commons.lang3.StringUtils;

public class BaseVideoPlayerActivity extends MainFrameActivity {

    public static final String KEY_VIDEO_URL = "KEY_VIDEO_URL";

    public static final String KEY_VIDEO_TIME = "KEY_VIDEO_TIME";

    VideoView videoPlayer;

    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flags come before super.onCreate and setContentView,
        // because Android requires requestWindowFeature to be called before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.rl_video_player);

        videoPlayer = (VideoView) findViewById(R.id.video_player);
        setVideoPlayListener();

        // A null or blank url skips playback, so the view stays empty.
        play(url);
    }

    @Override
    protected void setTopTitleBar() {
        ViewUtil.setGone(titleLayout);
        ViewUtil.setGone(titleLine);
    }

    @Override
    protected void handleBundleData() {
        super.handleBundleData();
        // The intent must carry extras because getExtras() is used without a check; a missing key
        // only leaves url null, which play ignores.
        url = getIntent().getExtras().getString(KEY_VIDEO_URL);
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

    private void setVideoPlayListener() {
        videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                hideLoadingDialog();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Playback is started before seekTo, so it resumes and then jumps to the position that
        // onPause saved.
        videoPlayer.start();
        videoPlayer.seekTo(AxtSharePreferenceUtil.getIntValueByKey(KEY_VIDEO_TIME));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is read before pausing, and the same key is used for every video.
        AxtSharePreferenceUtil.storeKeyValue(KEY_VIDEO_TIME, videoPlayer.getCurrentPosition());
        videoPlayer.pause();
    }
}
