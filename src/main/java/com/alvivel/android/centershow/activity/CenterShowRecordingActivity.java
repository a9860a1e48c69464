/*
 * Runs a record-along exercise: it downloads a background video and shows its first frame paused,
 * then, once camera permission is granted, downloads the interact video, counts down, and plays
 * that video while MediaRecorder captures the camera. When the interact video completes, recording
 * stops and two loops start: the interact video on the background TextureView and the recorded
 * file on the camera-preview TextureView. The user can then reset or upload the result. One
 * MediaPlayer is reused across the background, recording and looping modes. The visibility of
 * linearRestAndNextQuestion is the flag that tells the surface callbacks, onRestart and onPause
 * whether recording has finished. Players and the camera attach only once their TextureView
 * reports an available SurfaceTexture.
 */
package com.alvivel.android.centershow.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Size;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.TextureView.SurfaceTextureListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.centershow.HalloweenConfig;
import com.alvivel.android.centershow.R;
import com.alvivel.android.centershow.databinding.ActivityCenterShowRecordingBinding;
import com.alvivel.android.centershow.databinding.CenterShowVideoLayoutBinding;
import com.alvivel.android.centershow.logcollection.CenterShowLogCollector;
import com.alvivel.android.centershow.model.H5VideoBean;
import com.alvivel.android.centershow.util.CenterShowFileUtil;
import com.alvivel.android.centershow.util.FileSizeUtils;
import com.alvivel.android.centershow.util.FileUploadUtil;
import com.alvivel.android.centershow.util.ImageSuffixUtils;
import com.alvivel.android.library.activity.BaseViewBindingActivity;
import com.alvivel.android.library.downloader.MultiFileDownloader;
import com.alvivel.android.library.loading.LoadingUtils;
import com.alvivel.android.library.util.MediaUtil;
import com.alvivel.android.library.util.SettingUtil;
import com.alvivel.android.library.util.StorageUtil;
import com.alvivel.android.library.util.ToastUtil;
import com.alvivel.android.utils.CameraUtil;
import com.alvivel.android.utils.Utils;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

/**
 * The PermissionsDispatcher annotation generates CenterShowRecordingActivityPermissionsDispatcher.
 * That class is used to route permission results and to call tryGotoRecord only after CAMERA is
 * granted.
 */
@RuntimePermissions
public class CenterShowRecordingActivity extends BaseViewBindingActivity<ActivityCenterShowRecordingBinding> {

    /**
     * Child indices of loadingAnimator: 0 shows the loading view and 1 shows the retry view, which
     * is reached after a failed download.
     */
    private final int LOADING_ANIMATOR_INDEX = 0;
    private final int RETRY_ANIMATOR_INDEX = 1;
    /**
     * The facing that the next camera open uses. It is toggled by onSwitchCameraClick and reset to
     * front in onPause when recording has not finished.
     */
    private int cameraFacing = CameraInfo.CAMERA_FACING_FRONT;

    /**
     * These view references are pulled from the two view bindings in onCreate. Note that
     * btnStartRecord's click handler calls onGotoRecordClick, the permission path, rather than
     * onStartRecordClick.
     */
    protected ViewGroup centerShowVideoLayout;
    private TextureView textureViewBackgroundVideo;
    protected TextureView textureViewCameraPreview;
    protected ViewGroup cameraPreviewContainer;
    protected Button btnGotoRecord;
    protected Button btnStartRecord;
    protected LinearLayout linearRestAndNextQuestion;
    protected Button btnResetRecord;
    protected Button btnNextQuestion;
    protected ImageView btnSwitchCamera;
    protected ViewAnimator loadingAnimator;
    protected ProgressBar recordingProgressBar;
    protected TextView countDownText;

    /**
     * mCamera is opened by initCamera and released by releaseCamera. mMediaRecorder is created
     * lazily in startRecord and kept across stop/reset cycles until onDestroy releases it.
     */
    private Camera mCamera;
    private MediaRecorder mMediaRecorder;
    /**
     * This player is shared by setupBackgroundVideoPlayer, setupInteractRecordingVideoPlayer and
     * setupInteractLoopingVideoPlayer. Each of them resets it and reconfigures its data source,
     * looping and listeners.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * backgroundVideoSurface wraps the background TextureView's texture and is recreated whenever
     * that texture becomes available. recordingSurface wraps the camera-preview texture so the
     * recorded file can be played where the preview was.
     */
    private Surface backgroundVideoSurface;
    private Surface recordingSurface;

    /**
     * Plays the recorded file on the camera-preview texture after recording ends. It is null after
     * onPause or after a failed prepare.
     */
    private MediaPlayer recordedVideoPlayer;
    /**
     * Captured when the preview texture becomes available. initCamera uses them to pick the
     * closest supported preview size, so the camera must not be opened before that callback.
     */
    private int cameraPreviewWidth;
    private int cameraPreviewHeight;
    private SurfaceTexture cameraPreviewSurfaceTexture;
    /**
     * recordedVideoPath is set in startRecord. The other two paths are set only after a successful
     * download, and onRetryClick checks them to decide which step to retry.
     */
    private String recordedVideoPath;
    private String backgroundVideoPath;
    private String interactVideoPath;
    /**
     * The tasks are kept so onPause can pause them and a later call can reuse() them to resume.
     * Both are created from the same videoUnit.videoUrl. A non-null interact task tells onRestart
     * that the user has passed the background step.
     */
    private BaseDownloadTask backgroundVideoDownloadTask;
    private BaseDownloadTask interactVideoDownloadTask;

    private static final String[] PERMISSION_TRYGOTORECORD = {Manifest.permission.CAMERA};
    /**
     * While the system permission dialog covers the activity, this flag makes onPause skip all
     * teardown. It is set in baseOnGotoRecordClick and cleared by initPreviewViews and both denial
     * handlers.
     */
    private boolean requestingPermission = false;

    // 0:默认状态，1：录制中，2：录制完毕
    private int recordingStatus = 0;

    // 是否是重新录制
    private boolean isReRecord = false;
    /**
     * Created lazily on the first showLoadingDialog call.
     */
    private LoadingUtils loadingUtils;

    /**
     * videoUnit is read from the launching intent and may be null; downloadBackgroundVideo then
     * finishes the activity. hostUrl is the prefix of the upload URL.
     */
    private H5VideoBean videoUnit;
    private String hostUrl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class inflates the binding through createViewBinding, so mBinding is ready
        // here.
        super.onCreate(savedInstanceState);
        CenterShowVideoLayoutBinding centerShowVideoLayoutBinding = mBinding.centerShowVideoLayout;
        centerShowVideoLayout = centerShowVideoLayoutBinding.getRoot();
        textureViewBackgroundVideo = centerShowVideoLayoutBinding.textureViewBackgroundVideo;
        textureViewCameraPreview = centerShowVideoLayoutBinding.textureViewCameraPreview;
        cameraPreviewContainer = centerShowVideoLayoutBinding.cameraPreviewContainer;
        btnStartRecord = centerShowVideoLayoutBinding.btnStartRecord;
        btnGotoRecord = centerShowVideoLayoutBinding.btnGotoRecord;
        linearRestAndNextQuestion = centerShowVideoLayoutBinding.linearRestAndNextQuestion;
        btnNextQuestion = centerShowVideoLayoutBinding.btnNextQuestion;
        btnResetRecord = centerShowVideoLayoutBinding.btnResetRecord;
        countDownText = centerShowVideoLayoutBinding.textViewCountDown;
        btnSwitchCamera = centerShowVideoLayoutBinding.btnSwitchCamera;
        recordingProgressBar = mBinding.recordingProgress;
        loadingAnimator = mBinding.loadingAnimator;
        // The dialogs are built once and reused by the show*Dialog methods, which fill in title,
        // content and buttons on every show.
        alo7CompletedDialog = new Alo7Dialog(this);
        alo7Dialog = new Alo7Dialog(this);
        alo7ResetRecordDialog = new Alo7Dialog(this);
        btnStartRecord.setOnClickListener(view -> onGotoRecordClick());
        // Tapping anywhere on the root toggles the back layout, which is the only exit control in
        // this file besides the completed-recording dialog.
        rootView.setOnClickListener(view -> onRootViewClick());
        mBinding.retryBtn.setOnClickListener(view -> onRetryClick());
        btnSwitchCamera.setOnClickListener(this::onSwitchCameraClick);
        btnNextQuestion.setOnClickListener(this::onPublishClick);
        btnResetRecord.setOnClickListener(this::onRestRecord);
        setNullBackground();
        setAppbarVisibility(View.GONE);
        // Both intent extras may be absent. In that case downloadBackgroundVideo shows an
        // invalid-data toast and finishes.
        videoUnit = (H5VideoBean) getIntent().getSerializableExtra("key_video_unit");
        hostUrl = getIntent().getStringExtra("host_url");
        // The background download starts at once. The player is attached either when the download
        // completes (if the texture is ready) or when the texture later becomes available.
        downloadBackgroundVideo(videoUnit);
        btnGotoRecord.setBackgroundResource(HalloweenConfig.getGoToRecordBtnBackground());
        btnStartRecord.setBackgroundResource(HalloweenConfig.getStartRecordBtnBackground());
        textureViewBackgroundVideo.setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // A fresh Surface is needed for each new SurfaceTexture. The old one is released
                // first so it does not leak.
                if (backgroundVideoSurface != null) {
                    backgroundVideoSurface.release();
                }
                backgroundVideoSurface = new Surface(surface);
                // When recording has finished, the interact video is restored in looping mode and
                // started. Otherwise the background video is prepared and paused on its first
                // frame.
                if (linearRestAndNextQuestion.getVisibility() == View.VISIBLE) {
                    setupInteractLoopingVideoPlayer();
                    if (mMediaPlayer != null) {
                        mMediaPlayer.start();
                    }
                } else {
                    // 准备背景视频：播放后立即暂停以显示首帧
                    setupBackgroundVideoPlayer();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
        textureViewCameraPreview.setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The texture and its size are stored for initCamera, setupCameraPreview and
                // setupRecordedVideoPlayer, which all run later than this callback.
                cameraPreviewSurfaceTexture = surface;
                cameraPreviewWidth = width;
                cameraPreviewHeight = height;
                // After recording, this texture shows the recorded file instead of the live
                // camera.
                if (linearRestAndNextQuestion.getVisibility() == View.VISIBLE) {
                    setupRecordedVideoPlayer();
                    if (recordedVideoPlayer != null) {
                        recordedVideoPlayer.start();
                    }
                } else {
                    // The buttons appear only if the camera actually opened. The start button
                    // stays hidden during a re-record, because the countdown there starts
                    // automatically.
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

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true hands release of the preview texture back to the TextureView.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    @Override
    protected ActivityCenterShowRecordingBinding createViewBinding() {
        return ActivityCenterShowRecordingBinding.inflate(getLayoutInflater());
    }

    private void applyFullscreen() {
        // Sticky immersive mode hides the status and navigation bars and lets them reappear only
        // briefly after a swipe. onResume applies it and onPause undoes it.
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * The bars become visible again, but the layout flags stay set, so the content does not jump
     * when the bars show.
     */
    private void exitFullscreen() {
        // Exit full screen mode
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    // 回到前台时，录制完成则恢复两个视频的播放，否则重新准备互动视频和相机预览
    @Override
    protected void onRestart() {
        super.onRestart();
        // Recording has finished: onPause released both players, so they are rebuilt here.
        if (linearRestAndNextQuestion.getVisibility() == View.VISIBLE) {
            // 两个 TextureView 都可用时才恢复播放
            if (textureViewBackgroundVideo.isAvailable() && textureViewCameraPreview.isAvailable()) {
                // Both players prepare synchronously, so they can be started right after these
                // calls return.
                setupInteractLoopingVideoPlayer();
                setupRecordedVideoPlayer();
                if (recordedVideoPlayer != null) {
                    recordedVideoPlayer.start();
                }
                if (mMediaPlayer != null) {
                    mMediaPlayer.start();
                }
            }
        } else if (interactVideoDownloadTask == null) {
            // Still on the background step: the reused background task resumes a paused download.
            btnStartRecord.setVisibility(View.VISIBLE);
            // onPause hid the start button and showed the loading view; this call reruns the
            // storage check and the download.
            downloadBackgroundVideo(videoUnit);
        } else {
            // The interact step had begun. The download is rerun through reuse(), and then the
            // player and camera preview are rebuilt with the start button visible, because
            // isReRecord is reset to false.
            downloadInteractVideo(videoUnit, new OnInteractVideoResultCallback() {
                @Override
                public void onResult() {
                    isReRecord = false;
                    onInteractVideoDownloaded(new OnReStartCameraPreviewCallback() {
                        @Override
                        public void onResult() {
                            restartCameraPreview();
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onPause() {
        // A pending permission request pauses the activity behind the system dialog. Tearing down
        // here would drop the camera and players that the user is about to return to.
        if (requestingPermission) {
            super.onPause();
            return;
        }
        // The recorder is stopped before the camera is released because it is still recording
        // through the unlocked camera.
        tryStopMediaRecorder();
        releaseCamera();
        // 暂停进行中的下载
        if (backgroundVideoDownloadTask != null && FileDownloadStatus.isIng(backgroundVideoDownloadTask.getStatus())) {
            backgroundVideoDownloadTask.pause();
        }
        if (interactVideoDownloadTask != null && FileDownloadStatus.isIng(interactVideoDownloadTask.getStatus())) {
            interactVideoDownloadTask.pause();
        }
        // reset() can throw IllegalStateException in some player states. The exception is logged
        // and release() still runs, so the player is always dropped.
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.reset();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (recordedVideoPlayer != null) {
            try {
                recordedVideoPlayer.reset();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            recordedVideoPlayer.release();
            recordedVideoPlayer = null;
        }
        // 未录制完成时重置为初始加载界面
        if (linearRestAndNextQuestion.getVisibility() != View.VISIBLE) {
            // Leaving mid-flow returns the screen to its loading state with the front camera.
            // onRestart then reruns the download steps, which restore the correct buttons.
            cameraFacing = CameraInfo.CAMERA_FACING_FRONT;
            cameraPreviewContainer.setVisibility(View.VISIBLE);
            recordingProgressBar.setVisibility(View.GONE);
            recordingProgressBar.setProgress(0);
            btnStartRecord.setVisibility(View.GONE);
            btnGotoRecord.setVisibility(View.GONE);
            btnSwitchCamera.setVisibility(View.GONE);
            loadingAnimator.setVisibility(View.VISIBLE);
            loadingAnimator.setDisplayedChild(LOADING_ANIMATOR_INDEX);
            countDownText.setText("");
            countDownText.setVisibility(View.GONE);
        }
        // Runs before super.onPause so the bars are visible while the activity is paused.
        exitFullscreen();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyFullscreen();
    }

    @Override
    protected void onDestroy() {
        // Players and the camera are released in onPause (unless a permission request was
        // pending); the remaining native resources are freed here.
        if (backgroundVideoSurface != null) {
            backgroundVideoSurface.release();
        }
        if (recordingSurface != null) {
            recordingSurface.release();
        }
        if (cameraPreviewSurfaceTexture != null) {
            cameraPreviewSurfaceTexture.release();
        }
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The generated dispatcher calls tryGotoRecord on grant, or onPermissionDenied or
        // onPermissionNeverAsk on refusal.
        CenterShowRecordingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onPermissionDenied() {
        // The flag is cleared so the next onPause performs its normal teardown.
        requestingPermission = false;
        // The alert's button opens the app's system settings page so the user can grant the camera
        // permission manually.
        DialogUtil.showAlert(this, getString(R.string.center_show_camera_permission_dialog_title), getString(R.string.center_show_camera_permission_dialog_msg), Utils.getApp().getString(R.string.go_to_settings), (dialog, which) -> {
            SettingUtil.jumpToAppDetailSetting(this, R.string.center_show_camera_permission_dialog_msg);
            dialog.dismiss();
        });
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onPermissionNeverAsk() {
        requestingPermission = false;
        // A permanent refusal shows the same settings dialog as a plain denial.
        onPermissionDenied();
    }

    private void startRecord() {
        // Status 1 means recording is in progress. Until the completion listener sets 2, the back
        // layout exits without asking for confirmation.
        recordingStatus = 1;
        // After tryStopMediaRecorder the recorder is only reset, so the same instance is
        // configured again here.
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        // mCamera must be open here; the countdown's onComplete returns early when it is null.
        mCamera.enableShutterSound(false);
        Camera.Parameters parameters = mCamera.getParameters();
        // The supported sizes are read before unlock(), because after unlock the camera belongs to
        // the MediaRecorder.
        List<Size> availableSizes = parameters.getSupportedVideoSizes();
        // unlock() must come before setCamera. The setters that follow keep MediaRecorder's
        // required order: sources, then output format, then file, size, bit rate and encoder, and
        // finally prepare.
        mCamera.unlock();
        mMediaRecorder.setCamera(mCamera);
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        // The file name depends on videoUnit.id, so recording the same unit again targets the same
        // path.
        recordedVideoPath = CenterShowFileUtil.getRecordedFilePath(videoUnit.id);
        Log.e("recordedVideoPath:", recordedVideoPath);
        mMediaRecorder.setOutputFile(recordedVideoPath);
        // 选择最接近 320 * 240 的录制分辨率，并按其计算码率
        int bitRate = 0;
        // getSupportedVideoSizes returns null on cameras without separate video sizes. In that
        // case no size is set and the fallback bit rate is used.
        if (availableSizes != null && availableSizes.size() > 0) {
            Size optimalSize = CameraUtil.getOptimalSize(availableSizes, 320, 240);
            if (optimalSize != null) {
                mMediaRecorder.setVideoSize(optimalSize.width, optimalSize.height); //设置分辨率大小
                bitRate = MediaUtil.getVideoEncodingBitRate(optimalSize.width, optimalSize.height);
            }
        }
        // A bit rate of zero means no size was chosen, so the rate is computed for 320×240
        // instead.
        if (bitRate == 0) {
            bitRate = MediaUtil.getVideoEncodingBitRate(320, 240);
        }
        mMediaRecorder.setVideoEncodingBitRate(bitRate);
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        int cameraIndex = CameraUtil.getCameraIndex(cameraFacing);
        // The hint is derived from the camera index, so footage from either the front or back
        // camera plays upright.
        mMediaRecorder.setOrientationHint(CameraUtil.getMediaRecorderOrientationHint(this, cameraIndex));
        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            tryStopMediaRecorder();
            ToastUtil.showErrorToastWithImage(getString(R.string.open_camera_failed));
            setResult(30000);
            finish();
        }
    }

    protected void downloadBackgroundVideo(final H5VideoBean videoUnit) {
        // The loading child stays visible until the download either completes or switches to
        // retry.
        loadingAnimator.setVisibility(View.VISIBLE);
        loadingAnimator.setDisplayedChild(LOADING_ANIMATOR_INDEX);
        // A null unit or an empty URL cannot be downloaded, so the activity shows a toast and
        // closes.
        if (videoUnit == null || TextUtils.isEmpty(videoUnit.videoUrl) || TextUtils.isEmpty(videoUnit.videoUrl)) {
            ToastUtil.showErrorToastWithImage(getString(com.alvivel.android.library.R.string.invalid_data));
            finish();

            return;
        }

        // Clearing the cache directory and checking free space both touch the disk, so they run on
        // the IO scheduler. bindUntilEvent(DESTROY) drops the result if the activity is destroyed
        // first.
        Observable.fromCallable(() -> {
            CenterShowFileUtil.clearCachedVideoFileDir();
            return CenterShowFileUtil.hasEnoughStorage();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean hasEnoughSpace) {
                        // When storage is insufficient, the activity shows a toast and finishes;
                        // nothing is downloaded.
                        if (!hasEnoughSpace) {
                            ToastUtil.showErrorToastWithImage(getString(com.alvivel.android.library.R.string.insufficient_storage));
                            finish();

                            return;
                        }

                        List<BaseDownloadTask> downloadList = new ArrayList<>();
                        // The task is created once; later calls reuse() it so a task paused by
                        // onPause can run again.
                        if (backgroundVideoDownloadTask == null) {
                            backgroundVideoDownloadTask = FileDownloader.getImpl().create(videoUnit.videoUrl);
                        } else {
                            backgroundVideoDownloadTask.reuse();
                        }
                        downloadList.add(backgroundVideoDownloadTask);

                        // Files are stored under the app's internal centershow download directory.
                        MultiFileDownloader.downloadTaskList(downloadList, (status, downloadedFiles) -> {
                            // The callback can arrive after finish() is called, and touching views
                            // then is skipped.
                            if (isFinishing()) {
                                return;
                            }

                            // Success requires COMPLETED and one file per task. With the single
                            // task here, the file is at index 0.
                            if (status == MultiFileDownloader.Status.COMPLETED
                                    && downloadedFiles != null && downloadedFiles.size() == downloadList.size()) {
                                loadingAnimator.setVisibility(View.GONE);
                                backgroundVideoPath = downloadedFiles.get(0);
                                centerShowVideoLayout.setVisibility(View.VISIBLE);
                                // Surface 尚未准备好时，等 onSurfaceTextureAvailable 再设置播放器
                                if (textureViewBackgroundVideo.isAvailable()) {
                                    setupBackgroundVideoPlayer();
                                }
                            } else {
                                // On failure the retry view is shown. onRetryClick then sees an
                                // empty backgroundVideoPath and reruns this method.
                                loadingAnimator.setDisplayedChild(RETRY_ANIMATOR_INDEX);
                            }
                        }, StorageUtil.getInternalFilesDownloadDir(getApplicationContext(), "/centershow"));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    protected void downloadInteractVideo(final H5VideoBean videoUnit, OnInteractVideoResultCallback callback) {
        // Unlike the background step, the loading view is hidden during this download and appears
        // only as the retry view after a failure.
        loadingAnimator.setVisibility(View.GONE);
        loadingAnimator.setDisplayedChild(LOADING_ANIMATOR_INDEX);
        if (videoUnit == null || TextUtils.isEmpty(videoUnit.videoUrl) || TextUtils.isEmpty(videoUnit.videoUrl)) {
            ToastUtil.showErrorToastWithImage(getString(com.alvivel.android.library.R.string.invalid_data));
            finish();

            return;
        }

        // This is the same cache-clear and storage check as the background download.
        Observable.fromCallable(() -> {
            CenterShowFileUtil.clearCachedVideoFileDir();
            return CenterShowFileUtil.hasEnoughStorage();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean hasEnoughSpace) {
                        if (!hasEnoughSpace) {
                            ToastUtil.showErrorToastWithImage(getString(com.alvivel.android.library.R.string.insufficient_storage));
                            finish();

                            return;
                        }

                        List<BaseDownloadTask> downloadList = new ArrayList<>();
                        // As with the background task, the task is created once and later calls
                        // reuse() it.
                        if (interactVideoDownloadTask == null) {
                            interactVideoDownloadTask = FileDownloader.getImpl().create(videoUnit.videoUrl);
                        } else {
                            interactVideoDownloadTask.reuse();
                        }
                        downloadList.add(interactVideoDownloadTask);

                        MultiFileDownloader.downloadTaskList(downloadList, (status, downloadedFiles) -> {
                            if (isFinishing()) {
                                return;
                            }

                            if (status == MultiFileDownloader.Status.COMPLETED
                                    && downloadedFiles != null && downloadedFiles.size() == downloadList.size()) {
                                // The path must be set before the callback, because the callback
                                // prepares a player from interactVideoPath.
                                interactVideoPath = downloadedFiles.get(0);
                                if (callback != null) {
                                    callback.onResult();
                                }
                            } else {
                                // Failure shows the retry view. onRetryClick then reruns this
                                // download.
                                loadingAnimator.setVisibility(View.VISIBLE);
                                loadingAnimator.setDisplayedChild(RETRY_ANIMATOR_INDEX);
                            }
                        }, StorageUtil.getInternalFilesDownloadDir(getApplicationContext(), "/centershow"));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onInteractVideoDownloaded(OnReStartCameraPreviewCallback callback) {
        // Called on the main thread after the interact download. It prepares the interact video in
        // its one-shot recording mode.
        loadingAnimator.setVisibility(View.GONE);
        centerShowVideoLayout.setVisibility(View.VISIBLE);
        setupInteractRecordingVideoPlayer();
        // The player is rewound to the start. If seeking throws, the player is prepared again from
        // scratch.
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.seekTo(0);
            } catch (Exception e) {
                e.printStackTrace();
                setupInteractRecordingVideoPlayer();
            }
        }
        // The preview container must be visible before the callback reopens the camera onto its
        // texture.
        cameraPreviewContainer.setVisibility(View.VISIBLE);
        if (callback != null) {
            callback.onResult();
        }
    }

    private void restartCameraPreview() {
        // If the preview texture is not ready, this does nothing. The texture listener's
        // onSurfaceTextureAvailable opens the camera when the texture arrives.
        if (textureViewCameraPreview.isAvailable()) {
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

    private void setupBackgroundVideoPlayer() {
        try {
            // The shared player is reset and reused if it exists, so only one MediaPlayer is ever
            // attached to backgroundVideoSurface.
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
            } else {
                mMediaPlayer = new MediaPlayer();
            }
            mMediaPlayer.setDataSource(backgroundVideoPath);
            mMediaPlayer.setSurface(backgroundVideoSurface);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.setOnCompletionListener(null);
            // start() followed by pause() renders the first frame without playing. btnGotoRecord
            // is hidden 300 ms later.
            mMediaPlayer.setOnPreparedListener(player -> {
                if (!isFinishing() && mMediaPlayer != null) {
                    mMediaPlayer.seekTo(0);
                    mMediaPlayer.start();
                    mMediaPlayer.pause();
                    new Handler(Looper.getMainLooper())
                            .postDelayed(() -> btnGotoRecord.setVisibility(View.GONE), 300);
                }
            });
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Asynchronous prepare keeps the main thread free; the prepared listener above
            // finishes the setup.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void setupRecordedVideoPlayer() {
        if (recordedVideoPlayer == null) {
            recordedVideoPlayer = new MediaPlayer();
        } else {
            recordedVideoPlayer.reset();
        }
        // Any earlier Surface on the preview texture is released before a new one is wrapped.
        if (recordingSurface != null) {
            recordingSurface.release();
        }
        // The camera must already be released, because the recorded file is drawn onto the same
        // texture that the camera preview used.
        recordingSurface = new Surface(cameraPreviewSurfaceTexture);
        recordedVideoPlayer.setOnCompletionListener(null);
        recordedVideoPlayer.setOnPreparedListener(null);
        try {
            recordedVideoPlayer.setDataSource(recordedVideoPath);
            recordedVideoPlayer.setSurface(recordingSurface);
            recordedVideoPlayer.setLooping(true);
            recordedVideoPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Prepare runs synchronously so callers can start the player right after this method
            // returns.
            recordedVideoPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            recordedVideoPlayer.release();
            recordedVideoPlayer = null;
        }
    }

    private void setupInteractRecordingVideoPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        } else {
            mMediaPlayer = new MediaPlayer();
        }
        // Completion of the interact video ends the recording, so the length of a recording equals
        // the length of the interact video.
        mMediaPlayer.setOnCompletionListener(player -> {
            if (!isFinishing() && mMediaPlayer != null) {
                Log.e("CenterShowRecordingActivity", "录制完毕");
                // Order matters here. The recorder is stopped and the camera released before
                // setupRecordedVideoPlayer attaches a player to the preview texture the camera was
                // using.
                recordingStatus = 2;
                tryStopMediaRecorder();
                releaseCamera();
                setupRecordedVideoPlayer();
                // Switching to the looping setup drops this completion listener, so the recording
                // cannot be stopped a second time.
                setupInteractLoopingVideoPlayer();
                mMediaPlayer.start();
                if (recordedVideoPlayer != null) {
                    recordedVideoPlayer.start();
                }
                // Showing this row marks recording as finished for the surface callbacks,
                // onRestart and onPause.
                runOnUiThread(() -> linearRestAndNextQuestion.setVisibility(View.VISIBLE));
            }
        });
        mMediaPlayer.setOnPreparedListener(null);
        try {
            mMediaPlayer.setDataSource(interactVideoPath);
            mMediaPlayer.setSurface(backgroundVideoSurface);
            // Non-looping playback is what lets the completion listener fire, exactly once per
            // recording.
            mMediaPlayer.setLooping(false);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * The same interact file plays in a loop with no listeners. It is used after recording and
     * whenever the finished state is restored.
     */
    private void setupInteractLoopingVideoPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        } else {
            mMediaPlayer = new MediaPlayer();
        }
        mMediaPlayer.setOnCompletionListener(null);
        mMediaPlayer.setOnPreparedListener(null);
        try {
            mMediaPlayer.setDataSource(interactVideoPath);
            mMediaPlayer.setSurface(backgroundVideoSurface);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    protected void tryStopMediaRecorder() {
        // stop() throws when the recorder never started or captured no data. The exception is
        // logged and reset() still runs. The recorder object is kept for reuse by
        // startRecord.
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMediaRecorder.reset();
        }
    }

    private boolean initCamera(int facing) {
        try {
            // A negative index means the device has no camera with that facing.
            int cameraIndex = CameraUtil.getCameraIndex(facing);
            if (cameraIndex < 0) {
                return false;
            }
            // An open camera is released first. This is what lets onSwitchCameraClick and repeated
            // previews reopen the camera.
            if (mCamera != null) {
                releaseCamera();
            }
            // Camera.open throws if the camera is busy. The catch below turns that into a false
            // return.
            mCamera = Camera.open(cameraIndex);
            if (mCamera == null) {
                return false;
            }
            // 选择高匹配度分辨率
            Camera.Parameters p = mCamera.getParameters();
            List<Size> availableSizes = p.getSupportedPreviewSizes();
            // The target size is the stored TextureView size, so this relies on the preview
            // texture callback having already run.
            Size optimalSize = CameraUtil.getOptimalSize(availableSizes, cameraPreviewWidth, cameraPreviewHeight);
            if (optimalSize != null) {
                p.setPreviewSize(optimalSize.width, optimalSize.height);
            }
            // The recording hint lets the camera configure itself for the MediaRecorder session
            // that startRecord may start later.
            p.setRecordingHint(true);
            mCamera.setParameters(p);
            // Display orientation is set from the camera index and the current screen rotation so
            // the preview appears upright.
            CameraUtil.calibrateCameraDisplayOrientation(this, cameraIndex, mCamera);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean setupCameraPreview(int facing) {
        // Returns true only when the camera opened and its preview started on the stored texture.
        // Callers show the start and switch buttons only on true.
        if (initCamera(facing)) {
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

    private void stopPreviewCamera() {
        // Requires an open camera.
        mCamera.stopPreview();
    }

    private void startPreviewCamera() {
        try {
            mCamera.setPreviewTexture(cameraPreviewSurfaceTexture);
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseCamera() {
        // The null check makes repeated calls harmless. Those calls come from onPause, initCamera
        // and the recording completion listener.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Builds a cover image: a frame from the interact video with a frame of the recorded video
     * drawn at its centre.
     */
    private Bitmap createCover() {
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        metadataRetriever.setDataSource(interactVideoPath);
        long duration = 0;
        try {
            // METADATA_KEY_DURATION is in milliseconds and getFrameAtTime takes microseconds,
            // hence the factor of 1000. If parsing fails, the duration stays 0.
            duration = Long.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The frame is taken at 20 s when the video is at least that long, and at 0 otherwise. For
        // example, 35,000 ms becomes 35,000,000 µs, giving a frame at 20 s; a 12 s video gives its
        // first frame.
        long positionUs = duration >= 20000000 ? 20000000 : 0;
        Bitmap interactVideoBitmap = metadataRetriever.getFrameAtTime(positionUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        Canvas canvas = new Canvas(interactVideoBitmap);
        // The same retriever is pointed at the recorded file for the second frame, then released.
        metadataRetriever.setDataSource(recordedVideoPath);
        duration = 0;
        try {
            duration = Long.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        positionUs = duration >= 20000000 ? 20000000 : 0;
        Bitmap recordedVideoBitmap = metadataRetriever.getFrameAtTime(positionUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        try {
            metadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Centring offsets are half the size difference. For example, a 640×480 base with a
        // 320×240 overlay gives an offset of (160, 120).
        canvas.drawBitmap(recordedVideoBitmap, (interactVideoBitmap.getWidth() - recordedVideoBitmap.getWidth()) / 2f,
                (interactVideoBitmap.getHeight() - recordedVideoBitmap.getHeight()) / 2f, null);
        // Only the overlay is recycled; the base bitmap holds the result and is returned.
        recordedVideoBitmap.recycle();
        return interactVideoBitmap;
    }

    protected void onBackClick(View v) {
        // The view is blocked from further clicks for 1000 ms so a double tap cannot finish the
        // activity twice.
        ViewUtil.preventViewMultipleClick(v, 1000);
        if (recordingProgressBar != null) {
            // The current progress value is logged as how far the recording got before exit.
            CenterShowLogCollector.endRecord(getPageName(), recordingProgressBar.getProgress());
        }
        setResult(30000);
        finish();
    }

    protected void onRootViewClick() {
        // Each tap toggles the back layout and reassigns its click listener.
        mBinding.backLayout.setVisibility(mBinding.backLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        mBinding.backLayout.setOnClickListener(view -> {
            // 录制完毕后返回需要确认
            if (recordingStatus < 2) {
                setResult(30000);
                finish();
            } else {
                showRecordingCompletedBackDialog();
            }
        });
    }

    protected void onStartRecordClick(View v) {
        // Setting isReRecord keeps the start button hidden if the camera preview is reopened while
        // this countdown runs.
        isReRecord = true;
        ViewUtil.preventViewMultipleClick(v, 1000);
        btnStartRecord.setVisibility(View.GONE);
        btnSwitchCamera.setVisibility(View.GONE);
        countDownText.setVisibility(View.VISIBLE);
        // intervalRange(0, 6, 0, 1 s) emits 0 through 5 once per second, starting at once, so the
        // text reads 5, 4, 3, 2, 1, 0 before onComplete runs.
        Observable.intervalRange(0, 6, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long number) {
                        countDownText.setText(String.valueOf(5 - number));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // The camera may have been released, for example by a pause, in which case
                        // recording is not started.
                        if (isFinishing() || mCamera == null) {
                            return;
                        }
                        countDownText.setVisibility(View.GONE);
                        if (!isFinishing() && mMediaPlayer != null) {
                            recordingProgressBar.setVisibility(View.VISIBLE);
                            // The duration is in milliseconds and is truncated to whole seconds.
                            // For example, 30,500 ms gives 30 ticks (0–29), so the progress rises
                            // from 0 to 96 and the bar is then hidden.
                            final int totalDurationInSecond = mMediaPlayer.getDuration() / 1000;
                            Observable.intervalRange(0, totalDurationInSecond, 0, 1,
                                    TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(bindUntilEvent(ActivityEvent.PAUSE))
                                    .subscribe(new Observer<Long>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(Long number) {
                                            // The clamp keeps the progress at or below the bar's
                                            // maximum, whatever that maximum is set to.
                                            int progress = (int) (number * 1.0f / totalDurationInSecond * 100f);
                                            progress = progress > recordingProgressBar.getMax() ?
                                                    recordingProgressBar.getMax() : progress;
                                            recordingProgressBar.setProgress(progress);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            e.printStackTrace();
                                        }

                                        @Override
                                        public void onComplete() {
                                            recordingProgressBar.setVisibility(View.GONE);
                                        }
                                    });
                            // The interact video and the recording start together. The player's
                            // completion listener then stops the recording.
                            mMediaPlayer.start();
                            startRecord();
                        }
                    }
                });
    }

    /**
     * Runs only through the dispatcher once CAMERA is granted, or directly from the reset dialog
     * after an earlier grant.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    protected void tryGotoRecord() {
        initPreviewViews();
        // After a successful download, the interact player is prepared, the camera preview is
        // reopened, and the countdown starts immediately.
        downloadInteractVideo(videoUnit, new OnInteractVideoResultCallback() {
            @Override
            public void onResult() {
                onInteractVideoDownloaded(new OnReStartCameraPreviewCallback() {
                    @Override
                    public void onResult() {
                        restartCameraPreview();
                    }
                });
                onStartRecordClick(btnStartRecord);
            }
        });
    }

    private void initPreviewViews() {
        // The permission flow ends here, so onPause may tear down normally again.
        requestingPermission = false;
        if (mMediaPlayer != null) {
            // Resetting stops the background video. The video layout stays hidden until
            // onInteractVideoDownloaded shows it.
            mMediaPlayer.reset();
        }
        centerShowVideoLayout.setVisibility(View.GONE);
        btnGotoRecord.setVisibility(View.GONE);
    }

    protected void onRetryClick() {
        // The missing path decides the retry: the background video first, otherwise the interact
        // download with a fresh camera preview.
        if (TextUtils.isEmpty(backgroundVideoPath)) {
            downloadBackgroundVideo(videoUnit);
        } else if (TextUtils.isEmpty(interactVideoPath)) {
            downloadInteractVideo(videoUnit, new OnInteractVideoResultCallback() {
                @Override
                public void onResult() {
                    isReRecord = false;
                    onInteractVideoDownloaded(new OnReStartCameraPreviewCallback() {
                        @Override
                        public void onResult() {
                            restartCameraPreview();
                        }
                    });
                }
            });
        } else {
            downloadInteractVideo(videoUnit, new OnInteractVideoResultCallback() {
                @Override
                public void onResult() {
                    isReRecord = false;
                    onInteractVideoDownloaded(new OnReStartCameraPreviewCallback() {
                        @Override
                        public void onResult() {
                            restartCameraPreview();
                        }
                    });
                }
            });
        }
    }

    private void requestPermissionCamera() {
        // Without the permission, the explanation dialog is shown first; with it, the preview
        // views are reset directly.
        if (!PermissionUtils.hasSelfPermissions(this, PERMISSION_TRYGOTORECORD)) {
            // 未获得相机权限时，先显示权限说明对话框
            showPermissionDialog();
        } else {
            initPreviewViews();
        }
    }

    private boolean isFirst[] = {true};
    protected void onGotoRecordClick() {
        isFirst[0] = false;
        // Without the camera permission, an explanation dialog is shown first. Its confirm button
        // continues into baseOnGotoRecordClick, which triggers the system request.
        if (!PermissionUtils.hasSelfPermissions(this, PERMISSION_TRYGOTORECORD)) {
            // 未获得相机权限时，先显示权限说明对话框
            showPermissionDialog();
        } else {
            baseOnGotoRecordClick();
        }
    }

    private Alo7Dialog alo7Dialog, alo7CompletedDialog, alo7ResetRecordDialog;

    private void showResetRecordDialog() {
        alo7ResetRecordDialog
                .withTitle("重新录制")
                .withContent("重新录制会清空已录制的视频哦～")
                .withLeft("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The files in the cached video directory are deleted and the
                        // finished-state row is hidden, so the surface callbacks and onPause treat
                        // the screen as not yet recorded again.
                        isReRecord = true;
                        CenterShowFileUtil.clearCachedVideoFileDir();
                        linearRestAndNextQuestion.setVisibility(View.GONE);
                        // Calls the permission-guarded method directly, restarting the download,
                        // preview and countdown without any permission check.
                        tryGotoRecord();
                        alo7ResetRecordDialog.dismiss();
                    }
                })
                .withRight("取消", (dialog, which) -> {
                    alo7ResetRecordDialog.dismiss();
                })
                .show();
    }

    private void showRecordingCompletedBackDialog() {
        alo7CompletedDialog
                .withTitle("温馨提示")
                .withContent("返回会清空已录制的视频哦～")
                .withLeft("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The confirmation leaves through the normal back handling, after the
                        // warning that the recorded video will be lost.
                        onBackPressed();
                    }
                })
                .withRight("取消", (dialog, which) -> {
                    alo7CompletedDialog.dismiss();
                })
                .show();
    }

    private void showPermissionDialog() {
        alo7Dialog
                .withTitle(getString(R.string.show_requests_permission))
                .withContent(getString(R.string.camera_for_show))
                .withNeutral(getString(R.string.permission_confirm), (dialog, which) -> {
                    // Confirming the explanation continues into the system permission request.
                    baseOnGotoRecordClick();
                    alo7Dialog.dismiss();
                })
                .show();
    }

    protected void baseOnGotoRecordClick() {
        // The 1000 ms guard is applied to btnGotoRecord, regardless of which button led here.
        ViewUtil.preventViewMultipleClick(btnGotoRecord, 1000);
        if (videoUnit != null) {
            CenterShowLogCollector.goRecord(getPageName(), videoUnit.id, videoUnit.id);
        }
        // The flag is set before the dispatcher call so the pause caused by the system dialog
        // keeps the current state.
        requestingPermission = true;
        CenterShowRecordingActivityPermissionsDispatcher.tryGotoRecordWithPermissionCheck(this);
    }

    protected void onSwitchCameraClick(View v) {
        ViewUtil.preventViewMultipleClick(v, 1000);
        // The facing toggles between front and back. initCamera releases the current camera before
        // opening the other one.
        cameraFacing = cameraFacing == CameraInfo.CAMERA_FACING_FRONT ?
                CameraInfo.CAMERA_FACING_BACK : CameraInfo.CAMERA_FACING_FRONT;

        if (!setupCameraPreview(cameraFacing)) {
            ToastUtil.showErrorToastWithImage(getString(R.string.open_camera_failed));
        }
    }

    protected void onRestRecord(View v) {
        showResetRecordDialog();
    }

    protected void onPublishClick(View v) {
        ViewUtil.preventViewMultipleClick(v, 1000);
        // The path stays null until startRecord has run, so publishing before any recording does
        // nothing.
        if (recordedVideoPath != null) {
            onPublishClick(recordedVideoPath);
        }
    }

    private void onPublishClick(String recordedVideoPath) {
        // The cancelable loading dialog stays up until the upload callback hides it.
        showLoadingDialog("上传中...", true);
        // 上传
        upload(videoUnit.accessToken, videoUnit.id, videoUnit.exerciseId,
                videoUnit.completeTime, videoUnit.text, recordedVideoPath);
    }

    private void upload(final String token, final String id, final String exerciseId, final String completeTime,
        final String text, final String localVideoPath) {
        // The endpoint is hostUrl followed by a fixed API path with the unit id inserted before
        // commit_dsr_exercise.
        final String url = hostUrl + "/api/v1/stage_assessment_result/" + id + "/commit_dsr_exercise";
        Map<String, String> params = new HashMap();
        params.put("exerciseId", exerciseId);
        params.put("exerciseBusiness", videoUnit.exerciseBusiness);
        params.put("completeTime", completeTime);
        final Map<String, File> files = new HashMap<>();
        File file = new File(localVideoPath);
        // The formatted size is computed only for the log output below.
        String fileSize = FileSizeUtils.getFormattedFileSize(localVideoPath);
        // The video is sent as the multipart part named "file", and the other values go in params.
        files.put("file", file);
        params.put("file_ext", ImageSuffixUtils.getImageSuffix(localVideoPath));
        params.put("text", text);
        Log.e("CenterShowRecordingActivity", "-----------start-----------------");
        Log.e("CenterShowRecordingActivity", "url:" + url);
        Log.e("CenterShowRecordingActivity", "id:" + id);
        Log.e("CenterShowRecordingActivity", "exerciseId:" + exerciseId);
        Log.e("CenterShowRecordingActivity", "completeTime:" + completeTime);
        Log.e("CenterShowRecordingActivity", "text:" + text);
        Log.e("CenterShowRecordingActivity", "localVideoPath:" + localVideoPath);
        Log.e("CenterShowRecordingActivity", "exerciseBusiness:" + videoUnit.exerciseBusiness);
        Log.e("CenterShowRecordingActivity", "fileSize:" + fileSize);
        Log.e("CenterShowRecordingActivity", "-----------end-----------------");
        // The callbacks switch to the UI thread with runOnUiThread before touching views or
        // finishing.
        FileUploadUtil.uploadFile(url, files, params, token, new FileUploadUtil.UploadCallback() {
            @Override
            public void onSuccess(String response) {
                CenterShowRecordingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("上传成功");
                        hideLoadingDialog();
                        // Result 20000 signals a successful upload to the caller, as opposed to
                        // 30000 for every exit path in this class.
                        setResult(20000);
                        finish();
                    }

                });
                System.out.println("上传成功，响应：" + response);
            }

            @Override
            public void onFailure(String errorMessage) {
                CenterShowRecordingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the activity stays open with the recording intact, so publish
                        // can be tapped again.
                        ToastUtil.showToast("上传失败");
                        hideLoadingDialog();
                    }
                });
                System.out.println("上传失败：" + errorMessage);
            }
        });
    }

    void showLoadingDialog(String message, boolean canCancel) {
        // The loading helper is created on first use and reused afterwards.
        if (loadingUtils == null) {
            loadingUtils = new LoadingUtils();
        }
        loadingUtils.showLoading(this, message, canCancel);
    }

    public void hideLoadingDialog() {
        // The null check covers the case where no loading dialog was ever shown.
        if (loadingUtils != null) {
            loadingUtils.dismiss();
        }
    }

    /**
     * Invoked once, on the main thread, after the interact download succeeds and interactVideoPath
     * is set.
     */
    public interface OnInteractVideoResultCallback {
        void onResult();
    }

    /**
     * Invoked after the interact player is prepared and the preview container is visible, so the
     * camera can open onto its texture.
     */
    public interface OnReStartCameraPreviewCallback {
        void onResult();
    }

    private void increasePlayCount(String competitionId) {
    }
}
