/*
 * Runs a dubbing screen that goes one subtitle at a time. It reads the downloaded video's subtitle
 * file into segments and shows them in a scrolling list that ends with a preview footer. It plays
 * the original clip of the segment snapped to the top of the list, and records the user's voice
 * for that segment into its own audio file. Scrolling, row clicks and speed changes all go through
 * handleScroll and onSpeedChange, which pick the current segment and restart original playback
 * once the player is set up. dataList and recordedAudioPathList are parallel lists that are filled
 * and cleared together. When every recorded file exists, the footer button merges the recordings
 * off the main thread and opens the preview screen; a RESULT_OK from that screen also finishes
 * this one.
 */
package com.alvivel.android.dubbing.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.dubbing.BaseDubbingTitleCompatActivity;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.adapter.DubbingSubtitleAdapter;
import com.alvivel.android.dubbing.databinding.ActivityDubbingBinding;
import com.alvivel.android.dubbing.media.DubbingMediaUtil;
import com.alvivel.android.dubbing.media.MediaPlayerInitializeException;
import com.alvivel.android.dubbing.media.RawMediaPlayer;
import com.alvivel.android.dubbing.model.DubbingSegment;
import com.alvivel.android.dubbing.util.DubbingFileUtil;
import com.alvivel.android.dubbing.util.VideoDownloadResult;
import com.alvivel.android.dubbing.utils.SpeedUtils;
import com.alvivel.android.dubbing.viewholder.DubbingSubtitleViewHolder;
import com.alvivel.android.kibana.model.DefaultKibanaLogEvent;
import com.alvivel.android.kibana.model.KibanaLogEvent;
import com.alvivel.android.library.guide.Alo7NewbieGuide;
import com.alvivel.android.library.guide.model.GuidePage;
import com.alvivel.android.library.media.Alo7MediaPlayer;
import com.alvivel.android.library.util.DubbingConfigTool;
import com.alvivel.android.library.util.MediaUtil;
import com.alvivel.android.library.util.ToastUtil;
import com.alvivel.android.library.view.recyclerview.Alo7LinearLayoutManager;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerAdapter;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.OnItemClickListener;
import com.alvivel.android.media.AbsMediaPlayer;
import com.alvivel.android.media.srt.DoubleLanguageCue;
import com.alvivel.android.media.srt.DoubleLanguageSubtitle;
import com.alvivel.android.media.srt.SubripDecoder;
import com.alvivel.android.recording.RawAudioRecorder;
import com.alvivel.android.utils.PermissionChecker;
import com.alvivel.android.utils.Utils;
import com.alvivel.android.utils.common.ScreenUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.gson.JsonObject;
import com.tencent.bugly.crashreport.CrashReport;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

/**
 * The PermissionsDispatcher annotation generates DubbingActivityPermissionsDispatcher, which this
 * class calls to request the microphone permission and to route the permission result into the
 * annotated callbacks below.
 */
@RuntimePermissions
public class DubbingActivity extends BaseDubbingTitleCompatActivity<ActivityDubbingBinding> implements OnItemClickListener<DubbingSegment>, View.OnClickListener,
        RawMediaPlayer.ReachEndPositionListener, RawMediaPlayer.OnPlayerStateChangeListener, AbsMediaPlayer.MediaPreparedListener, DubbingSubtitleAdapter.OnSpeedChangeListener {

    /**
     * Event name that sendSubtitleEncodingErrorLog sends when the subtitle file cannot be parsed
     * into segments.
     */
    public static final String DEFAULT_DUBBING_SUBTITLE_ENCODING_ERROR = "dubbing_subtitle_encoding_error";
    /**
     * Request code for the preview screen; onActivityResult reacts to RESULT_OK without checking
     * this code.
     */
    public static final int CODE_TO_PREVIEW = 5;
    /**
     * Checked in handleDataParseResult to decide whether to show the explanation dialog before
     * continuing.
     */
    private static final String[] PERMISSION_CHECKRECORDAUDIOPERMISSION = new String[]{Manifest.permission.RECORD_AUDIO};
    /**
     * Bundle key for dataList; onCreate expects it, together with RECORDED_AUDIO_PATH_LIST,
     * whenever a saved state exists.
     */
    private static final String DUBBING_SEGMENT_DATA_LIST = "dubbing_segment_data_list";
    private static final String RECORDED_AUDIO_PATH_LIST = "recorded_audio_path_list";

    /**
     * Cached in a static field, so it is shared by every instance and read from config only once
     * per process. The config value is in seconds and is stored in milliseconds, e.g. 0.5 becomes
     * 500.
     */
    private static Integer dubbingDelayMilliSeconds;
    /**
     * One segment per subtitle pair, in display order; the adapter holds this same list instance.
     */
    private final ArrayList<DubbingSegment> dataList = new ArrayList<>();
    /**
     * Output file path for the segment at the same index in dataList; recordSuccess may replace an
     * entry with the speed-processed file path.
     */
    private final ArrayList<String> recordedAudioPathList = new ArrayList<>();
    /**
     * Starts at 1.0. The observer registered in onCreate pushes every value set here to the
     * player, so each speed change goes through this LiveData.
     */
    private final MutableLiveData<Float> currentSpeed = new MutableLiveData<>(1.0f);
    private Alo7Dialog alo7Dialog;
    Alo7RecyclerView recyclerView;
    protected RawMediaPlayer mediaPlayer;
    private Alo7RecyclerAdapter<DubbingSubtitleAdapter> recyclerAdapter;
    private ActivityResultLauncher<String> requestPermissionLauncher;
    private RawAudioRecorder audioRecorderManager;
    private Alo7LinearLayoutManager layoutManager;
    private Button btnPreview;
    private VideoDownloadResult videoDownloadResult;
    private View dubbingFooter;
    /**
     * Adapter position of the segment in focus. onItemClick and handleScroll set it;
     * startPlayOriginal uses it as an index into dataList.
     */
    private int currentPosition = 0;
    /**
     * Stays false until mediaPlayer.setUp succeeds in initMediaPlayer; until then
     * startPlayOriginal does nothing.
     */
    private boolean isMediaSetUp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = mBinding.subtitleRecyclerview;
        hideToolbar();
        // The listeners and the size change below need the player view, so it must be looked up
        // first.
        mediaPlayer = findViewById(R.id.media_player);
        mediaPlayer.setMediaPreparedListener(this);
        mediaPlayer.setStateChangeListener(this);
        updateMediaPlayerSize();
        // The observer is bound to this activity's lifecycle, so LiveData only delivers values
        // while the screen is at least started. The initial 1.0 is applied on the first start.
        currentSpeed.observe(this, value -> {
            RawMediaPlayer mp = mediaPlayer;
            if (mp != null) {
                mp.setPlaybackSpeed(value);
            }
        });

        alo7Dialog = new Alo7Dialog(this);
        videoDownloadResult = (VideoDownloadResult) getIntent().getSerializableExtra("key_video_download_result");
        // Without a download result or its video there is nothing to dub, so the screen shows an
        // error and closes before any view setup.
        if (videoDownloadResult == null || videoDownloadResult.getVideo() == null) {
            ToastUtil.showErrorToastWithImage(getString(R.string.invalid_data));
            finish();
            return;
        }
        // Must run before the restore and parse paths, because both notify the adapter, and
        // updatePreviewBtnStat needs the footer button that initView creates.
        initView();
        // After a recreation the lists come back from the bundle, and parsing is skipped by
        // calling handleDataParseResult(true) directly.
        if (savedInstanceState != null) {
            dataList.addAll(savedInstanceState.getParcelableArrayList(DUBBING_SEGMENT_DATA_LIST));
            recordedAudioPathList.addAll(savedInstanceState.getStringArrayList(RECORDED_AUDIO_PATH_LIST));
            handleDataParseResult(true);
            updatePreviewBtnStat(false);
        } else {
            initData();
        }

        // On API 35 and above, permission results come through an ActivityResult launcher. The
        // launcher has to be registered here in onCreate, because registration is only allowed
        // before the activity is started.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            requestPermissionLauncher = registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    isGranted -> {
                        if (isGranted) {
                            onAudioPermissionGranted();
                        } else {
                            onAudioPermissionDenied();
                        }
                    }
            );
        }
    }

    @Override
    protected ActivityDubbingBinding createViewBinding() {
        return ActivityDubbingBinding.inflate(getLayoutInflater());
    }

    /**
     * Returns the delay before recording begins, in milliseconds; computed lazily from the static
     * cache.
     */
    private int getDubbingStartDuration() {
        if (dubbingDelayMilliSeconds == null) {
            dubbingDelayMilliSeconds = (int) (DubbingConfigTool.getDubbingStartDelay() * 1000);
        }
        return dubbingDelayMilliSeconds;
    }

    private void startPlayOriginal() {
        // Covers an empty list, a position past the end, and the -1 that onItemClick can store
        // when the holder has no adapter position.
        if (dataList.isEmpty() || currentPosition >= dataList.size() || currentPosition == -1) {
            return;
        }
        // Scroll and click events can arrive before the asynchronous player setup finishes;
        // initMediaPlayer calls this method again once setup is done.
        if (!isMediaSetUp) {
            return;
        }
        DubbingSegment item = dataList.get(currentPosition);

        // Stops any playback and resets the row UI first, so a new clip never plays on top of an
        // old one.
        tryPauseMediaPlayer();
        mediaPlayer.changeUiToPlayingClear();
        // Plays only the span from the segment's start to its end, in milliseconds.
        mediaPlayer.startVideoWithVoiceTrack(item.getStartPosition(), item.getEndPosition());
        item.setStatus(DubbingSegment.DubbingStatus.PLAYING_ORIGINAL);
        recyclerView.getAdapter().notifyItemChanged(currentPosition);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(DUBBING_SEGMENT_DATA_LIST, dataList);
        outState.putStringArrayList(RECORDED_AUDIO_PATH_LIST, recordedAudioPathList);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, DubbingSegment item) {
        // Assigned before the NO_POSITION check, so it can become -1; startPlayOriginal checks for
        // that.
        currentPosition = holder.getAdapterPosition();
        int clickPosition = holder.getAdapterPosition();
        int clickId = view.getId();

        if (clickPosition == RecyclerView.NO_POSITION) {
            return;
        }

        // Uses the adapter position directly as the dataList index.
        DubbingSegment clickDubbingSegment = dataList.get(clickPosition);
        DubbingSubtitleViewHolder viewHolder = null;
        // A holder of another type throws ClassCastException here; the exception is caught and the
        // click is ignored.
        try {
            viewHolder = (DubbingSubtitleViewHolder) holder;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (viewHolder == null) {
            return;
        }

        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("position", String.valueOf(clickPosition));
        if (videoDownloadResult.getVideo() != null) {
            logDataMap.put("content_id", String.valueOf(videoDownloadResult.getVideo().getId()));
        }
        if (clickId == R.id.play_original_audio) {
            LogCollector.event("click", getPageName() + ".play_original", logDataMap);
            // Goes through onSpeedChange so that the current speed is re-applied before the clip
            // restarts.
            onSpeedChange(currentSpeed.getValue(), true);

        } else if (clickId == R.id.record_audio) {
            // Ignores a record tap while this segment is recording or its scoring has started.
            // Taps in any other state reach recordAudio, which starts a recording or stops one in
            // progress.
            if (DubbingSegment.DubbingStatus.RECORDING == clickDubbingSegment.getStatus() || DubbingSegment.DubbingScoreStatus.SCORE_START == clickDubbingSegment.getScoreStatus()) {
                return;
            }
            LogCollector.event("click", getPageName() + ".record", logDataMap);
            mediaPlayer.pause();
            recordAudio(viewHolder);

        } else if (clickId == R.id.play_record_audio) {
            LogCollector.event("click", getPageName() + ".play_record", logDataMap);
            try {
                mediaPlayer.pause();
                // Plays the video with this segment's recorded PCM file, using the same sample
                // rate, sample size and channel count that the recorder writes with. Any failure,
                // such as a missing path entry, is only logged, and the row status stays
                // unchanged.
                mediaPlayer.startVideoWithRecordedTrack(DubbingMediaUtil.AUDIO_SAMPLE_RATE, DubbingMediaUtil.AUDIO_SAMPLE_SIZE, DubbingMediaUtil.AUDIO_CHANNEL_COUNT, recordedAudioPathList.get(clickPosition), clickDubbingSegment.getStartPosition(), clickDubbingSegment.getEndPosition());
                clickDubbingSegment.setStatus(DubbingSegment.DubbingStatus.PLAYING_RECORDED);
                recyclerView.getAdapter().notifyItemChanged(clickPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (clickId == R.id.card_view_item) {
            // A tap on the card moves focus to that segment, but only if it is not already the
            // enabled segment and no recording is in progress; handleScroll is given the adapter
            // position, not the data index.
            int dataPosition = holder.getAdapterPosition() - recyclerView.getHeaderCount();
            if (dataPosition < dataList.size() && !dataList.get(dataPosition).isRecordEnabled()) {
                if (audioRecorderManager == null || !audioRecorderManager.isRecording()) {
                    handleScroll(clickPosition);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Disables the preview button for the duration of the encoding.
        updatePreviewBtnStat(true);
        showProgressDialogNotCancelable("");
        // Runs the merge on the io scheduler, and handles the result on the main thread.
        Observable.fromCallable(new Callable<String>() {
                    @Override
                    public String call() {
                        int mediaDuration = 0;
                        try {
                            // The player may fail or report zero; in either case the duration is
                            // read from the video file instead.
                            mediaDuration = (int) mediaPlayer.getDuration();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (mediaDuration <= 0) {
                            mediaDuration = MediaUtil.getMediaFileDuration(Utils.getApp(), videoDownloadResult.getVideoPath());
                        }
                        try {
                            // With no video there is no target path, so the merge is given an
                            // empty path.
                            String combinedAudioPath = videoDownloadResult.getVideo() != null ? DubbingFileUtil.getCombinedFilePath(videoDownloadResult.getVideo().getId()) : "";
                            return DubbingMediaUtil.encodeDubbingPCMList(recordedAudioPathList, dataList, combinedAudioPath, mediaDuration);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // An empty string tells the subscriber that the merge failed.
                        return "";
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String combineOutputPath) {
                        hideProgressDialog();
                        // An empty path means the merge failed, so the button goes back to its
                        // normal state and the user can retry.
                        if (StringUtils.isEmpty(combineOutputPath)) {
                            ToastUtil.showErrorToastWithImage(getString(R.string.dubbing_merge_audio_failed));
                            updatePreviewBtnStat(false);
                        } else {
                            if (videoDownloadResult.getVideo() != null) {
                                LogDataMap previewLogData = new LogDataMap();
                                previewLogData.put("content_id", videoDownloadResult.getVideo().getId());
                                LogCollector.event("click", getPageName() + ".preview", previewLogData);
                            }
                            // The button is re-enabled only after the jump starts, so only one
                            // preview launch can come from this merge.
                            jumpToDubbingWorkPreviewActivity(combineOutputPath, videoDownloadResult);
                            updatePreviewBtnStat(false);
                        }
                    }
                }, throwable -> {
                    // An error in the stream also closes the progress dialog and restores the
                    // button, which would otherwise stay disabled.
                    hideProgressDialog();
                    updatePreviewBtnStat(false);
                });
    }

    public void jumpToDubbingWorkPreviewActivity(String combineOutputPath, VideoDownloadResult videoDownloadResult) {
        // Starts the preview for a result with CODE_TO_PREVIEW, so that onActivityResult can close
        // this screen when the preview succeeds.
        getActivityJumper().to(getWorkPreviewClass()).add("key_combined_audio_path", combineOutputPath)
                .add("key_video_download_result", videoDownloadResult).requestCode(CODE_TO_PREVIEW).jump();
    }

    public void recordStart(DubbingSegment clickDubbingSegment) {
        //child class implement
    }

    /**
     * Called by the player when a segment's end position is reached. It resets the first visible
     * row's segment to READY, using that row's adapter position as the dataList index.
     */
    @Override
    public void onReachEndPosition() {
        int firstCompletePosition = layoutManager.findFirstVisibleItemPosition();
        if (firstCompletePosition == RecyclerView.NO_POSITION) {
            return;
        }
        DubbingSubtitleViewHolder firstCompleteViewHolder = null;
        try {
            firstCompleteViewHolder = (DubbingSubtitleViewHolder) recyclerView.findViewHolderForAdapterPosition(firstCompletePosition);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (firstCompleteViewHolder == null) {
            return;
        }
        int adapterPosition = firstCompleteViewHolder.getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < dataList.size()) {
            dataList.get(adapterPosition).setStatus(DubbingSegment.DubbingStatus.READY);
            recyclerView.getAdapter().notifyItemChanged(adapterPosition);
        }
    }

    /**
     * Starts a recording for the holder's segment, or stops the one in progress. Scrolling is
     * locked while a recording runs, and the listener callbacks below unlock it.
     */
    protected void recordAudio(final DubbingSubtitleViewHolder holder) {
        tryPauseMediaPlayer();
        final int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        final DubbingSegment item = dataList.get(adapterPosition);

        if (audioRecorderManager == null) {
            // Created on first use, with the same audio format that playback of recorded segments
            // uses.
            audioRecorderManager = new RawAudioRecorder(DubbingMediaUtil.AUDIO_SAMPLE_RATE, DubbingMediaUtil.AUDIO_SAMPLE_SIZE, DubbingMediaUtil.AUDIO_CHANNEL_COUNT);
        }
        if (audioRecorderManager.isRecording()) {
            // A second tap while recording stops it and returns the row to READY.
            audioRecorderManager.stopRecord();
            item.setStatus(DubbingSegment.DubbingStatus.READY);
            recyclerView.getAdapter().notifyItemChanged(adapterPosition);
            return;
        }
        // Locking the list keeps the focused segment from changing while its audio is captured.
        layoutManager.toggleScrollEnabled(false);
        int dubbingDuration = item.getEndPosition() - item.getStartPosition();
        // Recording length follows the playback speed. For example, a segment from 2000 to 5000 ms
        // gives 3000 ms, which SpeedUtils then converts for the current speed.
        int adjustedDuration = SpeedUtils.INSTANCE.getDurationMillis(dubbingDuration, currentSpeed.getValue());

        audioRecorderManager.startRecord(recordedAudioPathList.get(adapterPosition), adjustedDuration, getDubbingStartDuration(), new RawAudioRecorder.AudioRecordListener() {
            @Override
            public void onRecordStart(String outputFilePath) {
                recordStart(item);
                // Setting the same value again makes LiveData dispatch it once more, so the player
                // speed is applied before the clip starts.
                currentSpeed.setValue(currentSpeed.getValue());
                // The clip starts only after the recorder reports it has started, after the
                // configured start delay, so the video and the recording stay in step.
                mediaPlayer.startVideoOnly(item.getStartPosition(), item.getEndPosition());
                item.setStatus(DubbingSegment.DubbingStatus.RECORDING);
                recyclerView.getAdapter().notifyItemChanged(adapterPosition);
            }

            @Override
            public void onRecordSuccess(String outputFilePath) {
                // Marks the segment recorded, unlocks scrolling and refreshes the preview button
                // before the speed processing in recordSuccess runs.
                item.setRecorded(true);
                item.setStatus(DubbingSegment.DubbingStatus.READY);
                recyclerView.getAdapter().notifyItemChanged(adapterPosition);
                layoutManager.toggleScrollEnabled(true);
                updatePreviewBtnStat(false);
                recordSuccess(outputFilePath, adapterPosition, item, recyclerView, layoutManager);
            }

            @Override
            public void onRecordProgress(float progress) {

            }

            @Override
            public void onRecordVolume(float volume, float peak) {
            }

            @Override
            public void onRecordFail(Throwable e) {
                e.printStackTrace();
                item.setRecorded(false);
                item.setStatus(DubbingSegment.DubbingStatus.READY);
                item.setProgress(0);
                // A missing or empty output file after a failure is taken as a sign that the
                // microphone was not available, and a permission alert is shown.
                if (!isValidFile(recordedAudioPathList.get(adapterPosition))) {
                    DialogUtil.showAlert(DubbingActivity.this, "", getString(R.string.no_audio_permission));
                }
                recyclerView.getAdapter().notifyItemChanged(adapterPosition);
                // Scrolling is unlocked in a post, so it happens after the row change above has
                // been processed.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutManager.toggleScrollEnabled(true);
                    }
                });
            }
        });
    }

    /**
     * Processes the raw recording for the current speed in the background. The callback swaps the
     * new file into the path list when the index is still in range, so later playback and merging
     * use the processed file.
     */
    public void recordSuccess(String outputFilePath, int adapterPosition, DubbingSegment item, Alo7RecyclerView recyclerView, Alo7LinearLayoutManager layoutManager) {
        SpeedUtils.INSTANCE.processAudioAsync(
                outputFilePath,
                currentSpeed.getValue(),
                newPath -> {
                    if (adapterPosition < recordedAudioPathList.size()) {
                        recordedAudioPathList.set(adapterPosition, newPath);
                    }
                    Log.d("DubbingAcitvity", "recordSuccess: " + newPath);
                    return null;
                }
        );
    }

    /**
     * Returns the live list itself, not a copy; changes made by the caller affect the adapter.
     */
    public ArrayList<DubbingSegment> getDataList() {
        return dataList;
    }

    /**
     * Reached through the generated dispatcher. On API 35 and above it checks the permission or
     * launches the request. Below that, it shows a non-cancelable progress dialog, which the grant
     * and deny handlers close.
     */
    @NeedsPermission({Manifest.permission.RECORD_AUDIO})
    protected void checkRecordAudioPermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED) {
                onAudioPermissionGranted();
            } else {
                requestPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
            }
        } else {
            showProgressDialogNotCancelable("");
            PermissionChecker.checkRecordAudio(this, new PermissionChecker.PermissionResultListener() {
                @Override
                public void onGranted() {
                    onAudioPermissionGranted();
                }

                @Override
                public void onDenied() {
                    onAudioPermissionDenied();
                }
            }, 1000);
        }
    }

    /**
     * Once the microphone is granted, the two-page guide is shown over the dubbing guide view.
     */
    private void onAudioPermissionGranted() {
        hideProgressDialog();
        showMask(mBinding.dubbingGuideView);
    }

    private void onAudioPermissionDenied() {
        hideProgressDialog();
        // The dialog's only button finishes the activity, so the screen cannot continue without
        // the microphone.
        showAudioPermissionDeniedDialog();
    }

    @OnShowRationale({Manifest.permission.RECORD_AUDIO})
    protected void onShowRationale(final PermissionRequest request) {
        // The dialog's confirm action continues the pending permission request.
        DialogUtil.showAlert(DubbingActivity.this, getString(R.string.permission_dialog_title),
                getString(R.string.dubbing_audio_permission_dialog_msg), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                });
    }

    @OnPermissionDenied({Manifest.permission.RECORD_AUDIO})
    protected void onPermissionDenied() {
        showAudioPermissionDeniedDialog();
    }

    @OnNeverAskAgain({Manifest.permission.RECORD_AUDIO})
    protected void onNeverAsk() {
        showAudioPermissionDeniedDialog();
    }

    /**
     * Used by every denial path; dismissing the dialog closes the screen.
     */
    protected void showAudioPermissionDeniedDialog() {
        DialogUtil.showAlert(DubbingActivity.this, getString(R.string.no_audio_permission), getString(R.string.dubbing_audio_permission_denied_msg),
                getString(R.string.got_it), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that the dispatcher can call the @NeedsPermission,
        // @OnPermissionDenied or @OnNeverAskAgain method.
        DubbingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onBackPressed() {
        // On confirm, the player may handle the back press itself; only when it returns false does
        // the activity go back.
        DialogInterface.OnClickListener actionClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (Alo7MediaPlayer.backPress()) {
                    return;
                }
                DubbingActivity.super.onBackPressed();
            }
        };
        // Back always asks for confirmation first, so recorded work is not lost by accident.
        DialogUtil.showAlert(DubbingActivity.this, "", getString(R.string.dubbing_exit_alert_msg), getString(R.string.dubbing_exit_confirm), getString(R.string.dubbing_exit_cancel), actionClickListener, null);
    }

    /**
     * Index of the first record-enabled segment, or the list size if there is none. For example,
     * enabled flags [false, true, false] give 1, and all false give 3. Used only for the page-end
     * log.
     */
    private int getRecordPosition() {
        int position = 0;
        for (DubbingSegment segment : dataList) {
            if (segment.isRecordEnabled()) {
                return position;
            }
            position++;
        }
        return position;
    }

    @Override
    protected void onPause() {
        // Deferred speed-change posts start playback only while the screen is resumed, so they
        // do not start it after the screen is paused.
        super.onPause();
        // Returns the top row to its ready look while the screen is not visible.
        pauseViewHolderUI();
    }

    /**
     * 处理滚动到指定 position 的逻辑，footer 位置会回退到上一条字幕
     */
    protected void handleScroll(final int position) {
        int handlePosition = position;
        // A footer position moves back one step at a time until it reaches a subtitle row or
        // position 0.
        while (recyclerAdapter.isFooter(handlePosition) && handlePosition > 0) {
            handlePosition--;
        }
        currentPosition = handlePosition;
        // Converts the adapter position to a dataList index by subtracting the header rows.
        int dataPosition = currentPosition - recyclerView.getHeaderCount();
        if (dataPosition >= 0 && dataPosition < dataList.size()) {
            final DubbingSegment dubbingSegment = dataList.get(dataPosition);
            if (!dubbingSegment.isRecordEnabled()) {
                List<Integer> changedPositionList = new ArrayList<>();
                // Moves the single enabled flag. Each row that is enabled, or that is the target,
                // is collected; the target becomes enabled and PLAYING_ORIGINAL, and the others
                // become disabled and READY. The loop stops once two rows are collected. For
                // example, with row 1 enabled and target 4, rows 1 and 4 change.
                for (int i = 0; i < dataList.size(); ++i) {
                    if (dataList.get(i).isRecordEnabled() || i == dataPosition) {
                        if (changedPositionList.size() > 1) {
                            break;
                        }
                        changedPositionList.add(i);
                        dataList.get(i).setRecordEnabled(i == dataPosition);
                        dataList.get(i).setStatus(i == dataPosition ? DubbingSegment.DubbingStatus.PLAYING_ORIGINAL : DubbingSegment.DubbingStatus.READY);
                    }
                }
                // Only the rows that changed are refreshed, which avoids a full rebind of the
                // list.
                for (Integer changePosition : changedPositionList) {
                    recyclerView.getAdapter().notifyItemChanged(changePosition);
                }

            } else {
                // The segment is already enabled, so only its status changes.
                dubbingSegment.setStatus(DubbingSegment.DubbingStatus.PLAYING_ORIGINAL);
                recyclerView.getAdapter().notifyItemChanged(dataPosition);
            }
            // Puts the chosen row at the very top, which is where pauseViewHolderUI and
            // onReachEndPosition look.
            layoutManager.scrollToPositionWithOffset(currentPosition, 0);

            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Restores this segment's own speed. Playback starts only if the screen is
                    // resumed when the post runs, so a snap that happens while paused changes only
                    // the speed.
                    onSpeedChange(dubbingSegment.getSpeed(), getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));

                }
            });
        }
    }

    protected void tryPauseMediaPlayer() {
        try {
            // Only a playing player is stopped, together with its background, recorded and audio
            // tracks; the row UI is reset in every case, and any exception is only logged.
            if (mediaPlayer.state == Jzvd.STATE_PLAYING) {
                mediaPlayer.togglePlayingBackground(false);
                mediaPlayer.togglePlayingRecordedSegment(false);
                mediaPlayer.pause();
                mediaPlayer.changeUiToPauseClear();
                mediaPlayer.tryPauseAudioPlayer();
            }
            pauseViewHolderUI();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // The layout manager is kept in a field because other methods use it to lock scrolling and
        // to find the top row.
        layoutManager = new Alo7LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DubbingSubtitleAdapter adapter = getDubbingSubtitleAdapter(dataList);
        // The subtitle adapter is wrapped so that the list can hold a footer; the speed listener
        // is set on the inner adapter.
        recyclerAdapter = new Alo7RecyclerAdapter<>(adapter);
        if (recyclerAdapter.getWrappedAdapter() != null) {
            recyclerAdapter.getWrappedAdapter().setSpeedChangeListener(this);
        }
        recyclerView.setAdapter(recyclerAdapter);

        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Turning off change animations keeps the many notifyItemChanged calls from cross-fading
        // rows when only a status changes.
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        //添加Footer
        dubbingFooter = LayoutInflater.from(DubbingActivity.this).inflate(R.layout.dubbing_footer, recyclerView, false);
        // The footer's preview button sends clicks to onClick, which merges the recordings.
        btnPreview = dubbingFooter.findViewById(R.id.btn_preview);
        btnPreview.setOnClickListener(this);
        recyclerView.addFooter(dubbingFooter);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // After layout, the footer is made as tall as the list, so that even the last
                // subtitle can be scrolled to the top and selected.
                int height = recyclerView.getHeight();
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) dubbingFooter.getLayoutParams();
                layoutParams.height = height;
                int footerIndex = recyclerView.getChildAdapterPosition(dubbingFooter);
                if (footerIndex != -1) {
                    recyclerView.getAdapter().notifyItemChanged(footerIndex);
                }
            }
        });
        // Attaches the snapping listener defined in onScrollListener.
        recyclerView.addOnScrollListener(onScrollListener);
    }

    /**
     * A subclass can override this to provide another adapter; it registers this activity as the
     * row click listener.
     */
    public DubbingSubtitleAdapter getDubbingSubtitleAdapter(ArrayList<DubbingSegment> dataList) {
        DubbingSubtitleAdapter subtitleAdapter = new DubbingSubtitleAdapter(dataList);
        subtitleAdapter.setOnItemClickListener(this);
        return subtitleAdapter;
    }

    private void initData() {
        // The parse fills local lists on the io thread; they are added to the fields only in
        // onNext, on the main thread.
        final ArrayList<DubbingSegment> parsedSegments = new ArrayList<>();
        final ArrayList<String> parsedPaths = new ArrayList<>();
        showProgressDialogNotCancelable("");
        Observable.fromCallable(new Callable<Boolean>() {

                    @Override
                    public Boolean call() {
                        try {
                            // This only schedules its own background clear and does not wait for
                            // it to finish.
                            clearAudioDirectory();
                            DoubleLanguageSubtitle subtitle;
                            try (InputStream is = new FileInputStream(videoDownloadResult.getSubtitlePath())) {
                                subtitle = SubripDecoder.decodeDoubleLanguageSubtitle(is);
                            }

                            DoubleLanguageCue[] subtitleCues = subtitle.getAllCues();
                            long[] subtitleCuesTimeUs = subtitle.getAllCueTimes();

                            // Cues are taken two at a time. Each segment starts at cue i and ends
                            // at the time of cue i+1, converted from microseconds to milliseconds;
                            // for example, 1,000,000 and 3,500,000 give 1000 to 3500 ms. The last
                            // cue has no next time and ends at Integer.MAX_VALUE.
                            for (int i = 0; i < subtitleCues.length; i += 2) {
                                DubbingSegment one = new DubbingSegment(
                                        subtitleCues[i].getFirstLanguageText(),
                                        subtitleCues[i].getSecondLanguageText(),
                                        (int) (subtitleCuesTimeUs[i] / 1000),
                                        i < subtitleCues.length - 1 ? (int) (subtitleCuesTimeUs[i + 1] / 1000) : Integer.MAX_VALUE, i == 0, false);
                                parsedSegments.add(one);

                                if (videoDownloadResult.getVideo() != null) {
                                    // The file name uses the cue index i, not the segment index,
                                    // so the paths go 0, 2, 4 and so on. When there is no video,
                                    // no paths are added.
                                    parsedPaths.add(DubbingFileUtil.getAudioSegmentPathByIndex(videoDownloadResult.getVideo().getId(), i));
                                }
                            }
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean result) {
                        // A parse that failed partway still adds its partial lists here;
                        // handleDataParseResult(false) then clears both lists.
                        dataList.addAll(parsedSegments);
                        recordedAudioPathList.addAll(parsedPaths);
                        handleDataParseResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        handleDataParseResult(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onMediaPrepared(AbsMediaPlayer player) {
        // Closes the progress dialog opened while loading, once the video is ready to play.
        hideProgressDialog();
    }

    protected void handleDataParseResult(boolean success) {
        // Without microphone permission, an explanation dialog is shown first; the result is
        // handled only when the user confirms.
        if (!PermissionUtils.hasSelfPermissions(this, PERMISSION_CHECKRECORDAUDIOPERMISSION)) {
            showPermissionDialog(success);
        } else {
            baseHandleDataParseResult(success);
        }
    }

    private void showPermissionDialog(boolean success) {
        alo7Dialog.withTitle(getString(R.string.dubbing_requests_permission))
                .withContent(getString(R.string.audio_for_dubbing))
                .withNeutral(getString(R.string.permission_confirm), (dialog, which) -> {
                    baseHandleDataParseResult(success);
                    alo7Dialog.dismiss();
                })
                .show();
    }

    protected void baseHandleDataParseResult(boolean success) {
        // On success with at least one segment, it sets up the player, refreshes the list, selects
        // segment 0 after layout, and asks for the microphone. On failure or an empty list, it
        // clears both lists and closes the screen one second later, after logging and showing a
        // toast.
        if (success && !dataList.isEmpty()) {
            initMediaPlayer();
            recyclerView.getAdapter().notifyDataSetChanged();
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    handleScroll(0);
                }
            });
            DubbingActivityPermissionsDispatcher.checkRecordAudioPermissionWithPermissionCheck(DubbingActivity.this);
        } else {
            dataList.clear();
            recordedAudioPathList.clear();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (videoDownloadResult.getVideo() != null) {
                        sendSubtitleEncodingErrorLog(videoDownloadResult.getVideo().getId());
                    }
                    ToastUtil.showErrorToastWithImage(getString(R.string.dubbing_subtitle_encoding_incorrect));
                    finish();
                }
            }, 1000);
        }
    }

    public static void sendSubtitleEncodingErrorLog(String videoId) {
        // Sends a single event that carries the video id as a JSON extra.
        KibanaLogEvent kibanaLogEvent = DefaultKibanaLogEvent.create().setName(DEFAULT_DUBBING_SUBTITLE_ENCODING_ERROR);
        JsonObject logExtra = new JsonObject();
        logExtra.addProperty("videoId", videoId);
        kibanaLogEvent.setExtras(logExtra.toString());
        kibanaLogEvent.send(true);
    }

    protected void initMediaPlayer() {
        // The player is locked to segment playback: no seeking, no fullscreen, and only the back
        // button and progress bar remain.
        mediaPlayer.setShowReplayAfterAutoComplete(false);
        mediaPlayer.setSeekable(false);
        mediaPlayer.progressBar.setThumb(null);
        mediaPlayer.disableFullscreen();
        mediaPlayer.disableAllControlsExceptBackProgress();
        String videoPath = videoDownloadResult.getVideoPath();

        // A silent audio track is added to the video in the background; setup continues in the
        // callback with the new file.
        SpeedUtils.INSTANCE.addSilentAudioTrackAsync(this, videoPath, outputPath -> {

            Log.d("DubbingActivity", "initMediaPlayer: outputPath" + outputPath);
            try {
                if (videoDownloadResult.getVideo() != null) {
                    mediaPlayer.setUp(
                            outputPath,
                            videoDownloadResult.getVideo().getTitle(),
                            videoDownloadResult.getSubtitlePath(),
                            videoDownloadResult.getVoiceTrackPath(),
                            videoDownloadResult.getBackgroundTrackPath());

                    MediaUtil.createVideoThumbnail(videoDownloadResult.getVideoPath(), mediaPlayer.posterImageView);
                    mediaPlayer.toggleSubtitle(videoDownloadResult.getVideo().isDisplay());
                    // The flag is set before startPlayOriginal, which returns early until it is
                    // true, so the segment already in focus starts playing.
                    isMediaSetUp = true;
                    startPlayOriginal();
                }
                mediaPlayer.showBackButton();
                mediaPlayer.disableAllControlsExceptBackProgress();
                // The end-position listener is attached only after setup, so onReachEndPosition
                // cannot run against an unprepared player.
                mediaPlayer.setReachEndPositionListener(this);
                return null;
            } catch (MediaPlayerInitializeException e) {
                // A setup failure is reported to the crash service, and the user sees a dialog
                // whose only button closes the screen.
                CrashReport.postCatchedException(e);
                DialogUtil.showAlert(this, getString(R.string.error), getString(R.string.dubbing_media_player_init_failed), getString(R.string.return_back), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            }
            return null;
        });
    }

    protected void clearAudioDirectory() {
        // Runs in the background and is disposed on destroy; a failure is only logged, and nobody
        // reads the boolean result.
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    DubbingFileUtil.clearAudioFileDir();
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
    }

    protected void showMask(View guideView) {
        // Shows two guide pages in order, both highlighting the same view, under a fixed label.
        Alo7NewbieGuide.with(this)
                .setLabel("key_dubbing_guide")
                .addGuidePage(
                        GuidePage.newInstance()
                                .setLayoutRes(R.layout.dubbing_guide_1, R.id.mask_image)
                                .addHighLight(guideView)
                )
                .addGuidePage(
                        GuidePage.newInstance()
                                .setLayoutRes(R.layout.dubbing_guide_2, R.id.mask_image)
                                .addHighLight(guideView)
                )
                .show();
    }

    protected void pauseViewHolderUI() {
        // Only the top row is reset; the footer and other row types are skipped.
        int firstCompletePosition = layoutManager.findFirstVisibleItemPosition();
        if (firstCompletePosition == RecyclerView.NO_POSITION || recyclerAdapter.isFooter(firstCompletePosition)) {
            return;
        }
        DubbingSubtitleViewHolder firstCompleteViewHolder = null;
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(firstCompletePosition);
        if (viewHolder instanceof DubbingSubtitleViewHolder) {
            firstCompleteViewHolder = (DubbingSubtitleViewHolder) viewHolder;
        }
        if (firstCompleteViewHolder == null) {
            return;
        }
        firstCompleteViewHolder.changeUiToReady();
    }

    protected void updatePreviewBtnStat(boolean isEncoding) {
        boolean isSegmentAllRecorded = isAllSegmentRecorded();
        int previewTextResId = isSegmentAllRecorded ? R.string.dubbing_preview_btn_text : R.string.dubbing_preview_btn_text_not_complete;
        // The button is enabled only when no merge is running and every segment has a recording;
        // its text shows whether all segments are done.
        btnPreview.setEnabled(!isEncoding && isSegmentAllRecorded);
        btnPreview.setText(previewTextResId);
    }

    protected boolean isAllSegmentRecorded() {
        // Each path must point to an existing, non-empty file; an empty path list counts as all
        // recorded.
        for (String audioPath : recordedAudioPathList) {
            File audioSegmentFile = new File(audioPath);
            if (!audioSegmentFile.exists() || audioSegmentFile.length() <= 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is passed on to this activity's caller before this screen closes.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any active recording and releases the player before logging the page end with the
        // enabled segment index.
        if (audioRecorderManager != null && audioRecorderManager.isRecording()) {
            audioRecorderManager.stopRecord();
        }
        if (mediaPlayer != null) {
            mediaPlayer.destroy();
        }
        if (videoDownloadResult != null && videoDownloadResult.getVideo() != null) {
            LogDataMap pageEndLogData = new LogDataMap();
            pageEndLogData.put("content_id", videoDownloadResult.getVideo().getId());
            pageEndLogData.put("position", getRecordPosition());
            LogCollector.event("page.end", getPageName(), pageEndLogData);
        }

        super.onDestroy();
    }

    /**
     * Snaps the list to a segment when scrolling stops, and pauses playback during larger scroll
     * movements.
     */
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) (recyclerView.getLayoutManager());
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                View firstItemView = layoutManager.findViewByPosition(firstVisibleItemPosition);
                if (firstItemView == null) {
                    return;
                }
                // Despite its name, this is the vertical middle of the top row.
                int firstItemBottom = firstItemView.getTop() + (firstItemView.getHeight() / 2);

                // Keeps the top row if its middle is still on screen, or if it is the last adapter
                // item; otherwise it moves to the next row. For example, a 200 px row at top -120
                // has its middle at -20, so the next row is chosen; at top -80 the middle is 20,
                // so the row is kept.
                if (firstItemBottom >= 0 || firstVisibleItemPosition >= recyclerView.getAdapter().getItemCount() - 1) {
                    handleScroll(firstVisibleItemPosition);
                } else {
                    handleScroll(firstVisibleItemPosition + 1);
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Scroll steps of up to 10 px are ignored, so small movements do not stop playback.
            if (Math.abs(dy) <= 10) {
                return;
            }
            tryPauseMediaPlayer();
        }
    };

    protected void updateMediaPlayerSize() {
        // Sets the player to a 16:9 box at the full screen width; for example, a width of 1080
        // gives a height of 607.
        mediaPlayer.getLayoutParams().height = (int) (ScreenUtil.getScreenWidth() / (16.0f / 9));
    }

    private static boolean isValidFile(String path) {
        // Null, empty or zero-length paths all count as invalid.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.length() > 0;
    }

    /**
     * A subclass can override this to open a different preview screen.
     */
    protected Class<? extends Activity> getWorkPreviewClass() {
        return DubbingWorkPreviewActivity.class;
    }

    @Override
    public void onSpeedChange(float speed) {
        // Only updates the LiveData; the observer in onCreate applies the speed to the player.
        currentSpeed.setValue(speed);
    }

    @Override
    public void onSpeedChange(float speed, boolean startPlay) {
        onSpeedChange(speed);
        if (startPlay) {
            // Restarts the original clip for the current position; startPlayOriginal's guards
            // still apply.
            startPlayOriginal();
        }
    }

    @Override
    public void onPauseShow() {
        // When the player reports a pause, the row at currentPosition is switched to its ready
        // look, if that row is a subtitle row.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(currentPosition);
        if (viewHolder instanceof DubbingSubtitleViewHolder) {
            ((DubbingSubtitleViewHolder) viewHolder).changeUiToReady();
        }
    }

    @Override
    public void onPlayingShow() {
        // When the player reports playback, the row at currentPosition is switched to its
        // playing-original look.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(currentPosition);
        if (viewHolder instanceof DubbingSubtitleViewHolder) {
            ((DubbingSubtitleViewHolder) viewHolder).changeUiToPlayingOriginal();
        }
    }
}
