/*
 * Bridges a JavaScript web page to the device camera, the media recorder and the media player,
 * drawing a live camera preview or a playback view in a layer placed over or under the web view.
 * Each JS call registered here stores its one-shot reply callback in a field, and a later async
 * step answers it and clears it. Camera and recorder work runs on one lazily created single-thread
 * scheduler, and view work runs on the main thread. Starting preview or playback always inflates a
 * new preview layer, waits for its surface texture, then branches in onPreviewAvailable. Recording
 * requires an open camera, and stopRecord tears down the timer, recorder and camera together.
 */
package com.alvivel.android.jsvideorecording;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.alvivel.android.frameworkbase.jsbridge.BridgeHandler;
import com.alvivel.android.frameworkbase.jsbridge.CallBackFunction;
import com.alvivel.android.frameworkbase.jsbridge.IJsBridgeWebView;
import com.alvivel.android.frameworkbase.jsbridge.WebPermissionCallback;
import com.alvivel.android.jsvideorecording.model.CallBackParam;
import com.alvivel.android.jsvideorecording.model.PlaybackParam;
import com.alvivel.android.jsvideorecording.model.PreviewParam;
import com.alvivel.android.jsvideorecording.model.RecordingParam;
import com.alvivel.android.jsvideorecording.model.UploadParam;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Needs a web view whose parent is a ConstraintLayout; otherwise rootView stays null, and
 * addPreview and removePreview do nothing. Most JS handlers reply at once with ERR_HOST_DESTROYED
 * while mediaHost is null.
 */
public class VideoRecordingJsAPI {

    /**
     * Rotations, in degrees, at which the video's width and height trade places before the texture
     * transform is computed.
     */
    protected static final int ROTATION_SWITCH_SCREEN = 90;
    protected static final int ROTATION_REVERSE_SWITCH_SCREEN = 270;

    /**
     * Error codes sent back to JS through CallBackParam: -100505, -100506, -100507 and, for the
     * catch-all, -100507 - 92 = -100599.
     */
    protected static final int ERR_HOST_DESTROYED = -100505;
    protected static final int ERR_INVALID_PARAM = ERR_HOST_DESTROYED - 1;
    protected static final int ERR_PERMISSION_DENIED = ERR_INVALID_PARAM - 1;
    protected static final int ERR_UNKNOWN = ERR_PERMISSION_DENIED - 92;

    /**
     * Bridge used to register handlers, to push onVideoRecordingStop and onVideoPlaybackStop
     * events, and as the anchor view for the preview layer.
     */
    protected IJsBridgeWebView webView;
    protected ConstraintLayout rootView;
    protected IVideoRecordingHost mediaHost;
    protected MediaPlayer mMediaPlayer;
    protected MediaRecorder mMediaRecorder;
    /**
     * Camera opened by onPreviewAvailable or switchCamera on the single scheduler; stopRecord
     * releases it and sets it to null.
     */
    protected Camera mCamera;
    /**
     * Posts events back to JS on the main looper, whatever thread calls the send methods.
     */
    protected Handler mUIThreadHandler;
    protected String mediaDirectory;
    /**
     * Path of the last file handed to the recorder; read later for the stop event's duration and
     * for uploads.
     */
    protected String recordedVideoPath;
    /**
     * Set by the preview TextureView listener, with previewWidth and previewHeight in pixels,
     * before onPreviewAvailable runs; camera setup and the media player both draw onto it.
     */
    protected SurfaceTexture previewSurfaceTexture;
    protected int previewWidth;
    protected int previewHeight;
    /**
     * UUID of the current recording, set only when recording starts, and used as the file name and
     * as the id in stop events.
     */
    protected String currentUUID;
    /**
     * CAMERA_FACING_BACK is 0, so this starts at -1, a value meaning no camera facing has been
     * chosen yet.
     */
    protected int currentCamFacing = Camera.CameraInfo.CAMERA_FACING_BACK - 1;
    /**
     * Handle of the timed auto-stop chain for a recording with a duration; stopRecord disposes it
     * so a pending timer cannot fire after a manual stop.
     */
    protected Disposable recordingTimer;
    /**
     * Volatile so the double-checked locking in createSingleScheduler publishes a fully built
     * scheduler to other threads.
     */
    protected volatile Scheduler singleScheduler;
    /**
     * Static, so one Gson is shared by every instance; each constructor overwrites it, even with
     * null, and getGson then builds a default.
     */
    protected static Gson gson;
    /**
     * One-shot reply callbacks: each handler stores its callback here, and the async step that
     * finishes answers it once and resets it to null.
     */
    protected CallBackFunction startCamCb;
    protected CallBackFunction switchCamCb;
    protected CallBackFunction startRecordingCb;
    protected CallBackFunction stopRecordingCb;
    protected CallBackFunction startPlaybackCb;
    /**
     * Kept after a playback request; onPreviewAvailable compares its nested PreviewParam by
     * reference to tell playback from camera preview.
     */
    protected PlaybackParam playbackParam;


    /**
     * Uses the shared default Gson and the default media directory resolved later by
     * getVideoPathByUUID.
     */
    public VideoRecordingJsAPI(IVideoRecordingHost mediaHost, IJsBridgeWebView webView) {
        this(mediaHost, webView, null, null);
    }

    /**
     * Registers all JS handlers at once, so the web view must be ready to take handlers when this
     * runs.
     */
    public VideoRecordingJsAPI(IVideoRecordingHost mediaHost, IJsBridgeWebView webView, Gson gson, String mediaDirectory) {
        this.mediaHost = mediaHost;
        this.webView = webView;
        if (this.webView.getParent() instanceof ConstraintLayout) {
            this.rootView = (ConstraintLayout) this.webView.getParent();
        } else {
            Log.e(getClass().getSimpleName(), "WebView parent must be ConstraintLayout to enable this feature!");
        }
        VideoRecordingJsAPI.gson = gson;
        this.mediaDirectory = mediaDirectory;
        this.mUIThreadHandler = new Handler(Looper.getMainLooper());
        registerJsHandler();
    }

    /**
     * Lazily builds a Gson with HTML escaping off, so characters such as '<' or '=' are written
     * as-is in JSON replies.
     */
    public static Gson getGson() {
        if (VideoRecordingJsAPI.gson == null) {
            VideoRecordingJsAPI.gson = new GsonBuilder().disableHtmlEscaping().create();
        }
        return VideoRecordingJsAPI.gson;
    }

    /**
     * Binds nine JS method names, each to a handler that only reads the fields of this instance.
     */
    protected void registerJsHandler() {
        registerStartCameraHandler();
        registerSwitchCameraHandler();
        registerStopCameraHandler();
        registerStartVideoRecordingHandler();
        registerStopVideoRecordingHandler();
        registerRemovePreviewHandler();
        registerStartVideoPlaybackHandler();
        registerStopVideoPlaybackHandler();
        registerUploadVideoHandler();
    }

    public void onHostStop() {

    }

    public void onHostResume() {

    }

    /**
     * Removes the preview and stops playback on the main thread first, then stops recording on the
     * single scheduler. The recording stop event is sent whether that stop succeeds or fails, and
     * sendVideoRecordingStop itself skips it if nothing was recorded.
     */
    public void onHostPause() {
        removePreview();
        stopVideoPlayback(currentUUID);
        sendVideoPlaybackStop(currentUUID);
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                stopRecord();
            }
        }).subscribeOn(createSingleScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        sendVideoRecordingStop();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        sendVideoRecordingStop();
                    }
                });
    }

    /**
     * Ends the single-thread scheduler's worker, so work scheduled on it later will not run.
     */
    public void onHostDestroy() {
        if (null != singleScheduler) {
            singleScheduler.shutdown();
        }
    }


    protected void registerStartCameraHandler() {
        // JS payload is a PreviewParam JSON; the camera opens only after audio and camera
        // permissions are granted, and the reply comes later from startPreview or
        // onPreviewAvailable.
        webView.registerHandler("startCamera", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                if (null == mediaHost) {
                    function.onCallBack(CallBackParam.create(ERR_HOST_DESTROYED, "host destroyed").toJson());
                    return;
                }
                // Gson returns null for an empty or "null" payload, which is reported as
                // ERR_INVALID_PARAM; malformed JSON throws out of the handler instead.
                final PreviewParam previewParam = getGson().fromJson(data, PreviewParam.class);
                if (null == previewParam) {
                    function.onCallBack(CallBackParam.create(ERR_INVALID_PARAM, "invalid param").toJson());
                    return;
                }
                mediaHost.requestWebPermission(new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA"}, new WebPermissionCallback() {
                    @Override
                    public void onWebPermissionsResult(boolean granted) {
                        if (granted) {
                            // Records the requested facing before the camera is actually open, so
                            // a later switchCamera call to the same facing is answered as a no-op.
                            currentCamFacing = previewParam.getCamFacing();
                            startCamCb = function;
                            startPreview(previewParam);
                        } else {
                            function.onCallBack(CallBackParam.create(ERR_PERMISSION_DENIED, "permission denied").toJson());
                        }
                    }
                });
            }
        });
    }

    protected void registerSwitchCameraHandler() {
        // Expects a JSON object with a numeric camFacing; the reply comes from switchCamera once
        // the camera reopens on the existing preview surface.
        webView.registerHandler("switchCamera", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                if (null == mediaHost) {
                    function.onCallBack(CallBackParam.create(ERR_HOST_DESTROYED, "host destroyed").toJson());
                    return;
                }
                Map<String, Object> map;
                try {
                    // Gson reads untyped JSON numbers as Double, hence the Double cast below.
                    map = getGson().fromJson(data, new TypeToken<Map<String, Object>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    map = null;
                }
                if (null == map) {
                    function.onCallBack(CallBackParam.create(ERR_INVALID_PARAM, "invalid param").toJson());
                    return;
                }
                int camFacing = Camera.CameraInfo.CAMERA_FACING_BACK - 1;
                try {
                    // A missing or non-numeric camFacing throws here and leaves camFacing at -1;
                    // if no facing has been set yet, -1 matches currentCamFacing and the call
                    // replies code 0 without switching.
                    camFacing = ((Double) map.get("camFacing")).intValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (camFacing == currentCamFacing) {
                    function.onCallBack(CallBackParam.create(0, "switching to the same camFacing").toJson());
                    return;
                }
                switchCamCb = function;
                switchCamera(camFacing);
            }
        });
    }

    protected void registerStopCameraHandler() {
        webView.registerHandler("stopCamera", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                if (null == mediaHost) {
                    function.onCallBack(CallBackParam.create(ERR_HOST_DESTROYED, "host destroyed").toJson());
                    return;
                }
                // Releases the camera on the same single thread that opened it, then removes the
                // preview on the main thread whether the release succeeded or not.
                Completable.fromAction(new Action() {
                    @Override
                    public void run() throws Exception {
                        CameraUtil.releaseCamera(mCamera);
                    }
                }).subscribeOn(createSingleScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CompletableObserver() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onComplete() {
                                removePreview();
                                function.onCallBack(CallBackParam.success().toJson());
                            }

                            @Override
                            public void onError(Throwable e) {
                                removePreview();
                                function.onCallBack(CallBackParam.create(ERR_UNKNOWN, e.getMessage()).toJson());
                            }
                        });
            }
        });
    }

    protected void registerStartVideoRecordingHandler() {
        // Recording reuses the camera opened by startCamera; the payload's uuid becomes the output
        // file name under the media directory.
        webView.registerHandler("startVideoRecording", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                if (null == mediaHost) {
                    function.onCallBack(CallBackParam.create(ERR_HOST_DESTROYED, "host destroyed").toJson());
                    return;
                }
                final RecordingParam recordingParam = getGson().fromJson(data, RecordingParam.class);
                if (null == recordingParam) {
                    function.onCallBack(CallBackParam.create(ERR_INVALID_PARAM, "invalid param").toJson());
                    return;
                }
                mediaHost.requestWebPermission(new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA"}, new WebPermissionCallback() {
                    @Override
                    public void onWebPermissionsResult(boolean granted) {
                        if (granted) {
                            // Set before startRecord because the recording action reads
                            // currentUUID to build recordedVideoPath.
                            currentUUID = recordingParam.getUuid();
                            startRecordingCb = function;
                            startRecord(recordingParam);
                        } else {
                            function.onCallBack(CallBackParam.create(ERR_PERMISSION_DENIED, "permission denied").toJson());
                        }
                    }
                });
            }
        });
    }

    protected void registerStopVideoRecordingHandler() {
        webView.registerHandler("stopVideoRecording", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                if (null == mediaHost) {
                    function.onCallBack(CallBackParam.create(ERR_HOST_DESTROYED, "host destroyed").toJson());
                    return;
                }
                // The reply comes after stopRecord finishes on the single scheduler.
                stopRecordingCb = function;
                String uuid = retrieveUUIDFromJson(data);
                stopVideoRecording(uuid);
            }
        });
    }

    protected void registerStartVideoPlaybackHandler() {
        // Requests no permissions; it stores the params and builds a new preview layer, and
        // onPreviewAvailable then starts the player and answers startPlaybackCb.
        webView.registerHandler("startVideoPlayback", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                if (null == mediaHost) {
                    function.onCallBack(CallBackParam.create(ERR_HOST_DESTROYED, "host destroyed").toJson());
                    return;
                }
                final PlaybackParam playbackParam = getGson().fromJson(data, PlaybackParam.class);
                if (null == playbackParam) {
                    function.onCallBack(CallBackParam.create(ERR_INVALID_PARAM, "invalid param").toJson());
                    return;
                }
                startPlaybackCb = function;
                // Must be set before startPreview, because onPreviewAvailable recognises playback
                // by reference equality with this object's PreviewParam.
                VideoRecordingJsAPI.this.playbackParam = playbackParam;
                startPreview(VideoRecordingJsAPI.this.playbackParam.getPreviewParam());
            }
        });
    }

    protected void registerStopVideoPlaybackHandler() {
        webView.registerHandler("stopVideoPlayback", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                if (null == mediaHost) {
                    function.onCallBack(CallBackParam.create(ERR_HOST_DESTROYED, "host destroyed").toJson());
                    return;
                }
                // The reply is sent at once and the onVideoPlaybackStop event after it, both
                // carrying the uuid taken from the payload, or null if it is missing.
                String uuid = retrieveUUIDFromJson(data);
                stopVideoPlayback(uuid);
                function.onCallBack(CallBackParam.success().append(KEY_ID, uuid).toJson());
                sendVideoPlaybackStop(uuid);
            }
        });
    }

    protected void registerRemovePreviewHandler() {
        webView.registerHandler("removePreview", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                if (null == mediaHost) {
                    function.onCallBack(CallBackParam.create(ERR_HOST_DESTROYED, "host destroyed").toJson());
                    return;
                }
                removePreview();
                function.onCallBack(CallBackParam.success().toJson());
            }
        });
    }

    protected void registerUploadVideoHandler() {
        webView.registerHandler("uploadVideo", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                if (null == mediaHost) {
                    function.onCallBack(CallBackParam.create(ERR_HOST_DESTROYED, "host destroyed").toJson());
                    return;
                }
                // Hands over the last recorded path of this instance, which is null if nothing has
                // been recorded yet.
                UploadParam params = getGson().fromJson(data, UploadParam.class);
                if (null == params) {
                    function.onCallBack(CallBackParam.create(ERR_INVALID_PARAM, "invalid param").toJson());
                    return;
                }
                VideoUploader.upload(params, recordedVideoPath, function);
            }
        });
    }

    /**
     * Does nothing until a recording has set both the path and the uuid; the event carries the
     * file's duration in milliseconds, or 0 if it cannot be read.
     */
    protected void sendVideoRecordingStop() {
        if (null == recordedVideoPath || null == currentUUID) {
            return;
        }
        // Posted to the main looper because callers run on the single scheduler as well as on the
        // main thread.
        mUIThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null == webView) {
                    return;
                }
                webView.callHandler("onVideoRecordingStop",
                        CallBackParam.success().append(KEY_ID, currentUUID).append("duration", getMediaFileDuration(webView.getContext(), recordedVideoPath)).toJson(),
                        new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                            }
                        });
            }
        });
    }

    /**
     * Fires even when no player was running, for example from onHostPause with a null uuid.
     */
    protected void sendVideoPlaybackStop(final String uuid) {
        mUIThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null == webView) {
                    return;
                }
                webView.callHandler("onVideoPlaybackStop", CallBackParam.success().append(KEY_ID, uuid).toJson(), new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                    }
                });
            }
        });
    }

    /**
     * Called by the TextureView listener once the new surface exists. It either plays the file for
     * playbackParam or opens the camera for a live preview, and in both branches it scales the
     * texture to the media's aspect ratio.
     */
    protected void onPreviewAvailable(final PreviewParam param) {
        // Reference comparison: only the exact PreviewParam object passed by startVideoPlayback
        // selects playback, so a startCamera payload always takes the camera branch.
        if (null != playbackParam && param == playbackParam.getPreviewParam()) {
            try {
                if (null != mMediaPlayer) {
                    // An existing player is reset to the idle state so it can take a new data
                    // source.
                    mMediaPlayer.reset();
                } else {
                    mMediaPlayer = new MediaPlayer();
                }
                // Throws IllegalArgumentException for a uuid that resolves outside the media
                // directory, and the catch below reports it as ERR_UNKNOWN.
                final String videoPath = getVideoPathByUUID(playbackParam.getUuid());
                mMediaPlayer.setDataSource(videoPath);
                mMediaPlayer.setSurface(new Surface(previewSurfaceTexture));
                mMediaPlayer.setLooping(playbackParam.isLooping());
                // When requested, the preview layer is removed once playback completes; with
                // looping on, completion never fires.
                if (playbackParam.shouldRemovePreviewWhenStop()) {
                    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            if (null == mediaHost) {
                                return;
                            }
                            removePreview();
                        }
                    });
                } else {
                    mMediaPlayer.setOnCompletionListener(null);
                }
                // Runs once the player is prepared; it fixes the texture transform from the file's
                // own metadata, then starts playback and answers JS.
                mMediaPlayer.setOnPreparedListener(mediaPlayer -> {
                    if (null == mMediaPlayer) {
                        return;
                    }
                    if (null != rootView) {
                        TextureView textureView = rootView.findViewById(R.id.cam_preview);
                        if (null != textureView) {
                            Matrix txMatrix = textureView.getTransform(null);
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(videoPath);
                            int rotation = 0, videoWidth = 0, videoHeight = 0;
                            try {
                                // Unreadable metadata throws NumberFormatException, which leaves
                                // the remaining dimensions at 0 while the retriever is still
                                // released.
                                rotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                                videoWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                                videoHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                                if (rotation == ROTATION_SWITCH_SCREEN || rotation == ROTATION_REVERSE_SWITCH_SCREEN) {
                                    // swap width and height for a rotated video
                                    int i = videoWidth + videoHeight;
                                    // Sum trick for the swap: for 1920x1080, i = 3000, videoHeight
                                    // = 3000 - 1080 = 1920, videoWidth = 3000 - 1920 = 1080.
                                    videoHeight = i - videoHeight;
                                    videoWidth = i - videoHeight;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    retriever.release();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Post-concatenated so the compensating scale applies on top of the
                            // view's current transform.
                            txMatrix.postConcat(CameraUtil.calculateTextureCompensateScaleMatrix(videoWidth, videoHeight, previewWidth, previewHeight));
                            textureView.setTransform(txMatrix);
                        }
                    }
                    mMediaPlayer.start();
                    if (null != startPlaybackCb) {
                        startPlaybackCb.onCallBack(CallBackParam.success().toJson());
                        startPlaybackCb = null;
                    }
                });
                // Prepared asynchronously so this main-thread call does not block; a failed
                // setDataSource or setSurface jumps to the catch before this line.
                mMediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                mMediaPlayer.release();
                mMediaPlayer = null;
                if (null != startPlaybackCb) {
                    startPlaybackCb.onCallBack(CallBackParam.create(ERR_UNKNOWN, e.getMessage()).toJson());
                    startPlaybackCb = null;
                }
            }
        } else {
            Completable.fromAction(new Action() {
                @Override
                public void run() throws Exception {
                    // Opens the camera off the main thread; sizes are passed in dp, for example
                    // 1080 px at density 3.0 gives 360.
                    mCamera = CameraUtil.setupCameraPreviewForRecording(webView.getContext(), param.getCamFacing(), previewSurfaceTexture, (int) px2dip(webView.getContext(), previewWidth), (int) px2dip(webView.getContext(), previewHeight));
                }
            }).subscribeOn(this.createSingleScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onComplete() {
                            if (null != mCamera) {
                                if (null != rootView) {
                                    TextureView textureView = rootView.findViewById(R.id.cam_preview);
                                    if (null != textureView) {
                                        // Picks the supported video size closest to the preview,
                                        // in dp, only to compute the aspect correction; the camera
                                        // itself is already set up.
                                        List<Camera.Size> sizes = mCamera.getParameters().getSupportedVideoSizes();
                                        if (null != sizes && sizes.size() > 0) {
                                            Camera.Size tmpVideoSize = CameraUtil.getOptimalSize(sizes, (int) px2dip(webView.getContext(), previewWidth), (int) px2dip(webView.getContext(), previewHeight));
                                            if (null != tmpVideoSize) {
                                                Matrix txMatrix = textureView.getTransform(null);
                                                int cameraDisplayOrientation = CameraUtil.getCameraDisplayOrientation(webView.getContext(), CameraUtil.getCameraIndex(param.getCamFacing()));
                                                int videoWidth, videoHeight;
                                                // At a 90 or 270 degree display orientation the
                                                // sensor's width and height map to the screen's
                                                // height and width, so they are swapped.
                                                if (cameraDisplayOrientation == ROTATION_SWITCH_SCREEN || cameraDisplayOrientation == ROTATION_REVERSE_SWITCH_SCREEN) {
                                                    videoWidth = tmpVideoSize.height;
                                                    videoHeight = tmpVideoSize.width;
                                                } else {
                                                    videoWidth = tmpVideoSize.width;
                                                    videoHeight = tmpVideoSize.height;
                                                }
                                                txMatrix.postConcat(CameraUtil.calculateTextureCompensateScaleMatrix(videoWidth, videoHeight, previewWidth, previewHeight));
                                                textureView.setTransform(txMatrix);
                                            }
                                        }
                                    }
                                }
                                if (null != startCamCb) {
                                    startCamCb.onCallBack(CallBackParam.success().toJson());
                                    startCamCb = null;
                                }
                            } else {
                                // A null camera with no error means opening failed quietly; JS
                                // gets ERR_UNKNOWN and the empty preview layer is removed.
                                if (null != startCamCb) {
                                    startCamCb.onCallBack(CallBackParam.create(ERR_UNKNOWN, "open camera failed").toJson());
                                    startCamCb = null;
                                }
                                removePreview();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (null != startCamCb) {
                                startCamCb.onCallBack(CallBackParam.create(ERR_UNKNOWN, e.getMessage()).toJson());
                                startCamCb = null;
                            }
                            removePreview();
                        }
                    });
        }
    }

    /**
     * Shared by startCamera and startVideoPlayback: it removes any old layer on the main thread,
     * stops any recording on the single scheduler, then adds a fresh layer on the main thread. A
     * failure answers whichever of the two callbacks is pending, and further progress continues in
     * onPreviewAvailable.
     */
    protected void startPreview(final PreviewParam param) {
        removePreview();
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                stopRecord();
            }
        }).subscribeOn(createSingleScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        // False when rootView is null or the web view is not a direct child of it,
                        // and no surface callback will follow.
                        boolean ok = addPreview(param);
                        if (null != startCamCb && !ok) {
                            startCamCb.onCallBack(CallBackParam.create(ERR_UNKNOWN, "not supported").toJson());
                            startCamCb = null;
                        }
                        if (null != startPlaybackCb && !ok) {
                            startPlaybackCb.onCallBack(CallBackParam.create(ERR_UNKNOWN, "not supported").toJson());
                            startPlaybackCb = null;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (null != startCamCb) {
                            startCamCb.onCallBack(CallBackParam.create(ERR_UNKNOWN, throwable.getMessage()).toJson());
                            startCamCb = null;
                        }
                        if (null != startPlaybackCb) {
                            startPlaybackCb.onCallBack(CallBackParam.create(ERR_UNKNOWN, throwable.getMessage()).toJson());
                            startPlaybackCb = null;
                        }
                    }
                });
    }

    /**
     * Releases and reopens the camera on the single scheduler, reusing the current preview surface
     * and size, so a preview must already exist. currentCamFacing changes only after a camera is
     * returned.
     */
    protected void switchCamera(final int camFacing) {
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                CameraUtil.releaseCamera(mCamera);
                mCamera = CameraUtil.setupCameraPreviewForRecording(webView.getContext(), PreviewParam.getCamFacing(camFacing), previewSurfaceTexture, (int) px2dip(webView.getContext(), previewWidth), (int) px2dip(webView.getContext(), previewHeight));
            }
        }).subscribeOn(createSingleScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        if (null == mCamera) {
                            if (null != switchCamCb) {
                                switchCamCb.onCallBack(CallBackParam.create(ERR_UNKNOWN, "switch camera failed").toJson());
                                switchCamCb = null;
                            }
                            removePreview();
                        } else {
                            currentCamFacing = camFacing;
                            if (null != switchCamCb) {
                                switchCamCb.onCallBack(CallBackParam.success().toJson());
                                switchCamCb = null;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != switchCamCb) {
                            switchCamCb.onCallBack(CallBackParam.create(ERR_UNKNOWN, e.getMessage()).toJson());
                            switchCamCb = null;
                        }
                        removePreview();
                    }
                });
    }

    /**
     * Removes the preview at once, then stops the recorder and camera on the single scheduler; JS
     * gets the reply first and then the onVideoRecordingStop event, on success or failure.
     */
    protected void stopVideoRecording(String uuid) {
        removePreview();
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                stopRecord();
            }
        }).subscribeOn(createSingleScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (null != stopRecordingCb) {
                            stopRecordingCb.onCallBack(CallBackParam.success().toJson());
                            stopRecordingCb = null;
                        }
                        sendVideoRecordingStop();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (null != stopRecordingCb) {
                            stopRecordingCb.onCallBack(CallBackParam.create(ERR_UNKNOWN, throwable.getMessage()).toJson());
                            stopRecordingCb = null;
                        }
                        sendVideoRecordingStop();
                    }
                });
    }

    /**
     * reset can throw IllegalStateException in some player states; it is caught so that release
     * and the nulling of the field still happen.
     */
    protected void stopVideoPlayback(String uuid) {
        if (null != mMediaPlayer) {
            try {
                mMediaPlayer.reset();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Wires the MediaRecorder to the open camera on the single scheduler. With a positive
     * duration, a timer then stops it automatically; otherwise it records until stopRecord is
     * called by another path.
     */
    private void startRecord(final RecordingParam recordingParam) {
        Completable record = Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                if (null == mMediaRecorder) {
                    mMediaRecorder = new MediaRecorder();
                }
                // Assumes mCamera was opened by an earlier preview; a null camera fails here, and
                // the error goes to startRecordingCb.
                mCamera.enableShutterSound(false);
                // Reads the sizes before unlock, because after unlock the camera belongs to the
                // recorder.
                List<Camera.Size> sizes = mCamera.getParameters().getSupportedVideoSizes();
                Camera.Size previewSize = mCamera.getParameters().getPreviewSize();
                // The camera must be unlocked before setCamera so MediaRecorder can use it.
                mCamera.unlock();
                mMediaRecorder.setCamera(mCamera);
                if (recordingParam.isIncludeAudio()) {
                    // Sources must be set before setOutputFormat, and encoders and size after it,
                    // as the MediaRecorder state machine requires.
                    mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                }
                mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recordedVideoPath = getVideoPathByUUID(currentUUID);
                mMediaRecorder.setOutputFile(recordedVideoPath);
                int bitrate;
                // When JS gives a positive width and height, the closest supported size is used,
                // falling back to the preview size; for example 1280x720 gives a bitrate of
                // 1280*720*3 = 2,764,800.
                if (recordingParam.getVideoSize().getWidth() > 0 && recordingParam.getVideoSize().getHeight() > 0) {
                    if (null != sizes && sizes.size() > 0) {
                        Camera.Size tmpVideoSize = CameraUtil.getOptimalSize(sizes, recordingParam.getVideoSize().getWidth(), recordingParam.getVideoSize().getHeight());
                        if (null != tmpVideoSize) {
                            mMediaRecorder.setVideoSize(tmpVideoSize.width, tmpVideoSize.height);
                            bitrate = getVideoEncodingBitRate(tmpVideoSize.width, tmpVideoSize.height);
                        } else {
                            mMediaRecorder.setVideoSize(previewSize.width, previewSize.height);
                            bitrate = getVideoEncodingBitRate(previewSize.width, previewSize.height);
                        }
                    } else {
                        mMediaRecorder.setVideoSize(previewSize.width, previewSize.height);
                        bitrate = getVideoEncodingBitRate(previewSize.width, previewSize.height);
                    }
                    // A zero bitrate comes from a zero-sized choice and is recomputed from the
                    // preview size.
                    if (bitrate == 0) {
                        bitrate = getVideoEncodingBitRate(previewSize.width, previewSize.height);
                    }
                } else {
                    // With no requested size, the target is the on-screen preview size converted
                    // to dp.
                    Camera.Size tmpVideoSize = CameraUtil.getOptimalSize(sizes, (int) px2dip(webView.getContext(), previewWidth), (int) px2dip(webView.getContext(), previewHeight));
                    if (null != tmpVideoSize) {
                        mMediaRecorder.setVideoSize(tmpVideoSize.width, tmpVideoSize.height);
                        bitrate = getVideoEncodingBitRate(tmpVideoSize.width, tmpVideoSize.height);
                    } else {
                        mMediaRecorder.setVideoSize(previewSize.width, previewSize.height);
                        bitrate = getVideoEncodingBitRate(previewSize.width, previewSize.height);
                    }
                }
                mMediaRecorder.setVideoEncodingBitRate(bitrate);
                if (recordingParam.isIncludeAudio()) {
                    mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                }
                mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                // Sets the file's rotation metadata from the current display and camera, so
                // players show it upright.
                mMediaRecorder.setOrientationHint(CameraUtil.getMediaRecorderOrientationHint(webView.getContext(), CameraUtil.getCameraIndex(recordingParam.getCamFacing())));
                try {
                    mMediaRecorder.prepare();
                    mMediaRecorder.start();
                } catch (Exception e) {
                    // A start failure is swallowed only when a timed recording's timer has already
                    // been disposed, which stopRecord does.
                    if (null != recordingTimer && recordingTimer.isDisposed()) {
                        return;
                    }
                    throw e;
                }
            }
        });
        // Timed chain: record and prepare on the single scheduler, answer JS on the main thread,
        // wait the duration in milliseconds, remove the preview on the main thread, then stop the
        // recording on the single scheduler.
        if (recordingParam.getDuration() > 0) {
            record.observeOn(AndroidSchedulers.mainThread())
                    .andThen(Completable.fromAction(new Action() {
                        @Override
                        public void run() throws Exception {
                            if (null != startRecordingCb) {
                                startRecordingCb.onCallBack(CallBackParam.success().toJson());
                                startRecordingCb = null;
                            }
                        }
                    }))
                    .andThen(Observable.timer(recordingParam.getDuration(), TimeUnit.MILLISECONDS))
                    .subscribeOn(createSingleScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            removePreview();
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (null != startRecordingCb) {
                                startRecordingCb.onCallBack(CallBackParam.create(ERR_UNKNOWN, throwable.getMessage()).toJson());
                                startRecordingCb = null;
                            }
                            removePreview();
                        }
                    })
                    .observeOn(createSingleScheduler())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Stored so stopRecord, called from any other path, can cancel the
                            // pending timer.
                            recordingTimer = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Runs on the single scheduler because of the preceding observeOn, the
                            // same thread as other camera work.
                            stopRecord();
                            if (null == webView) {
                                return;
                            }
                            sendVideoRecordingStop();
                        }

                        @Override
                        public void onError(Throwable e) {
                            stopRecord();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            // Cleared so stopRecord does not dispose an old timer, and so the catch above always
            // rethrows start failures.
            recordingTimer = null;
            record.subscribeOn(createSingleScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action() {
                        @Override
                        public void run() throws Exception {
                            if (null != startRecordingCb) {
                                startRecordingCb.onCallBack(CallBackParam.success().toJson());
                                startRecordingCb = null;
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (null != startRecordingCb) {
                                startRecordingCb.onCallBack(CallBackParam.create(ERR_UNKNOWN, throwable.getMessage()).toJson());
                                startRecordingCb = null;
                            }
                        }
                    });
        }
    }

    /**
     * Must run on the single scheduler, like the other camera work; the recorder and camera fields
     * are nulled, so a new recording needs a new preview first.
     */
    private void stopRecord() {
        if (null != recordingTimer) {
            recordingTimer.dispose();
        }
        CameraUtil.tryStopMediaRecorder(mMediaRecorder);
        mMediaRecorder = null;
        CameraUtil.releaseCamera(mCamera);
        mCamera = null;
    }

    /**
     * Returns null for missing or unparsable JSON, or for a uuid that is not a string, where the
     * failed cast is caught.
     */
    protected String retrieveUUIDFromJson(String data) {
        Map<String, Object> map;
        try {
            map = getGson().fromJson(data, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            map = null;
        }
        if (null == map) {
            return null;
        }
        try {
            return (String) map.get(KEY_ID);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Defaults the directory to files/video under app storage and creates it if missing. For uuid
     * "abc" it returns <dir>/abc.mp4; a uuid whose canonical path falls outside the directory,
     * such as "../x", raises IllegalArgumentException.
     */
    protected String getVideoPathByUUID(String uuid) {
        if (null == mediaDirectory || mediaDirectory.length() <= 0) {
            mediaDirectory = webView.getContext().getFilesDir().getAbsolutePath() + "/video";
        }
        File mediaDir = new File(mediaDirectory);
        if (!mediaDir.exists()) {
            mediaDir.mkdirs();
        }
        String videoPath = mediaDirectory + "/" + uuid + ".mp4";
        try {
            String basePath = mediaDir.getCanonicalPath();
            String targetPath = new File(videoPath).getCanonicalPath();
            if (!targetPath.startsWith(basePath + File.separator)) {
                throw new IllegalArgumentException("invalid uuid");
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("invalid uuid", e);
        }
        return videoPath;
    }

    /**
     * Inflates the preview layer, places guidelines and the TextureView size as fractions of the
     * layer from the PreviewParam, and constrains the layer to the web view's four edges with zero
     * sizes so it covers the same bounds.
     */
    protected boolean addPreview(final PreviewParam param) {
        if (null == rootView) {
            return false;
        }
        // The layer is inserted as a sibling of the web view, so the web view must be a direct
        // child of rootView.
        int index = rootView.indexOfChild(webView.getActualView());
        if (index < 0) {
            return false;
        }
        ConstraintLayout container = (ConstraintLayout) LayoutInflater.from(webView.getContext()).inflate(R.layout.web_video_preview_layer, rootView, false);
        final Guideline preViewVerticalGuide = container.findViewById(R.id.preview_vertical_guide);
        final Guideline preViewHorizontalGuide = container.findViewById(R.id.preview_horizontal_guide);
        preViewVerticalGuide.setGuidelinePercent(param.getStartPercent());
        preViewHorizontalGuide.setGuidelinePercent(param.getTopPercent());
        TextureView tx = container.findViewById(R.id.cam_preview);
        ConstraintLayout.LayoutParams tmp = (ConstraintLayout.LayoutParams) tx.getLayoutParams();
        tmp.matchConstraintPercentWidth = param.getWidth();
        tmp.matchConstraintPercentHeight = param.getHeight();
        // The surface becomes ready only after layout, so the camera or player attaches inside
        // onSurfaceTextureAvailable and not here.
        tx.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                previewSurfaceTexture = surface;
                previewWidth = width;
                previewHeight = height;
                onPreviewAvailable(param);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                previewSurfaceTexture = surface;
                previewWidth = width;
                previewHeight = height;
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the SurfaceTexture itself once the
                // layer is removed.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        ConstraintLayout.LayoutParams previewContainerParam = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        previewContainerParam.startToStart = webView.getId();
        previewContainerParam.topToTop = webView.getId();
        previewContainerParam.endToEnd = webView.getId();
        previewContainerParam.bottomToBottom = webView.getId();
        previewContainerParam.width = 0;
        previewContainerParam.height = 0;
        previewContainerParam.matchConstraintDefaultWidth = 0;
        previewContainerParam.matchConstraintDefaultHeight = 0;
        // Children drawn later appear on top: a non-zero zPosition puts the layer just after the
        // web view, above it, while zero puts it at the web view's index, behind it.
        rootView.addView(container, param.getZPosition() != 0 ? index + 1 : index, previewContainerParam);
        return true;
    }

    /**
     * Removes the view with id preview_container if present; later lookups of cam_preview then
     * return null, and the surface callbacks stop.
     */
    protected void removePreview() {
        if (null == rootView) {
            return;
        }
        View preViewContainer = rootView.findViewById(R.id.preview_container);
        if (null != preViewContainer) {
            rootView.removeView(preViewContainer);
        }
    }

    public String getMediaDirectory() {
        return mediaDirectory;
    }

    public static final String KEY_ID = "uuid";

    /**
     * Double-checked locking creates one single-thread scheduler per instance on first use, so
     * camera and recorder steps run in order, one at a time, and RxJava plugin hooks still apply.
     */
    protected Scheduler createSingleScheduler() {
        if (null == singleScheduler) {
            synchronized (this) {
                if (null == singleScheduler) {
                    singleScheduler = RxJavaPlugins.onSingleScheduler(RxJavaPlugins.initSingleScheduler(new Callable<Scheduler>() {
                        @Override
                        public Scheduler call() throws Exception {
                            return new SingleScheduler();
                        }
                    }));
                }
            }
        }
        return singleScheduler;
    }

    /**
     * Returns the duration in milliseconds, or 0 when the file cannot be read, because
     * Integer.parseInt throws NumberFormatException for a null string.
     */
    protected static int getMediaFileDuration(Context context, String mediaPath) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        String duration = null;
        try {
            mediaMetadataRetriever.setDataSource(context, Uri.parse(mediaPath));
            duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int durationInt = 0;
        try {
            durationInt = Integer.parseInt(duration);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return durationInt;
    }

    /**
     * Converts pixels to dp by dividing by the display density, for example 720 px at density 2.0
     * gives 360.0.
     */
    private static float px2dip(Context context, int pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return pxValue / scale;
    }

    /**
     * Three bits per pixel per second, for example 1920*1080*3 = 6,220,800; large sizes can
     * overflow int.
     */
    private static int getVideoEncodingBitRate(int videoWidth, int videoHeight) {
        return videoWidth * videoHeight * 3;
    }

}
