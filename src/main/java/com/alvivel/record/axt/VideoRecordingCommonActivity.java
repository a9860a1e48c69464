/*
 * Runs a record-along screen: it downloads a background video and shows its first frame, then on
 * the start button downloads the interaction video, counts down five seconds and plays that video
 * while MediaRecorder captures the camera. The interaction player's completion listener ends the
 * recording, releases the camera and switches to review, where the interaction video loops on the
 * background TextureView and the recorded file loops on the camera TextureView. From review the
 * user can record again or publish, which uploads the file as multipart form data and finishes
 * through setFinishResult with a JSON result. The visibility of linearRestAndNextQuestion is the
 * shared flag that the texture listeners, onPause and onRestart test to tell review mode from
 * recording mode. mMediaPlayer is a single instance that each of the three setup methods resets
 * and reconfigures.
 */
package com.alvivel.record.axt;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.centershow.HalloweenConfig;
import com.alvivel.android.centershow.model.H5VideoBean;
import com.alvivel.android.centershow.util.CenterShowFileUtil;
import com.alvivel.android.centershow.util.FileSizeUtils;
import com.alvivel.android.centershow.util.FileUploadUtil;
import com.alvivel.android.centershow.util.ImageSuffixUtils;
import com.alvivel.android.library.activity.BaseViewBindingActivity;
import com.alvivel.android.library.downloader.MultiFileDownloader;
import com.alvivel.android.library.loading.LoadingUtils;
import com.alvivel.android.library.util.MediaUtil;
import com.alvivel.android.library.util.StorageUtil;
import com.alvivel.android.library.util.ToastUtil;
import com.alvivel.android.utils.CameraUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.record.axt.bean.EndBean;
import com.alvivel.record.axt.bean.UploadErrorResponse;
import com.alvivel.record.axt.databinding.ActivityVideoRecordingCommonBinding;
import com.alvivel.record.axt.databinding.RecordCenterShowVideoLayoutBinding;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class VideoRecordingCommonActivity extends BaseViewBindingActivity<ActivityVideoRecordingCommonBinding> {
    private static final String[] PERMISSION_TRYGOTORECORD= { Manifest.permission.CAMERA };
    /**
     * Child indexes of loadingAnimator. LOADING_ANIMATOR_INDEX is shown while a download runs.
     * RETRY_ANIMATOR_INDEX is shown after a download fails, and its retry button leads to
     * onRetryClick.
     */
    private final int LOADING_ANIMATOR_INDEX = 0;
    private final int RETRY_ANIMATOR_INDEX = 1;

    private LoadingUtils loadingUtils;
    /**
     * Shared player on backgroundVideoSurface. setupBackgroundVideoPlayer uses it for the looping
     * background video, setupInteractRecordingVideoPlayer for the one-shot interaction video that
     * ends a recording, and setupInteractLoopingVideoPlayer for the looping review copy. onPause
     * releases it and sets it to null, so every user checks for null first.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Plays recordedVideoPath onto the camera preview texture during review. It is only built
     * after the camera has been released, so the texture is free.
     */
    private MediaPlayer recordedVideoPlayer;
    private Camera mCamera;
    /**
     * Wraps the background TextureView's SurfaceTexture. The listener recreates it each time that
     * texture becomes available, and releases the old one first.
     */
    private Surface backgroundVideoSurface;
    /**
     * Second Surface over cameraPreviewSurfaceTexture, used only by recordedVideoPlayer. It is
     * released and recreated on every setupRecordedVideoPlayer call.
     */
    private Surface recordingSurface;
    /**
     * The download tasks are kept so that onPause can pause them and the next download call can
     * reuse() them instead of creating new tasks.
     */
    private BaseDownloadTask backgroundVideoDownloadTask;
    private BaseDownloadTask interactVideoDownloadTask;
    /**
     * Captured by the camera texture listener. initCamera uses the width and height to pick a
     * preview size, and both setupCameraPreview and setupRecordedVideoPlayer draw into this
     * texture.
     */
    private SurfaceTexture cameraPreviewSurfaceTexture;
    private int cameraPreviewWidth;
    private int cameraPreviewHeight;
    /**
     * Starts as the front camera and is toggled by onSwitchCameraClick. onPause sets it back to
     * front whenever the screen is not in review.
     */
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * Recording phase: 0 before any recording, 1 once startRecord runs (set even if prepare
     * fails), and 2 after the interaction video completes. The back button uses a value below 2 to
     * leave without a confirmation dialog.
     */
    private int recordingStatus = 0;
    /**
     * When true, btnStartRecord stays hidden once the camera preview comes up. onStartRecordClick
     * sets it, and each download-then-restart path clears it before restarting the preview.
     */
    private boolean isReRecord = false;
    /**
     * Base of the upload URL, read from the "host_url" extra. upload() appends a fixed path to it.
     */
    private String hostUrl = null;
    protected ViewAnimator loadingAnimator;
    private Alo7Dialog alo7Dialog;
    private Alo7Dialog alo7CompletedDialog;
    private Alo7Dialog alo7ResetRecordDialog;
    private MediaRecorder mMediaRecorder;

    protected ProgressBar recordingProgressBar;
    protected ViewGroup cameraPreviewContainer;
    protected TextureView textureViewCameraPreview;
    protected LinearLayout linearRestAndNextQuestion;
    protected Button btnNextQuestion;
    protected ViewGroup centerShowVideoLayout;
    protected TextureView textureViewBackgroundVideo;
    protected Button btnStartRecord;
    protected Button btnGotoRecord;
    protected Button btnResetRecord;
    protected ImageView btnSwitchCamera;
    protected TextView countDownText;

    /**
     * Set when the background download completes. onRetryClick uses an empty value to decide that
     * the background download is the one to repeat.
     */
    private String backgroundVideoPath;
    /**
     * Set by startRecord from videoUnit.id. It stays null until a recording has been attempted,
     * and the publish button checks for that.
     */
    private String recordedVideoPath;

    /**
     * 交互视频下载后的本地路径
     */
    private String interactVideoPath;
    private boolean[] isFirst = new boolean[] { true };
    /**
     * Read from the "key_video_unit" extra. Both downloads create their task from its videoUrl,
     * and upload() takes its id, token and exercise fields from it.
     */
    private H5VideoBean videoUnit;

    /**
     * Caches the views from the included layout and wires the click listeners. It then reads the
     * intent extras, starts the background download and registers the two texture listeners. Those
     * listeners drive playback and the camera according to whether the review row is visible.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecordCenterShowVideoLayoutBinding binding = mBinding.recordCenterShowVideoLayout;

        centerShowVideoLayout = binding.getRoot();
        textureViewBackgroundVideo = binding.textureViewBackgroundVideo;
        textureViewCameraPreview = binding.textureViewCameraPreview;
        cameraPreviewContainer = binding.cameraPreviewContainer;
        btnStartRecord = binding.btnStartRecord;
        btnGotoRecord = binding.btnGotoRecord;
        linearRestAndNextQuestion = binding.linearRestAndNextQuestion;
        btnNextQuestion = binding.btnNextQuestion;
        btnResetRecord = binding.btnResetRecord;
        countDownText = binding.textViewCountDown;
        btnSwitchCamera = binding.btnSwitchCamera;
        recordingProgressBar = mBinding.recordingProgress;
        loadingAnimator = mBinding.loadingAnimator;

        alo7CompletedDialog = new Alo7Dialog(this);
        alo7Dialog = new Alo7Dialog(this);
        alo7ResetRecordDialog = new Alo7Dialog(this);

        // The start button goes through onGotoRecordClick to tryGotoRecord. That downloads the
        // interaction video first and then starts the countdown.
        btnStartRecord.setOnClickListener(v -> onGotoRecordClick());
        rootView.setOnClickListener(v -> onRootViewClick());
        mBinding.retryBtn.setOnClickListener(v -> onRetryClick());
        btnSwitchCamera.setOnClickListener(this::onSwitchCameraClick);
        btnNextQuestion.setOnClickListener(this::onPublishClick);
        btnResetRecord.setOnClickListener(this::onRestRecord);
        setNullBackground();
        setAppbarVisibility(View.GONE);

        videoUnit = (H5VideoBean)getIntent().getSerializableExtra("key_video_unit");
        hostUrl = getIntent().getStringExtra("host_url");

        // The download and the background texture race. The download callback starts the player
        // only if the texture is already available, and the texture listener starts it if the
        // texture arrives later, so either order ends in setupBackgroundVideoPlayer.
        downloadBackgroundVideo(videoUnit);

        btnGotoRecord.setBackgroundResource(HalloweenConfig.getGoToRecordBtnBackground());
        btnStartRecord.setBackgroundResource(HalloweenConfig.getStartRecordBtnBackground());

        // Runs on first layout and again whenever the TextureView gets a new texture. In review it
        // rebuilds and starts the looping interaction player; otherwise it prepares the paused
        // background video.
        textureViewBackgroundVideo.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                if (backgroundVideoSurface != null) {
                    backgroundVideoSurface.release();
                }

                backgroundVideoSurface = new Surface(surfaceTexture);
                if (linearRestAndNextQuestion.getVisibility() == View.VISIBLE) {
                    setupInteractLoopingVideoPlayer();
                    if (mMediaPlayer != null) {
                        mMediaPlayer.start();
                    }
                } else {
                    setupBackgroundVideoPlayer();
                }
            }

            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            // Returning true lets the TextureView release the SurfaceTexture itself after this
            // call.
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });

        // Stores the texture and its size for later camera or playback use. In review the recorded
        // video plays into this texture. Otherwise the camera preview opens, and the switch
        // button, plus the start button unless isReRecord, appears only if opening succeeded.
        textureViewCameraPreview.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                cameraPreviewSurfaceTexture = surfaceTexture;
                cameraPreviewWidth = width;
                cameraPreviewHeight = height;
                if (linearRestAndNextQuestion.getVisibility() == View.VISIBLE) {
                    setupRecordedVideoPlayer();
                    if (recordedVideoPlayer != null) {
                        recordedVideoPlayer.start();
                    }
                } else {
                    ///  CameraPreview
                    if (setupCameraPreview(cameraFacing)) {
                        if (isReRecord) {
                            btnStartRecord.setVisibility(View.GONE);
                        } else {
                            btnStartRecord.setVisibility(View.VISIBLE);
                        }
                        btnSwitchCamera.setVisibility(View.VISIBLE);
                    }
                }
            }

            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });

    }

    @Override
    protected ActivityVideoRecordingCommonBinding createViewBinding() {
        return ActivityVideoRecordingCommonBinding.inflate(getLayoutInflater());
    }

    /**
     * Immersive-sticky fullscreen, applied on every onResume. The lint suppression covers the API
     * level these flags require.
     */
    @SuppressLint("NewApi") private void applyFullscreen() {
        this.rootView.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Keeps the layout-stable and layout-fullscreen flags but drops the hide flags, so the system
     * bars show again while paused.
     */
    @SuppressLint("NewApi") private void exitFullscreen() {
        this.rootView.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * onPause released both players and the camera. In review, if both textures still exist, the
     * two looping players are rebuilt and started. Otherwise the interaction video is fetched
     * again, its player is prepared at the start, and the camera preview is restarted with the
     * start button visible.
     */
    protected void onRestart() {
        super.onRestart();
        if (linearRestAndNextQuestion.getVisibility() == View.VISIBLE) {
            if (textureViewBackgroundVideo.isAvailable() && textureViewCameraPreview.isAvailable()) {
                setupInteractLoopingVideoPlayer();
                setupRecordedVideoPlayer();
                if (recordedVideoPlayer != null) {
                    recordedVideoPlayer.start();
                }
                if (mMediaPlayer != null) {
                    mMediaPlayer.start();
                }
            }
        } else {
            downloadInteractVideo(videoUnit, () -> {
                isReRecord = false;
                onInteractVideoDownloaded(() -> restartCameraPreview());
            });

        }
    }

    /**
     * Stops any recording in progress, leaving whatever the recorder wrote, and releases the
     * camera. It pauses active downloads and releases both players. The countdown and progress
     * timers are bound to PAUSE, so they are disposed here as well.
     */
    protected void onPause() {
        super.onPause();
        tryStopMediaRecorder();
        releaseCamera();

        // FileDownloadStatus.isIng is true only for in-progress states, so finished or failed
        // tasks are left alone.
        if (this.backgroundVideoDownloadTask != null && FileDownloadStatus.isIng(this.backgroundVideoDownloadTask.getStatus())) {
            this.backgroundVideoDownloadTask.pause();
        }

        if (this.interactVideoDownloadTask != null && FileDownloadStatus.isIng(this.interactVideoDownloadTask.getStatus())) {
            this.interactVideoDownloadTask.pause();
        }

        if (this.mMediaPlayer != null) {
            // reset() can throw IllegalStateException in some player states. The exception is
            // caught so that release() below still runs.
            try {
                this.mMediaPlayer.reset();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

            this.mMediaPlayer.release();
            this.mMediaPlayer = null;
        }

        if (this.recordedVideoPlayer != null) {
            try {
                this.recordedVideoPlayer.reset();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

            this.recordedVideoPlayer.release();
            this.recordedVideoPlayer = null;
        }

        // Outside review, the screen goes back to the loading state with the front camera, a
        // cleared countdown and hidden buttons. This matches what onRestart expects before it
        // re-downloads.
        if (this.linearRestAndNextQuestion.getVisibility() != View.VISIBLE) {
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
            this.cameraPreviewContainer.setVisibility(View.VISIBLE);
            this.recordingProgressBar.setVisibility(View.GONE);
            this.recordingProgressBar.setProgress(0);
            this.btnStartRecord.setVisibility(View.GONE);
            this.btnGotoRecord.setVisibility(View.GONE);
            this.btnSwitchCamera.setVisibility(View.GONE);
            this.loadingAnimator.setVisibility(View.VISIBLE);
            this.loadingAnimator.setDisplayedChild(this.LOADING_ANIMATOR_INDEX);
            this.countDownText.setText("");
            this.countDownText.setVisibility(View.GONE);
        }
        exitFullscreen();

    }

    protected void onResume() {
        super.onResume();
        applyFullscreen();
    }

    /**
     * The players and camera are already released in onPause. This releases the remaining
     * surfaces, the camera preview texture and the recorder.
     */
    protected void onDestroy() {
        if (this.backgroundVideoSurface != null) {
            this.backgroundVideoSurface.release();
        }

        if (this.recordingSurface != null) {
            this.recordingSurface.release();
        }

        if (this.cameraPreviewSurfaceTexture != null) {
            this.cameraPreviewSurfaceTexture.release();
        }

        if (this.mMediaRecorder != null) {
            this.mMediaRecorder.release();
            this.mMediaRecorder = null;
        }

        super.onDestroy();
    }

    /**
     * Precondition: mCamera is open and previewing; onStartRecordClick checks for this. The
     * supported sizes are read before unlock() because the recorder owns the camera after
     * setCamera. MediaRecorder also needs this order: camera, source, output format, then size,
     * bitrate and encoder, then prepare and start.
     */
    private void startRecord() {
        recordingStatus = 1;
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        // enableShutterSound returns false on devices that cannot mute the shutter; that result is
        // not used.
        mCamera.enableShutterSound(false);

        Camera.Parameters parameters = mCamera.getParameters();
        List<Camera.Size> videoSizes = parameters.getSupportedVideoSizes();
        mCamera.unlock();
        mMediaRecorder.setCamera(mCamera);
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recordedVideoPath = CenterShowFileUtil.getRecordedFilePath(videoUnit.id);
        Log.e("recordedVideoPath:", recordedVideoPath);
        mMediaRecorder.setOutputFile(recordedVideoPath);

        // If getSupportedVideoSizes returns null or empty, or no optimal size is found,
        // setVideoSize is skipped and the bitrate stays 0. The bitrate then falls back to
        // MediaUtil's value for 320x240. The same fallback applies if MediaUtil returns 0 for the
        // chosen size.
        int videoEncodingBitRate = 0;
        if (videoSizes != null && videoSizes.size() > 0) {
            Camera.Size videoSize = CameraUtil.getOptimalSize(videoSizes, 320, 240);
            if (videoSize != null) {
                mMediaRecorder.setVideoSize(videoSize.width, videoSize.height);
                videoEncodingBitRate = MediaUtil.getVideoEncodingBitRate(videoSize.width, videoSize.height);
            }
        }
        if (videoEncodingBitRate == 0) {
            videoEncodingBitRate = MediaUtil.getVideoEncodingBitRate(320, 240);
        }
        mMediaRecorder.setVideoEncodingBitRate(videoEncodingBitRate);
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // The orientation hint comes from the camera index for the current facing, so the saved
        // file plays back upright.
        int rotation = CameraUtil.getMediaRecorderOrientationHint(this, CameraUtil.getCameraIndex(cameraFacing));
        mMediaRecorder.setOrientationHint(rotation);
        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            tryStopMediaRecorder();
            ToastUtil.showErrorToastWithImage(getString(com.alvivel.android.centershow.R.string.open_camera_failed));
            setFinishResult(30000, false, null);
        }
    }

    /**
     * Shows the loading child, validates videoUnit, then clears the cached video directory and
     * checks free storage on an io thread. Back on the main thread it downloads videoUnit.videoUrl
     * into the internal "/centershow" directory. The subscription is bound to DESTROY.
     */
    protected void downloadBackgroundVideo(H5VideoBean videoUnit) {
        loadingAnimator.setVisibility(View.VISIBLE);
        loadingAnimator.setDisplayedChild(LOADING_ANIMATOR_INDEX);
        // A null unit or an empty URL shows an invalid-data toast and finishes before any download
        // starts.
        if (videoUnit == null || TextUtils.isEmpty(videoUnit.videoUrl) || TextUtils
            .isEmpty(videoUnit.videoUrl)) {
            ToastUtil.showErrorToastWithImage(getString(com.alvivel.android.library.R.string.invalid_data));
            finish();
            return;
        }
        Observable.fromCallable(() -> {
            CenterShowFileUtil.clearCachedVideoFileDir();
            return CenterShowFileUtil.hasEnoughStorage();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Observer<Boolean>() {
            public void onSubscribe(Disposable d) {
            }

            public void onNext(Boolean hasEnoughStorage) {
                // Too little storage shows a toast and finishes the screen.
                if (!hasEnoughStorage) {
                    ToastUtil.showErrorToastWithImage(getString(com.alvivel.android.library.R.string.insufficient_storage));
                    finish();
                    return;
                }

                List downloadTasks = new ArrayList();
                // A finished or paused task cannot be started again as is. reuse() resets the
                // existing task so it can run once more.
                if (backgroundVideoDownloadTask == null) {
                    backgroundVideoDownloadTask = FileDownloader.getImpl().create(videoUnit.videoUrl);
                } else {
                    backgroundVideoDownloadTask.reuse();
                }

                downloadTasks.add(backgroundVideoDownloadTask);
                MultiFileDownloader.downloadTaskList(downloadTasks, (status, paths) -> {
                    // The download can finish after the screen started finishing; no views are
                    // touched then.
                    if (isFinishing()) {
                        return;
                    }

                    // Success needs status COMPLETED and exactly one path, because one task was
                    // queued. Any other outcome leaves loadingAnimator visible on the retry child.
                    if (status == MultiFileDownloader.Status.COMPLETED && paths != null && paths.size() == downloadTasks.size()) {
                        loadingAnimator.setVisibility(View.GONE);
                        backgroundVideoPath = paths.get(0);
                        centerShowVideoLayout.setVisibility(View.VISIBLE);
                        if (textureViewBackgroundVideo.isAvailable()) {
                            setupBackgroundVideoPlayer();
                        }
                    } else {
                        loadingAnimator.setDisplayedChild(RETRY_ANIMATOR_INDEX);
                    }

                }, StorageUtil.getInternalFilesDownloadDir(VideoRecordingCommonActivity.this.getApplicationContext(), "/centershow"));
            }

            public void onError(Throwable e) {
            }

            public void onComplete() {
            }
        });
    }

    /**
     * Same storage check and download flow as downloadBackgroundVideo, but for the interaction
     * video. The loading view stays hidden unless the download fails. On success it stores
     * interactVideoPath and then calls callback on the main thread.
     */
    protected void downloadInteractVideo(H5VideoBean videoUnit, OnInteractVideoResultCallback callback) {
        loadingAnimator.setVisibility(View.GONE);
        loadingAnimator.setDisplayedChild(LOADING_ANIMATOR_INDEX);
        if (videoUnit == null || TextUtils.isEmpty(videoUnit.videoUrl) || TextUtils
            .isEmpty(videoUnit.videoUrl)) {
            ToastUtil.showErrorToastWithImage(getString(com.alvivel.android.library.R.string.invalid_data));
            finish();
            return;
        }
        Observable.fromCallable(() -> {
            CenterShowFileUtil.clearCachedVideoFileDir();
            return CenterShowFileUtil.hasEnoughStorage();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Observer<Boolean>() {
            public void onSubscribe(Disposable d) {
            }

            public void onNext(Boolean hasEnoughStorage) {
                if (!hasEnoughStorage) {
                    ToastUtil.showErrorToastWithImage(getString(com.alvivel.android.library.R.string.insufficient_storage));
                    finish();
                    return;
                }

                List downloadTasks = new ArrayList();
                if (interactVideoDownloadTask == null) {
                    interactVideoDownloadTask = FileDownloader.getImpl().create(videoUnit.videoUrl);
                } else {
                    interactVideoDownloadTask.reuse();
                }

                downloadTasks.add(interactVideoDownloadTask);
                MultiFileDownloader.downloadTaskList(downloadTasks, (status, paths) -> {
                    if (isFinishing()) {
                        return;
                    }
                    // The callback runs only after interactVideoPath is set, so the setup methods
                    // it leads to can read the path.
                    if (status == MultiFileDownloader.Status.COMPLETED && paths != null && paths.size() == downloadTasks.size()) {
                        interactVideoPath = paths.get(0);
                        if (callback != null) {
                            callback.onResult();
                        }

                    } else {
                        loadingAnimator.setVisibility(View.VISIBLE);
                        loadingAnimator.setDisplayedChild(RETRY_ANIMATOR_INDEX);
                    }
                }, StorageUtil.getInternalFilesDownloadDir(VideoRecordingCommonActivity.this.getApplicationContext(), "/centershow"));
            }

            public void onError(Throwable e) {
            }

            public void onComplete() {
            }
        });
    }

    /**
     * Prepares mMediaPlayer synchronously with the interaction video and rewinds it to 0. If the
     * seek throws, the player is prepared again. It then shows the camera container and runs
     * callback, which either restarts the preview or does nothing when the preview is already
     * live.
     */
    private void onInteractVideoDownloaded(OnReStartCameraPreviewCallback callback) {
        loadingAnimator.setVisibility(View.GONE);
        centerShowVideoLayout.setVisibility(View.VISIBLE);
        setupInteractRecordingVideoPlayer();
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.seekTo(0);
            } catch (Exception e) {
                e.printStackTrace();
                setupInteractRecordingVideoPlayer();
            }

        }
        cameraPreviewContainer.setVisibility(View.VISIBLE);
        if (callback != null) {
            callback.onResult();
        }
    }

    /**
     * Needs an existing camera texture. If there is none yet, the camera texture listener opens
     * the preview when the texture becomes available. The button visibility follows the same
     * isReRecord rule as in that listener.
     */
    private void restartCameraPreview() {
        if (this.textureViewCameraPreview.isAvailable()) {
            if (setupCameraPreview(cameraFacing)) {
                if (isReRecord) {
                    this.btnStartRecord.setVisibility(View.GONE);
                } else {
                    this.btnStartRecord.setVisibility(View.VISIBLE);
                }
                this.btnSwitchCamera.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Prepares the looping background video asynchronously. When it is ready, start() followed at
     * once by pause() leaves the first frame drawn on the surface. After a failure the player is
     * released and set to null.
     */
    private void setupBackgroundVideoPlayer() {
        try {
            if (this.mMediaPlayer != null) {
                this.mMediaPlayer.reset();
            } else {
                this.mMediaPlayer = new MediaPlayer();
            }

            this.mMediaPlayer.setDataSource(backgroundVideoPath);
            this.mMediaPlayer.setSurface(backgroundVideoSurface);
            this.mMediaPlayer.setLooping(true);
            this.mMediaPlayer.setOnCompletionListener(null);
            this.mMediaPlayer.setOnPreparedListener(mediaPlayer -> {
                if (!isFinishing()) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.seekTo(0);
                        this.mMediaPlayer.start();
                        this.mMediaPlayer.pause();
                        // Hides btnGotoRecord 300 ms later on the main looper.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            btnGotoRecord.setVisibility(View.GONE);
                        }, 300);
                    }
                }
            });
            // The stream type has to be set before prepareAsync for it to take effect.
            this.mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mMediaPlayer.prepareAsync();

        } catch (Exception e) {
            e.printStackTrace();
            this.mMediaPlayer.release();
            this.mMediaPlayer = null;
        }
    }

    /**
     * Precondition: the camera has been released and cameraPreviewSurfaceTexture is set. The
     * recorded file is then drawn into the same texture the preview used. Preparation is
     * synchronous and callers call start() themselves; exceptions are only logged.
     */
    private void setupRecordedVideoPlayer() {
        if (recordedVideoPlayer == null) {
            this.recordedVideoPlayer = new MediaPlayer();
        } else {
            this.recordedVideoPlayer.reset();
        }

        if (this.recordingSurface != null) {
            this.recordingSurface.release();
        }

        this.recordingSurface = new Surface(this.cameraPreviewSurfaceTexture);
        this.recordedVideoPlayer.setOnCompletionListener(null);
        this.recordedVideoPlayer.setOnPreparedListener(null);

        try {
            this.recordedVideoPlayer.setDataSource(this.recordedVideoPath);
            this.recordedVideoPlayer.setSurface(this.recordingSurface);
            this.recordedVideoPlayer.setLooping(true);
            this.recordedVideoPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.recordedVideoPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Prepares the one-shot interaction video whose end marks the end of recording. looping is
     * false, so the completion listener fires once per playback.
     */
    private void setupInteractRecordingVideoPlayer() {
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.reset();
        } else {
            this.mMediaPlayer = new MediaPlayer();
        }

        this.mMediaPlayer.setOnCompletionListener(mediaPlayer -> {
            if (!isFinishing()) {
                if (this.mMediaPlayer != null) {
                    Log.e("VideoRecordingCommonActivity","录制完毕");
                    // The order matters here. The recorder is stopped so the file is complete, and
                    // the camera is released so the texture is free. Only then do both review
                    // players get built and started.
                    recordingStatus = 2;

                    tryStopMediaRecorder();
                    releaseCamera();
                    setupRecordedVideoPlayer();
                    setupInteractLoopingVideoPlayer();
                    mMediaPlayer.start();
                    recordedVideoPlayer.start();
                    // Showing the review row switches the texture listeners, onPause and onRestart
                    // into review behaviour.
                    runOnUiThread(() -> {
                        linearRestAndNextQuestion.setVisibility(View.VISIBLE);
                    });
                }
            }
        });
        this.mMediaPlayer.setOnPreparedListener(null);

        try {
            this.mMediaPlayer.setDataSource(this.interactVideoPath);
            this.mMediaPlayer.setSurface(this.backgroundVideoSurface);
            this.mMediaPlayer.setLooping(false);
            this.mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mMediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            this.mMediaPlayer.release();
            this.mMediaPlayer = null;
        }

    }

    /**
     * Review copy of the interaction video: it loops and has no listeners, so its completion no
     * longer triggers the end-of-recording steps.
     */
    private void setupInteractLoopingVideoPlayer() {
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.reset();
        } else {
            this.mMediaPlayer = new MediaPlayer();
        }

        this.mMediaPlayer.setOnCompletionListener(null);
        this.mMediaPlayer.setOnPreparedListener(null);

        try {
            this.mMediaPlayer.setDataSource(this.interactVideoPath);
            this.mMediaPlayer.setSurface(this.backgroundVideoSurface);
            this.mMediaPlayer.setLooping(true);
            this.mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mMediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            this.mMediaPlayer.release();
            this.mMediaPlayer = null;
        }

    }

    /**
     * stop() throws if the recorder never started or captured no data; the exception is swallowed
     * and reset still runs. The recorder object is kept and reused by startRecord.
     */
    protected void tryStopMediaRecorder() {
        if (this.mMediaRecorder != null) {
            try {
                this.mMediaRecorder.stop();
            } catch (Exception e) {
            }
            this.mMediaRecorder.reset();
        }

    }

    /**
     * Returns false if no camera has this facing, if open returns null, or if anything throws, for
     * example when the camera is busy. Any camera that is already open is released first, which
     * lets camera switching reuse this method.
     */
    private boolean initCamera(int cameraFacing) {
        try {
            int cameraIndex = CameraUtil.getCameraIndex(cameraFacing);
            if (cameraIndex < 0) {
                return false;
            }
            if (mCamera != null) {
                releaseCamera();
            }

            mCamera = Camera.open(cameraIndex);
            if (mCamera == null) {
                return false;
            }

            Camera.Parameters parameters = mCamera.getParameters();
            List<Camera.Size> previewSizeList = parameters.getSupportedPreviewSizes();
            // Picks the supported preview size that CameraUtil judges closest to the texture size.
            // If it finds none, the camera's default preview size stays in place.
            Camera.Size previewSize = CameraUtil.getOptimalSize(previewSizeList, cameraPreviewWidth, cameraPreviewHeight);
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            // The recording hint tells the camera this preview will feed a video recording.
            parameters.setRecordingHint(true);

            mCamera.setParameters(parameters);
            CameraUtil.calibrateCameraDisplayOrientation(this, cameraIndex, mCamera);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns true only when the camera opened and the preview started on
     * cameraPreviewSurfaceTexture. The texture listener must already have stored that texture.
     */
    private boolean setupCameraPreview(int cameraFacing) {
        if (initCamera(cameraFacing)) {
            try {
                mCamera.setPreviewTexture(cameraPreviewSurfaceTexture);
                mCamera.startPreview();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Needs an open mCamera.
     */
    private void stopPreviewCamera() {
        mCamera.stopPreview();
    }

    /**
     * Reattaches the stored texture and restarts the preview; failures are only logged.
     */
    private void startPreviewCamera() {
        try {
            mCamera.setPreviewTexture(cameraPreviewSurfaceTexture);
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setting mCamera to null lets initCamera and the countdown's mCamera check see that no camera
     * is open. Repeated calls do nothing.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Each tap toggles the back layout and sets its listener again. Before recording completes,
     * back finishes at once with 30000 and status false. After completion a confirmation dialog
     * comes first, because leaving discards the recording.
     */
    protected void onRootViewClick() {

        mBinding.backLayout.setVisibility((mBinding.backLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE));
        mBinding.backLayout.setOnClickListener(v -> {
                if (recordingStatus < 2) {
                    setFinishResult(30000, false,null);
                } else {
                    showRecordingCompletedBackDialog();
                }
        });
    }

    /**
     * Hides the start and switch buttons and runs a five-second countdown. When the countdown
     * completes, the screen is not finishing and a camera is open, it starts the interaction video
     * and the recorder together. A progress timer runs alongside. Both timers are bound to PAUSE,
     * so onPause cancels a pending start.
     */
    protected void onStartRecordClick(View view) {
        isReRecord = true;
        ViewUtil.preventViewMultipleClick(view, 1000);
        this.btnStartRecord.setVisibility(View.GONE);
        this.btnSwitchCamera.setVisibility(View.GONE);
        this.countDownText.setVisibility(View.VISIBLE);
        Observable.intervalRange(0L, 6L, 0L, 1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.bindUntilEvent(ActivityEvent.PAUSE)).subscribe(new Observer<Long>() {
            public void onSubscribe(Disposable d) {
            }

            public void onNext(Long aLong) {
                // intervalRange(0, 6, 0, 1s) emits 0 at once and then 1 to 5 one second apart, so
                // the text reads 5, 4, 3, 2, 1, 0 and completes on the last value.
                countDownText.setText(String.valueOf(5L - aLong));
            }

            public void onError(Throwable e) {
                e.printStackTrace();
            }

            public void onComplete() {
                if (!isFinishing() && mCamera != null) {
                    countDownText.setVisibility(View.GONE);

                    if (!isFinishing()) {
                        if (mMediaPlayer != null) {
                            recordingProgressBar.setVisibility(View.VISIBLE);
                            // Duration is in milliseconds and is truncated to whole seconds. For
                            // example, 20500 ms gives 20 ticks, emitted as 0 to 19. Under one
                            // second gives 0, and the timer completes at once.
                            int totalDurationInSecond = mMediaPlayer.getDuration() / 1000;
                            Observable.intervalRange(0L, totalDurationInSecond, 0L, 1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.PAUSE)).subscribe(new Observer<Long>() {
                                public void onSubscribe(Disposable d) {
                                }

                                public void onNext(Long aLong) {
                                    // With 20 seconds, tick n gives n/20*100, so 0, 5, 10 up to
                                    // 95. The timer only moves the bar; the real end of recording
                                    // is the interaction video's completion.
                                    int progress = (int)(aLong * 1.0F / (float)totalDurationInSecond * 100.0F);
                                    if (progress > recordingProgressBar.getMax()) {
                                        progress = recordingProgressBar.getMax();
                                    }

                                    recordingProgressBar.setProgress(progress);
                                }

                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                }

                                public void onComplete() {
                                    recordingProgressBar.setVisibility(View.GONE);
                                }
                            });
                            // Playback and recording start back to back, so the recording lines up
                            // with the interaction video from its first frame.
                            mMediaPlayer.start();
                            startRecord();
                        }
                    }
                }

            }
        });
    }

    /**
     * Used when the preview is already live. It clears the current player and hides the center
     * layout. After the interaction download it prepares the player without restarting the camera,
     * then starts the countdown.
     */
    private void tryGotoRecord() {
        initPreviewViews();
        downloadInteractVideo(videoUnit,new OnInteractVideoResultCallback(){

            @Override
            public void onResult() {
                onInteractVideoDownloaded(() -> {});
                onStartRecordClick(btnStartRecord);
            }
        });
    }

    private void initPreviewViews() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
        centerShowVideoLayout.setVisibility(View.GONE);
        btnGotoRecord.setVisibility(View.GONE);
    }

    /**
     * A missing background path repeats the background download. Otherwise the interaction video
     * is downloaded again, its player prepared and the camera preview restarted.
     */
    protected void onRetryClick() {
        if (TextUtils.isEmpty(this.backgroundVideoPath)) {
            downloadBackgroundVideo(videoUnit);
        } else if (TextUtils.isEmpty(this.interactVideoPath)) {
            downloadInteractVideo(videoUnit, new OnInteractVideoResultCallback() {
                @Override
                public void onResult() {
                    isReRecord = false;
                    onInteractVideoDownloaded(() -> restartCameraPreview());
                }
            });
        } else {
            downloadInteractVideo(videoUnit, new OnInteractVideoResultCallback() {
                @Override
                public void onResult() {
                    isReRecord = false;
                    onInteractVideoDownloaded(() -> restartCameraPreview());
                }
            });
        }

    }

    protected void onGotoRecordClick() {
        tryGotoRecord();
    }

    /**
     * Empty in this class. The permission dialog's confirm button calls it, so a subclass can act
     * there.
     */
    protected void baseOnGotoRecordClick(){}

    /**
     * Hides the review row and releases the recorded player. It then downloads the interaction
     * video again and prepares a fresh recording round with the preview restarted. mMediaPlayer
     * keeps looping until the new preparation resets it.
     */
    private void onReRecording() {
        this.linearRestAndNextQuestion.setVisibility(View.GONE);
        releaseMediaPlayer(this.recordedVideoPlayer);
        this.recordedVideoPlayer = null;
        this.downloadInteractVideo(videoUnit, () -> {
            this.isReRecord = false;
            onInteractVideoDownloaded(() -> restartCameraPreview());
        });
    }

    /**
     * The left button confirms and starts the re-record; the right button only closes the dialog.
     */
    private void showResetRecordDialog() {
        alo7ResetRecordDialog.withTitle("重新录制")
            .withContent("重新录制会清空已录制的视频哦～")
            .withLeft("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onReRecording();
                    alo7ResetRecordDialog.dismiss();
                }
            })
            .withRight("取消", (dialog, which) -> alo7ResetRecordDialog.dismiss()).show();
    }

    /**
     * Confirming leaves with 30000 and status false, which throws away the recording.
     */
    private void showRecordingCompletedBackDialog() {
        alo7CompletedDialog.withTitle("温馨提示")
            .withContent("返回会清空已录制的视频哦～")
            .withLeft("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setFinishResult(30000, false,null);
                }
            })
            .withRight("取消", (dialog, which) -> alo7CompletedDialog.dismiss()).show();
    }

    private void showPermissionDialog() {
        alo7Dialog.withTitle(getString(com.alvivel.android.centershow.R.string.show_requests_permission))
            .withContent(getString(com.alvivel.android.centershow.R.string.camera_for_show))
            .withNeutral(getString(com.alvivel.android.centershow.R.string.permission_confirm), (dialog, which) -> {
                baseOnGotoRecordClick();
                alo7Dialog.dismiss();
            })
            .show();
    }

    //切换前后摄像头
    protected void onSwitchCameraClick(View view) {
        ViewUtil.preventViewMultipleClick(view, 1000);
        // Flips between the front and back cameras. setupCameraPreview reopens the camera, and
        // initCamera releases the old one first.
        cameraFacing =
            (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        if (!setupCameraPreview(cameraFacing)) {
            ToastUtil.showErrorToastWithImage(getString(com.alvivel.android.centershow.R.string.open_camera_failed));
        }

    }

    //重新录制
    protected void onRestRecord(View view) {
        showResetRecordDialog();
    }

    //录制完成
    protected void onPublishClick(View view) {
        ViewUtil.preventViewMultipleClick(view, 1000);
        // recordedVideoPath is only set once startRecord has run, so this does nothing before a
        // recording.
        if (recordedVideoPath != null) {
            onPublishClick(recordedVideoPath);
        }
    }

    /**
     * Shows a cancelable loading dialog, then uploads the file together with the identifiers and
     * text held by videoUnit.
     */
    private void onPublishClick(String videoPath) {
        showLoadingDialog("上传中...", true);
        upload(videoUnit.accessToken, videoUnit.id,videoUnit.exerciseId, videoUnit.completeTime, videoUnit.text,videoPath);

    }

    /**
     * Posts the file as "file" to hostUrl plus a fixed path containing id. The form fields are
     * exerciseId, exerciseBusiness, completeTime, file_ext (taken from the path's suffix) and
     * text, and accessToken is passed to FileUploadUtil.
     */
    private void upload(String accessToken, String id,String exerciseId,String completeTime, String text, String videoPath) {

        String ApiUrl = hostUrl + "/api/v1/stage_assessment_result/" + id + "/commit_dsr_exercise";
        Map<String, String> params = new HashMap<String, String>();
        params.put("exerciseId",exerciseId);
        params.put("exerciseBusiness",videoUnit.exerciseBusiness);
        params.put("completeTime",completeTime);

        Map<String, File> files = new HashMap<String, File>();
        File file = new File(videoPath);
        FileSizeUtils.getFormattedFileSize(videoPath);

        files.put("file", file);
        String imageSuffix = ImageSuffixUtils.getImageSuffix(videoPath);
        params.put("file_ext", imageSuffix);
        params.put("text", text);
        // Both callbacks move to the UI thread before they touch the toast, the dialog or the
        // result.
        FileUploadUtil.uploadFile(ApiUrl, files, params, accessToken, new FileUploadUtil.UploadCallback() {
            @Override
            public void onSuccess(String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("上传成功");
                        hideLoadingDialog();
                        // Success finishes with result code 20000, status true and no error code.
                        setFinishResult(20000,true,null);

                    }
                });
                System.out.println("上传成功，响应：" + response);
            }

            @Override
            public void onFailure(String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("上传失败");
                        // On failure the first error code in the response body becomes the
                        // result's code, and the screen finishes with 30000 and status false.
                        parseErrorResponseBody(error, new OnParseErrorResponseBodyCallback() {
                            @Override
                            public void onResult(String errorCode) {
                                hideLoadingDialog();
                                setFinishResult(30000, false,errorCode);
                            }
                        });
                    }
                });
                System.out.println("上传失败：" + error);
            }
        });
    }


    /**
     * EndBean is serialized with Gson into the "paramObj" extra, and then the screen finishes. In
     * this class 20000 means a successful upload and 30000 covers every other exit.
     */
    private void setFinishResult(int resultCode, boolean status, String code) {
        EndBean endBean = new EndBean();
        endBean.setStatus(status);
        endBean.setCode(code);

        Intent intent = new Intent();
        intent.putExtra("paramObj", new Gson().toJson(endBean));
        setResult(resultCode,intent);

        finish();
    }

    /**
     * 解析服务器返回的错误响应体，提取错误码
     *
     * @param errorBody   错误响应的字符串内容
     * @param callback    错误码回调（解析成功返回errorCode，失败返回null）
     */
    private void parseErrorResponseBody(String errorBody, OnParseErrorResponseBodyCallback callback) {
        // With an empty body or no errors in the response, the callback gets null.
        if (TextUtils.isEmpty(errorBody)) {
            if (callback != null) {
                callback.onResult(null);
            }
            return; // 空响应体直接返回
        }
        try {
            // 1. 用Gson解析字符串为实体类
            Gson gson = new Gson();
            UploadErrorResponse errorResponse = gson.fromJson(errorBody, UploadErrorResponse.class);

            // 2. 校验解析结果，提取错误码
            if (errorResponse != null && errorResponse.getErrors() != null && !errorResponse.getErrors()
                .isEmpty()) {
                // Only the first entry is read. With two errors in the list, the caller gets the
                // first one's code.
                String errorCode = errorResponse.getErrors().get(0).getCode();
                if (callback != null) {
                    callback.onResult(errorCode);
                }
            } else if (callback != null) {
                callback.onResult(null);
            }
        } catch (Exception e) {
            // 解析失败时打印日志，回调返回null
            Log.e("错误码解析失败：", "Parse error body failed: ", e);
            if (callback != null) {
                callback.onResult(null);
            }
        }
    }

    public interface OnParseErrorResponseBodyCallback {
        void onResult(String errorCode);
    }

    /**
     * Called on the main thread after a successful interaction download, once interactVideoPath is
     * set.
     */
    public interface OnInteractVideoResultCallback {
        void onResult();
    }

    /**
     * Called by onInteractVideoDownloaded after the interaction player is prepared and the camera
     * container is visible.
     */
    public interface OnReStartCameraPreviewCallback {
        void onResult();
    }

    /**
     * LoadingUtils is created on first use. hideLoadingDialog does nothing if no dialog was ever
     * shown.
     */
    void showLoadingDialog(String msg, boolean cancelable) {
        if (loadingUtils == null) {
            loadingUtils = new LoadingUtils();
        }
        this.loadingUtils.showLoading(this, msg, cancelable);
    }

    public void hideLoadingDialog() {
        if (loadingUtils != null) {
            this.loadingUtils.dismiss();
        }
    }

    /**
     * Stops the player if it is playing, resets it, clears its listeners and releases it. The
     * caller still holds its reference and must set it to null itself, as onReRecording does.
     */
    private static void releaseMediaPlayer(MediaPlayer mp) {
        if (mp == null) {
            return;
        }
        try {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.reset();
            mp.setOnPreparedListener(null);
            mp.setOnCompletionListener(null);
            mp.setOnErrorListener(null);
            mp.setOnInfoListener(null);
            mp.setOnSeekCompleteListener(null);
            mp.release();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void increasePlayCount(String resultId) {

    }

}
