/*
 * Plays one video, given by the sourceUrl extra, in a full-screen player and can let the user save
 * it through the system DownloadManager. onCreate reads the extras and binds the views. It then
 * either closes with an error toast when the URL is empty, or sets up and starts playback. onPause
 * pauses the player, onRestart starts it again, and onDestroy releases the player and any download
 * receiver. The receiver is created on the first save and reused by later saves.
 */
package com.alvivel.android.commonlib.activity;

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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.commonlib.R;
import com.alvivel.android.library.activity.BaseCompatActivity;
import com.alvivel.android.library.media.Alo7MediaPlayer;
import com.alvivel.android.library.util.FileUtil;
import com.alvivel.android.library.util.MediaUtil;
import com.alvivel.android.library.util.ToastUtil;
import com.alvivel.android.media.AbsMediaPlayer;

import org.apache.commons.lang3.StringUtils;

public class VideoPlayActivity extends BaseCompatActivity implements AbsMediaPlayer.MediaPreparedListener, AbsMediaPlayer.MediaCompletedListener {

    /**
     * Filled by ARouter inject; videoUrl reads the same extra straight from the intent in
     * parseIntent.
     */
    @Autowired(name = "sourceUrl")
    String sourceUrl;

    private Alo7MediaPlayer mMediaPlayer;
    private RelativeLayout videoSaveGroup;
    private TextView videoSave;
    private String videoUrl;
    /**
     * Set from the support_download extra, default false; together with an http-style URL it
     * decides whether the save button shows.
     */
    private boolean supportDownload;
    /**
     * Null until the first save; registerDownloadReceiver uses it as a once-only guard, and
     * onDestroy unregisters it if set.
     */
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);

        setNullBackground();
        hideToolbar();
        hideTitleDivider();
        setContentView(R.layout.activity_video_play);

        parseIntent();
        // initView runs before the empty check, so views are bound even when the activity finishes
        // at once; isLegalDownloadUrl returns false for an empty URL.
        initView();
        if (StringUtils.isEmpty(videoUrl)) {
            ToastUtil.showErrorToastWithImage(getString(com.alvivel.android.library.R.string.video_url_error));
            finish();
        } else {
            // The thumbnail is drawn into the player's poster view before playback starts.
            MediaUtil.createVideoThumbnail(videoUrl, mMediaPlayer.posterImageView);
            mMediaPlayer.setMediaPreparedListener(this);
            mMediaPlayer.setMediaCompletedListener(this);
            mMediaPlayer.disableFullscreen();
            mMediaPlayer.setUp(videoUrl, "");
            mMediaPlayer.setSeekable(true);
            mMediaPlayer.showBackButton();
            mMediaPlayer.startVideo();
        }
    }

    private void parseIntent() {
        videoUrl = getIntent().getStringExtra("sourceUrl");
        supportDownload = getIntent().getBooleanExtra("support_download", false);
    }

    private void initView() {
        mMediaPlayer = findViewById(R.id.video_play_media);
        videoSaveGroup = findViewById(R.id.video_save_group);
        videoSave = findViewById(R.id.video_save);

        videoSaveGroup.setVisibility(supportDownload && isLegalDownloadUrl(videoUrl) ? View.VISIBLE : View.GONE);

        videoSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDownload(videoUrl);
            }
        });
    }

    private boolean isLegalDownloadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Also matches https, since only the prefix is checked.
        return url.toLowerCase().startsWith("http");
    }

    private void handleDownload(String videoUrl) {
        downloadVideo(videoUrl);
    }

    private void downloadVideo(String videoUrl) {
        ToastUtil.showHintToastNoImage(getString(com.alvivel.android.library.R.string.downloading));

        // Registered before enqueue so that the completion broadcast of this download can be
        // caught.
        registerDownloadReceiver();

        Uri uri = Uri.parse(videoUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // The file goes to the public Movies folder under a name FileUtil takes from the URL.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MOVIES, FileUtil.getFileNameFromUrl(videoUrl));
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // Without the service the request is dropped silently, though the downloading toast has
        // already been shown.
        if (downloadManager != null) {
            downloadManager.enqueue(request);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exception from pause is only printed, so it does not escape onPause.
        try {
            mMediaPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        // Resumes playback when the activity returns from being stopped, pairing with the pause in
        // onPause.
        mMediaPlayer.startVideo();
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.destroy();
        }
        // Unregistered only when a save created the receiver.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    /**
     * Both listener callbacks are empty; the activity registers itself in onCreate but does
     * nothing on these events.
     */
    @Override
    public void onMediaCompleted(AbsMediaPlayer mp) {

    }

    @Override
    public void onMediaPrepared(AbsMediaPlayer mp) {

    }

    private void registerDownloadReceiver() {
        // Keeps a single receiver across repeated saves, so each completion broadcast raises one
        // toast, not one per registration.
        if (broadcastReceiver != null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 检查下载状态是否完成
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equalsIgnoreCase(intent.getAction())) {
                    // Runs for any DownloadManager completion broadcast the receiver gets, since
                    // the filter checks the action alone.
                    ToastUtil.showSuccessToastWithImage(getString(com.alvivel.android.library.R.string.saved_picture_success));
                }
            }
        };
        ContextCompat.registerReceiver(this, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED);
    }
}
