/*
 * Full-screen player for a single video URL, with optional saving to the device. The start
 * overloads pack the URL, a download flag and an auto-play flag into the intent; onCreate reads
 * them, finishes at once for an empty URL and otherwise sets up the player with a generated
 * thumbnail. The save button starts a DownloadManager request and registers one completion
 * receiver per activity, which shows a single success toast. onDestroy releases the player and
 * that receiver.
 */
package com.alvivel.axt.mediacontent.video;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.android.media.AbsMediaPlayer;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.media.AxtMediaPlayer;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.FileUtil;
import com.alvivel.axt.utils.MediaUtil;
import com.alvivel.axt.utils.ToastUtil;

public class VideoPlayActivity extends MainFrameActivity implements AbsMediaPlayer.MediaPreparedListener, AbsMediaPlayer.MediaCompletedListener {
    private static final String KEY_VIDEO_URL = "key_video_url";

    private static final String KEY_VIDEO_SUPPORT_DOWNLOAD = "key_support_download";

    private static final String KEY_VIDEO_AUTO_PLAY = "key_auto_play";

    private AxtMediaPlayer mMediaPlayer;

    private String url;

    private boolean supportDownload;

    private boolean isAutoPlay;


    private RelativeLayout videoSaveGroup;
    private TextView videoSave;

    private BroadcastReceiver broadcastReceiver;

    /**
     * The overloads default supportDownload to false and isAutoPlay to true, so start(activity,
     * url) is the same as start(jumper, url, false, true).
     */
    public static void start(Activity context, String url) {
        start(ActivityJumper.of(context), url);
    }

    public static void start(ActivityJumper jumper, String url) {
        start(jumper, url, false);
    }

    public static void start(ActivityJumper jumper, String url, boolean supportDownload) {
        start(jumper, url, supportDownload, true);
    }

    public static void start(ActivityJumper jumper, String url, boolean supportDownload, boolean isAutoPlay) {
        jumper
                .to(VideoPlayActivity.class)
                .add(KEY_VIDEO_URL, url)
                .add(KEY_VIDEO_SUPPORT_DOWNLOAD, supportDownload)
                .add(KEY_VIDEO_AUTO_PLAY, isAutoPlay)
                .jump();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_video);
        DisplayForAPI35Util.setActivityBottomMargin(VideoPlayActivity.this, R.id.ll_full_screen_video);
        // Hides the title bar and its divider; the player's own back button is shown later in
        // onCreate.
        ViewUtil.setGone(titleLayout);
        ViewUtil.setGone(titleLine);
        parseIntent();
        // initView runs before the empty URL check. It copes with an empty URL because
        // isLegalDownloadUrl returns false for it, which hides the save button.
        initView();

        // With no URL there is nothing to play, so the activity closes. onDestroy still runs and
        // releases the player that initView already found.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        MediaUtil.createVideoThumbnail(url, mMediaPlayer.posterImageView);
        mMediaPlayer.setMediaPreparedListener(this);
        mMediaPlayer.setMediaCompletedListener(this);
        mMediaPlayer.disableFullscreen();
        mMediaPlayer.setUp(url, "");
        mMediaPlayer.setSeekable(true);
        mMediaPlayer.showBackButton();
        if (isAutoPlay) {
            mMediaPlayer.startVideo();
        }
    }

    private void initView() {
        mMediaPlayer = findViewById(R.id.video_view);
        videoSaveGroup = findViewById(R.id.video_save_group);
        videoSave = findViewById(R.id.video_save);

        videoSaveGroup.setVisibility(supportDownload && isLegalDownloadUrl(url) ? View.VISIBLE : View.GONE);
        videoSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDownload(url);
            }
        });
    }

    private void handleDownload(String downloadUrl) {
        downloadVideo(downloadUrl);
    }

    /**
     * Registers the completion receiver before enqueuing, so the broadcast for this download is
     * not missed. The file goes to the public Movies directory under the name FileUtil derives
     * from the URL, and the system notification stays visible after completion. If the download
     * service is unavailable, nothing is enqueued.
     */
    private void downloadVideo(String downloadUrl) {
        ToastUtil.showToast(getString(R.string.downloading));
        registerDownloadReceiver();
        Uri uri = Uri.parse(downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MOVIES, FileUtil.getFileNameFromUrl(downloadUrl));
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager != null) {
            downloadManager.enqueue(request);
        }
    }

    private boolean isLegalDownloadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // Any scheme that begins with "http" matches, which covers both http and https.
        return url.toLowerCase().startsWith("http");
    }

    private void parseIntent() {
        url = getIntent().getStringExtra(KEY_VIDEO_URL);
        supportDownload = getIntent().getBooleanExtra(KEY_VIDEO_SUPPORT_DOWNLOAD, false);
        // These defaults match the start overloads: no download, and auto-play on.
        isAutoPlay = getIntent().getBooleanExtra(KEY_VIDEO_AUTO_PLAY, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            mMediaPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        // Calls startVideo when the activity returns from the stopped state, after onPause has
        // paused the player.
        if (mMediaPlayer != null) {
            mMediaPlayer.startVideo();
        }
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.destroy();
        }
        // The receiver exists only after the first download request, so it is unregistered only in
        // that case.
        if (null != broadcastReceiver) {
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onMediaPrepared(AbsMediaPlayer player) {

    }

    @Override
    public void onMediaCompleted(AbsMediaPlayer player) {

    }

    private void registerDownloadReceiver() {
        // Keeps a single receiver per activity, so repeated taps on save do not register it again.
        if (null != broadcastReceiver) {
            return;
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        broadcastReceiver = new BroadcastReceiver() {

            // This flag lives as long as the receiver, so the success toast appears at most once
            // per activity even when several downloads complete.
            private boolean toastShown = false;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equalsIgnoreCase(intent.getAction())) {
                    if (!toastShown) {
                        ToastUtil.showSuccessToast(getString(R.string.saved_picture_success));
                        toastShown = true;
                    }
                }
            }
        };
        ContextCompat.registerReceiver(this, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED);
    }
}
