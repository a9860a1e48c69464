/*
 * Drives a segment-by-segment dubbing screen. It reads a downloaded video and its two-language
 * subtitle file, splits the cues into segments shown in a scrolling list, plays each segment's
 * original audio, records the user's voice per segment and merges the recordings for a preview
 * screen. Data flows from the intent's download result through initData on an IO thread into the
 * parallel lists dataList and recordedAudioPathList, which later steps index by the same position.
 * Scrolling or tapping selects one record-enabled segment through handleScroll, which plays its
 * original clip once initMediaPlayer has set up the player. Original playback, recorded playback
 * and recording share one player and one recorder, so each path pauses the player first and
 * updates the segment status before notifying the adapter.
 */
package com.alvivel.android.dubbing.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import static com.alvivel.android.dubbing.model.DubbingSegment.DubbingScoreStatus.SCORE_START;
import static com.alvivel.android.dubbing.model.DubbingSegment.DubbingStatus.PLAYING_ORIGINAL;
import static com.alvivel.android.dubbing.model.DubbingSegment.DubbingStatus.PLAYING_RECORDED;
import static com.alvivel.android.dubbing.model.DubbingSegment.DubbingStatus.READY;
import static com.alvivel.android.dubbing.model.DubbingSegment.DubbingStatus.RECORDING;

public class CheckInDubbingActivity extends BaseDubbingTitleCompatActivity<ActivityDubbingBinding>
        implements OnItemClickListener<DubbingSegment>,
        View.OnClickListener,
        RawMediaPlayer.ReachEndPositionListener,
        RawMediaPlayer.OnPlayerStateChangeListener,
        AbsMediaPlayer.MediaPreparedListener, DubbingSubtitleAdapter.OnSpeedChangeListener {

    /**
     * Name of the log event sent when the subtitle file cannot be parsed into segments.
     */
    public static final String DEFAULT_DUBBING_SUBTITLE_ENCODING_ERROR = "dubbing_subtitle_encoding_error";

    /**
     * Request code for the preview screen; a RESULT_OK coming back through onActivityResult
     * finishes this screen with RESULT_OK too.
     */
    public static final int CODE_TO_PREVIEW = 5;

    /**
     * Bundle keys under which both parallel lists are saved and restored across recreation.
     */
    private static final String DUBBING_SEGMENT_DATA_LIST = "dubbing_segment_data_list";
    private static final String RECORDED_AUDIO_PATH_LIST = "recorded_audio_path_list";

    /**
     * Permission set checked once parsing has finished; when it is not held, an explanatory dialog
     * is shown before continuing.
     */
    private static final String[] PERMISSION_CHECKRECORDAUDIOPERMISSION = new String[]{"android.permission.RECORD_AUDIO"};

    /**
     * Cached start delay in milliseconds; because it is static, the first value read from the
     * config is kept for every later instance in the process.
     */
    private static Integer dubbingDelayMilliSeconds;

    /**
     * Segments in list order; index i here pairs with index i of recordedAudioPathList, the file
     * that segment's recording is written to.
     */
    private ArrayList<DubbingSegment> dataList = new ArrayList<>();
    private ArrayList<String> recordedAudioPathList = new ArrayList<>();
    private Alo7RecyclerAdapter<DubbingSubtitleAdapter> recyclerAdapter;
    private Alo7LinearLayoutManager layoutManager;
    private View dubbingFooter;
    private Button btnPreview;
    /**
     * Playback speed chosen by the user, starting at 1; setting it reaches the player through the
     * observer registered in onCreate.
     */
    private final MutableLiveData<Float> currentSpeed = new MutableLiveData<>(1f);

    /**
     * Position of the selected segment, used by startPlayOriginal and the player state callbacks
     * to find the item to play and redraw.
     */
    private int currentPosition = 0;
    /**
     * Stays false until the player has been set up with the prepared video, so earlier calls to
     * startPlayOriginal do nothing.
     */
    private boolean isMediaSetUp = false;

    Alo7RecyclerView recyclerView;

    protected RawMediaPlayer mediaPlayer;
    private VideoDownloadResult videoDownloadResult;
    private RawAudioRecorder audioRecorderManager;
    private Alo7Dialog alo7Dialog;

    private String checkInDayUuid;

    /**
     * Registered only when the SDK level is at least VANILLA_ICE_CREAM; checkRecordAudioPermission
     * uses it only under the same condition.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recyclerView = mBinding.subtitleRecyclerview;

        hideToolbar();

        Intent intent = getIntent();
        checkInDayUuid = intent.getStringExtra("key_check_in_day_uuid");

        mediaPlayer = findViewById(R.id.media_player);
        mediaPlayer.setMediaPreparedListener(this);
        updateMediaPlayerSize();

        // Every set of currentSpeed, including setting the same value again, is pushed to the
        // player here, so callers only need to update the LiveData.
        currentSpeed.observe(this, speed -> {
            if (mediaPlayer != null) {
                mediaPlayer.setPlaybackSpeed(speed);
            }
        });

        alo7Dialog = new Alo7Dialog(this);

        videoDownloadResult = (VideoDownloadResult) intent.getSerializableExtra("key_video_download_result");

        // Without a download result there is no video or subtitle to work on, so the screen closes
        // before any view or data setup.
        if (videoDownloadResult == null || videoDownloadResult.getVideo() == null) {
            ToastUtil.showErrorToastWithImage(getString(R.string.invalid_data));
            finish();
            return;
        }
        initView();

        // After recreation, the lists come back from the bundle instead of the subtitle being
        // parsed again; this path never calls clearAudioDirectory, so recordings already on disk
        // stay matched to their saved paths.
        if (savedInstanceState != null) {
            dataList.addAll(savedInstanceState.getParcelableArrayList(DUBBING_SEGMENT_DATA_LIST));
            recordedAudioPathList.addAll(savedInstanceState.getStringArrayList(RECORDED_AUDIO_PATH_LIST));
            handleDataParseResult(true);
            // Recomputes the preview button from the restored recordings.
            updatePreviewBtnStat(false);
        } else {
            initData();
        }
        // 注册权限请求
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {

            // The launcher is registered inside onCreate because the activity result API requires
            // registration before the activity is started.
            requestPermissionLauncher =
                    registerForActivityResult(
                            new ActivityResultContracts.RequestPermission(),
                            isGranted -> {
                                // 权限回调处理
                                if (isGranted) {
                                    onAudioPermissionGranted();
                                } else {
                                    onAudioPermissionDenied();
                                }
                            });
        }
    }

    @Override
    protected ActivityDubbingBinding createViewBinding() {
        return ActivityDubbingBinding.inflate(getLayoutInflater());
    }

    /**
     * Multiplies the configured delay by 1000 on first use, for example 0.5 becomes 500, and
     * returns the cached value on every later call.
     */
    private int getDubbingStartDuration() {
        if (dubbingDelayMilliSeconds == null) {
            dubbingDelayMilliSeconds = (int) (DubbingConfigTool.getDubbingStartDelay() * 1000);
        }
        return dubbingDelayMilliSeconds;
    }

    /**
     * Plays the original audio of the segment at currentPosition. It returns early when there are
     * no segments, when the position is -1 or out of range, or before the player is set up.
     */
    private void startPlayOriginal() {

        if (dataList.isEmpty() || currentPosition >= dataList.size() || currentPosition == -1 || !isMediaSetUp) {
            return;
        }

        DubbingSegment segment = dataList.get(currentPosition);

        // Anything already playing is stopped and the visible item reset before the new range
        // starts.
        tryPauseMediaPlayer();
        mediaPlayer.changeUiToPlayingClear();
        // Plays only the span between the segment's start and end positions.
        mediaPlayer.startVideoWithVoiceTrack(
                segment.getStartPosition(),
                segment.getEndPosition()
        );
        segment.setStatus(PLAYING_ORIGINAL);
        recyclerView.getAdapter().notifyItemChanged(currentPosition);

    }


    /**
     * Both parallel lists are saved so a recreated screen keeps segments, statuses and recording
     * paths in step.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(DUBBING_SEGMENT_DATA_LIST, dataList);
        outState.putStringArrayList(RECORDED_AUDIO_PATH_LIST, recordedAudioPathList);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, DubbingSegment dubbingSegment) {
        // Stored first so that startPlayOriginal, reached through onSpeedChange below, plays the
        // tapped item.
        currentPosition = viewHolder.getAdapterPosition();

        int id = view.getId();

        int position = viewHolder.getAdapterPosition();
        // A holder being removed or rebound has no adapter position; ignoring the click avoids
        // indexing dataList with -1.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        DubbingSegment segment = dataList.get(position);
        DubbingSubtitleViewHolder holder = null;

        try {
            holder = (DubbingSubtitleViewHolder) viewHolder;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (holder == null) {
            return;
        }

        LogDataMap trackData = new LogDataMap();
        trackData.put("position", String.valueOf(position));
        if (videoDownloadResult.getVideo() != null) {
            trackData.put("content_id", String.valueOf(videoDownloadResult.getVideo().getId()));
        }

        // Going through onSpeedChange re-applies the current speed to the player before replaying
        // the original clip.
        if (id == R.id.play_original_audio) {
            LogCollector.event("click", getPageName() + ".play_original", trackData);
            onSpeedChange(currentSpeed.getValue(), true);
        } else if (id == R.id.record_audio) {
            // Repeated taps are ignored while this segment is recording or after its scoring has
            // started.
            if (RECORDING == segment.getStatus() || SCORE_START == segment.getScoreStatus()) {
                return;
            }
            LogCollector.event("click", getPageName() + ".record", trackData);
            mediaPlayer.pause();
            recordAudio(holder);
        } else if (id == R.id.play_record_audio) {
            LogCollector.event("click", getPageName() + ".play_record", trackData);

            try {
                mediaPlayer.pause();
                // Plays the video with this segment's recorded PCM file as the audio track, using
                // the same sample rate, sample size and channel count the recorder writes with.
                mediaPlayer.startVideoWithRecordedTrack(
                        DubbingMediaUtil.AUDIO_SAMPLE_RATE, DubbingMediaUtil.AUDIO_SAMPLE_SIZE, DubbingMediaUtil.AUDIO_CHANNEL_COUNT, recordedAudioPathList.get(position),
                        segment.getStartPosition(), segment.getEndPosition());
                segment.setStatus(PLAYING_RECORDED);
                recyclerView.getAdapter().notifyItemChanged(position);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (id == R.id.card_view_item) {
            // The card index has the header count removed; a tap on a segment that is already
            // record-enabled, or any tap during a recording, leaves the selection unchanged.
            int index = position - recyclerView.getHeaderCount();
            if (index < dataList.size()) {
                if (!dataList.get(index).isRecordEnabled() && (audioRecorderManager == null || !audioRecorderManager.isRecording())) {
                    handleScroll(position);
                }
            }
        }
    }

    /**
     * Only the footer's preview button is given this listener. The button is disabled while the
     * recordings are merged on an IO thread; the result arrives on the main thread, and the
     * subscription is disposed if the screen is destroyed first.
     */
    @Override
    public void onClick(View v) {
        updatePreviewBtnStat(true);
        showProgressDialogNotCancelable("");
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                // The player's duration is preferred; if reading it throws or gives zero or less,
                // the length is read from the video file instead.
                int duration = 0;
                try {
                    duration = ((int) mediaPlayer.getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (duration <= 0) {
                    duration = MediaUtil.getMediaFileDuration(Utils.getApp(), videoDownloadResult.getVideoPath());
                }
                String combinedFilePath = "";
                try {
                    if (videoDownloadResult.getVideo() != null) {
                        combinedFilePath = DubbingFileUtil.getCombinedFilePath(videoDownloadResult.getVideo().getId());
                    }
                    // An empty path string signals failure: it is returned when merging throws,
                    // and the subscriber then shows an error instead of opening the preview.
                    return DubbingMediaUtil.encodeDubbingPCMList(recordedAudioPathList, dataList, combinedFilePath, duration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) {
                        hideProgressDialog();
                        if (StringUtils.isEmpty(path)) {
                            ToastUtil.showErrorToastWithImage(getString(R.string.dubbing_merge_audio_failed));
                            updatePreviewBtnStat(false);
                            return;
                        }
                        if (videoDownloadResult.getVideo() != null) {
                            LogDataMap trackData = new LogDataMap();
                            trackData.put("content_id", videoDownloadResult.getVideo().getId());
                            LogCollector.event("click", getPageName() + ".preview", trackData);
                        }
                        jumpToDubbingWorkPreviewActivity(path, videoDownloadResult);
                        updatePreviewBtnStat(false);
                    }
                }, throwable -> {
                    // Errors from the stream only close the progress dialog and restore the
                    // button.
                    hideProgressDialog();
                    updatePreviewBtnStat(false);
                });
    }

    /**
     * Opens the preview screen with the merged audio, the same download result and the check-in
     * day, expecting a result under CODE_TO_PREVIEW.
     */
    public void jumpToDubbingWorkPreviewActivity(String audioPath, VideoDownloadResult videoDownloadResult) {
        getActivityJumper().to(getWorkPreviewClass())
                .add("key_combined_audio_path", audioPath)
                .add("key_video_download_result", videoDownloadResult)
                .add("sourceType", "CHECK_IN_ACTIVITY")
                .add("key_check_in_day_uuid", checkInDayUuid)
                .requestCode(CODE_TO_PREVIEW)
                .jump();
    }

    /**
     * Called when playback reaches the segment's end position; the first visible item is treated
     * as the one that was playing, and its status is set back to READY.
     */
    @Override
    public void onReachEndPosition() {
        int position = layoutManager.findFirstVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        DubbingSubtitleViewHolder holder = null;
        try {
            holder = (DubbingSubtitleViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (holder == null) {
            return;
        }
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // The adapter position indexes dataList directly, so the footer position, which lies past
        // the data, is skipped.
        if (adapterPosition < dataList.size()) {
            DubbingSegment segment = dataList.get(adapterPosition);
            segment.setStatus(READY);
            recyclerView.getAdapter().notifyItemChanged(adapterPosition);
        }
    }

    /**
     * Toggles recording. A call while the recorder is running stops it; otherwise recording starts
     * into the segment's file for the speed-adjusted length.
     */
    protected void recordAudio(DubbingSubtitleViewHolder holder) {
        tryPauseMediaPlayer();
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        DubbingSegment dubbingSegment = dataList.get(position);
        final DubbingSegment segment = dubbingSegment;
        // One recorder is created lazily and reused for all segments, with the same sample format
        // used for recorded playback and merging.
        if (audioRecorderManager == null) {
            audioRecorderManager = new RawAudioRecorder(DubbingMediaUtil.AUDIO_SAMPLE_RATE, DubbingMediaUtil.AUDIO_SAMPLE_SIZE, DubbingMediaUtil.AUDIO_CHANNEL_COUNT);
        }
        if (audioRecorderManager.isRecording()) {
            audioRecorderManager.stopRecord();
            segment.setStatus(READY);
            recyclerView.getAdapter().notifyItemChanged(position);
            return;
        }
        // Scrolling is locked so the list cannot move to another segment during recording; it is
        // re-enabled on failure or success.
        layoutManager.toggleScrollEnabled(false);
        int duration = dubbingSegment.getEndPosition() - dubbingSegment.getStartPosition();
        float speed = this.currentSpeed.getValue();
        // SpeedUtils converts the segment length for the chosen speed; for example, a segment from
        // 2000 to 5000 gives 3000 before conversion.
        int newDuration = SpeedUtils.INSTANCE.getDurationMillis(duration, speed);
        // The delay from getDubbingStartDuration is passed to the recorder together with the
        // converted length.
        audioRecorderManager.startRecord(
                recordedAudioPathList.get(position),
                newDuration,
                getDubbingStartDuration(),
                new RawAudioRecorder.AudioRecordListener() {
                    @Override
                    public void onRecordStart(String path) {
                        recordStart(segment);
                        // Setting the same value again makes the observer re-apply the speed to
                        // the player before the video starts.
                        currentSpeed.setValue(currentSpeed.getValue());
                        // The video runs over the segment range while the user speaks.
                        mediaPlayer.startVideoOnly(segment.getStartPosition(), segment.getEndPosition());
                        segment.setStatus(RECORDING);
                        recyclerView.getAdapter().notifyItemChanged(position);
                    }

                    @Override
                    public void onRecordFail(Throwable t) {
                        t.printStackTrace();

                        // The segment returns to an unrecorded, idle state; when nothing usable
                        // was written to its file, the failure is reported as missing microphone
                        // permission.
                        segment.setRecorded(false);
                        segment.setStatus(READY);
                        segment.setProgress(0);
                        if (!isValidFile(recordedAudioPathList.get(position))) {
                            DialogUtil.showAlert(CheckInDubbingActivity.this, "", getString(R.string.no_audio_permission));
                        }
                        recyclerView.getAdapter().notifyItemChanged(position);

                        // Scrolling is re-enabled in a posted runnable, after the item change
                        // above has been handed to the list.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                layoutManager.toggleScrollEnabled(true);
                            }
                        });
                    }

                    @Override
                    public void onRecordSuccess(String path) {

                        segment.setRecorded(true);
                        segment.setStatus(READY);
                        recyclerView.getAdapter().notifyItemChanged(position);
                        layoutManager.toggleScrollEnabled(true);

                        // Refreshing the button here lets it become enabled once the last missing
                        // recording file exists.
                        updatePreviewBtnStat(false);
                        // The speed post-processing starts after the item is already back to
                        // READY.
                        recordSuccess(path, position, segment, recyclerView, layoutManager);
                    }

                    @Override
                    public void onRecordProgress(float percent) {
                    }

                    @Override
                    public void onRecordVolume(float volume, float peak) {
                    }

                }
        );
    }

    /**
     * Hook called when recording starts; it is empty here and public so subclasses can add
     * behaviour.
     */
    public void recordStart(DubbingSegment segment) {

    }

    /**
     * Passes the raw recording through SpeedUtils for the current speed. When processing finishes,
     * the path at this position is replaced by the processed file, so merging and recorded
     * playback then use that output.
     */
    public void recordSuccess(
            String path, int position, DubbingSegment segment,
            Alo7RecyclerView recyclerView, Alo7LinearLayoutManager layoutManager
    ) {
        float speed = currentSpeed.getValue();
        SpeedUtils.INSTANCE.processAudioAsync(
                path,
                speed,
                outputFile -> {
                    // The bounds check keeps a late callback from writing past the list after it
                    // has been cleared.
                    if (position < recordedAudioPathList.size()) {
                        recordedAudioPathList.set(position, outputFile);
                    }
                    Log.d("DubbingAcitvity", "recordSuccess: " + outputFile);
                    // The callback's type requires a return value, so null is returned.
                    return null;
                }
        );
    }

    public ArrayList<DubbingSegment> getDataList() {
        return dataList;
    }

    /**
     * From VANILLA_ICE_CREAM on, the permission is checked directly and requested through the
     * launcher if missing. Older versions go through PermissionChecker behind a progress dialog,
     * which both result handlers close.
     */
    protected void checkRecordAudioPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED) {
                onAudioPermissionGranted();
            } else {
                // 直接发起权限请求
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

    // 权限授予后的操作
    private void onAudioPermissionGranted() {
        // Once the microphone is available, the two-page guide overlay highlighting the guide view
        // is shown.
        hideProgressDialog();
        CheckInDubbingActivity.this.showMask(mBinding.dubbingGuideView);
    }

    // 权限拒绝后的操作
    private void onAudioPermissionDenied() {
        // A denial ends in a dialog whose only action closes the screen.
        hideProgressDialog();
        showAudioPermissionDeniedDialog();
    }


    /**
     * Explains why the microphone is needed and continues the pending request when the dialog is
     * confirmed.
     */
    protected void onShowRationale(final PermissionRequest request) {
        DialogUtil.showAlert(this, getString(R.string.permission_dialog_title),
                getString(R.string.dubbing_audio_permission_dialog_msg),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                });
    }

    protected void onPermissionDenied() {
        showAudioPermissionDeniedDialog();
    }

    protected void onNeverAsk() {
        showAudioPermissionDeniedDialog();

    }

    /**
     * Acknowledging this dialog finishes the activity, so the screen cannot go on without the
     * recording permission.
     */
    protected void showAudioPermissionDeniedDialog() {
        DialogUtil.showAlert(CheckInDubbingActivity.this,
                getString(R.string.no_audio_permission),
                getString(R.string.dubbing_audio_permission_denied_msg),
                getString(R.string.got_it),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        CheckInDubbingActivity.this.finish();
                    }
                }
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the results to the permission dispatcher so its handling of the record-audio
        // request runs.
        CheckInDubbingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode,
                grantResults);
    }

    @Override
    public void onBackPressed() {
        // Back first asks for confirmation. After confirming, the video player may consume the
        // back press; otherwise the default back handling runs.
        DialogUtil.showAlert(CheckInDubbingActivity.this, "",
                getString(R.string.dubbing_exit_alert_msg),
                getString(R.string.dubbing_exit_confirm),
                getString(R.string.dubbing_exit_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        if (Alo7MediaPlayer.backPress()) {
                            return;
                        }
                        CheckInDubbingActivity.super.onBackPressed();

                    }
                },
                null
        );
    }

    /**
     * Returns the index of the first record-enabled segment, or dataList.size() when none is
     * enabled; for example, with segment 2 enabled the result is 2. The value is only logged at
     * page end.
     */
    private int getRecordPosition() {
        int position = 0;
        for (DubbingSegment segment : dataList) {
            if (segment.isRecordEnabled()) {
                break;
            }
            position++;
        }
        return position;
    }

    @Override
    protected void onPause() {
        // Pending runnables posted through the list's handler, such as the playback start posted
        // by handleScroll, are dropped so nothing starts playing while paused.
        Handler handler = recyclerView.getHandler();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onPause();
        mediaPlayer.pause();
        pauseViewHolderUI();
    }

    /**
     * Selects the segment at an adapter position. It makes that segment the only record-enabled
     * one, marks it as playing, pins it to the top and then starts its original clip at the
     * segment's own speed.
     */
    protected void handleScroll(int index) {
        // Footer positions are walked back to the last data item; for example, with five segments,
        // no header and the footer at 5, index 5 becomes 4.
        while (recyclerAdapter.isFooter(index) && index > 0) {
            index--;
        }
        currentPosition = index;
        int position = index;
        // currentPosition and the scroll target keep the adapter position; only the dataList
        // lookup has the header count removed.
        index = index - recyclerView.getHeaderCount();
        if (index < 0 || index >= dataList.size()) {
            return;
        }
        DubbingSegment segment = dataList.get(index);
        // The enabled flag is moved rather than reset on every item, so at most two items are
        // touched. For example, with segment 1 enabled and index 3 chosen, segment 1 becomes
        // disabled and READY, segment 3 becomes enabled and PLAYING_ORIGINAL, and only those two
        // are redrawn.
        if (!segment.isRecordEnabled()) {
            List<Integer> recordPositionList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).isRecordEnabled() || i == index) {
                    // A third match stops the scan; this depends on at most one segment being
                    // enabled at a time.
                    if (recordPositionList.size() > 1) {
                        break;
                    } else {
                        recordPositionList.add(i);
                        dataList.get(i).setRecordEnabled(i == index);
                        dataList.get(i).setStatus(i == index ? PLAYING_ORIGINAL : READY);
                    }
                }
            }
            for (Integer i : recordPositionList) {
                recyclerView.getAdapter().notifyItemChanged(i);
            }
        } else {
            // Selecting the already enabled segment again only marks it as playing.
            segment.setStatus(PLAYING_ORIGINAL);
            recyclerView.getAdapter().notifyItemChanged(index);
        }
        // Offset 0 aligns the segment's top with the list's top, which is the item that
        // findFirstVisibleItemPosition later reports.
        layoutManager.scrollToPositionWithOffset(position, 0);
        // The playback start is posted so it runs after the scroll has been laid out;
        // startPlayOriginal still returns early until the player is set up.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                onSpeedChange(segment.getSpeed(), true);
            }
        });

    }

    /**
     * Stops the player for the current segment, turning off background and recorded-track playback
     * first, then resets the first visible item's UI. Exceptions are printed and swallowed so
     * callers carry on.
     */
    protected void tryPauseMediaPlayer() {
        try {
            if (mediaPlayer.state == Jzvd.STATE_PLAYING) {
                mediaPlayer.togglePlayingBackground(false);
                mediaPlayer.togglePlayingRecordedSegment(false);
                mediaPlayer.pause();
                mediaPlayer.changeUiToPauseClear();

            }
            pauseViewHolderUI();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses playback during real scrolling and, once scrolling stops, selects the segment that
     * ended up at the top.
     */
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Movements of 10 pixels or less per callback are ignored so small jitters do not stop
            // playback.
            if (Math.abs(dy) <= 10) {
                return;
            }

            tryPauseMediaPlayer();
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView r, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Only a LinearLayoutManager can report the first visible item; the list is read
                // through the field, not through the callback parameter.
                if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                View itemView = layoutManager.findViewByPosition(firstVisibleItemPosition);
                if (itemView == null) {
                    return;
                }
                // 首个可见项超过一半滑出屏幕时，选中下一项
                if (itemView.getTop() + itemView.getHeight() / 2 < 0) {
                    // Never steps past the last adapter item. For example, item 3 with height 200
                    // and top -120 gives -120 + 100 = -20, so item 4 is chosen.
                    if (firstVisibleItemPosition < recyclerView.getAdapter().getItemCount() - 1) {
                        firstVisibleItemPosition++;
                    }
                }
                int position = firstVisibleItemPosition;
                // handleScroll also moves a footer position back to the last segment.
                handleScroll(position);
            }
        }
    };

    /**
     * Wires the list: the layout manager, the adapter wrapper with the speed callback, a footer
     * holding the preview button, and the scroll listener.
     */
    private void initView() {
        layoutManager = new Alo7LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerAdapter = new Alo7RecyclerAdapter<>(getDubbingSubtitleAdapter(dataList));
        if (recyclerAdapter.getWrappedAdapter() != null) {
            recyclerAdapter.getWrappedAdapter().setSpeedChangeListener(this);
        }
        recyclerView.setAdapter(recyclerAdapter);
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Change animations are turned off because items are redrawn with notifyItemChanged on
        // every status change.
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // Inflated with the list as parent but not attached, so its layout params are
        // RecyclerView.LayoutParams that the posted runnable can cast.
        dubbingFooter = LayoutInflater.from(CheckInDubbingActivity.this).inflate(R.layout.dubbing_footer, recyclerView, false);
        btnPreview = (Button) dubbingFooter.findViewById(R.id.btn_preview);
        btnPreview.setOnClickListener(this);
        recyclerView.addFooter(dubbingFooter);

        // After layout, the footer is made as tall as the list, which lets the final segment be
        // scrolled to the top like the others.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                int height = recyclerView.getHeight();
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) dubbingFooter.getLayoutParams();
                params.height = height;
                // indexOfChild gives the footer's child index, or -1 when the footer is not
                // currently attached.
                int index = recyclerView.indexOfChild(dubbingFooter);
                if (index != -1) {
                    recyclerView.getAdapter().notifyItemChanged(index);
                }
            }
        });
        recyclerView.addOnScrollListener(onScrollListener);
    }

    /**
     * Public so a subclass can supply a different adapter; here the activity is registered as the
     * item click listener.
     */
    public DubbingSubtitleAdapter getDubbingSubtitleAdapter(ArrayList<DubbingSegment> dataList) {
        DubbingSubtitleAdapter dubbingSubtitleAdapter = new DubbingSubtitleAdapter(dataList);
        dubbingSubtitleAdapter.setOnItemClickListener(this);
        return dubbingSubtitleAdapter;
    }

    /**
     * Parses the subtitle off the main thread into local lists, then appends them to the fields on
     * the main thread before deciding how to continue.
     */
    private void initData() {
        final ArrayList<DubbingSegment> parsedSegments = new ArrayList<>();
        final ArrayList<String> parsedPaths = new ArrayList<>();
        showProgressDialogNotCancelable("");
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    // Starts removing earlier recordings; clearAudioDirectory schedules its own IO
                    // work and does not wait for it to finish.
                    clearAudioDirectory();
                    DoubleLanguageSubtitle subtitle = SubripDecoder.decodeDoubleLanguageSubtitle(new FileInputStream(videoDownloadResult.getSubtitlePath()));
                    DoubleLanguageCue[] cues = subtitle.getAllCues();
                    long[] cueTimes = subtitle.getAllCueTimes();
                    // Each segment takes cue i and spans cueTimes[i] to cueTimes[i + 1], both
                    // divided by 1000, so i advances by two. For example, cue times 2000000 and
                    // 4500000 give 2000 to 4500. When i is the last index, the end is
                    // Integer.MAX_VALUE; with five cues, i takes 0, 2 and 4, and the third segment
                    // is open-ended.
                    for (int i = 0; i < cues.length; i += 2) {
                        // Only the first segment gets autoPlayNext set.
                        boolean autoPlayNext = i == 0;
                        DubbingSegment segment = new DubbingSegment(
                                cues[i].getFirstLanguageText(),
                                cues[i].getSecondLanguageText(),
                                (int) (cueTimes[i] / 1000), i < (cues.length - 1) ? (int) (cueTimes[i + 1] / 1000) : Integer.MAX_VALUE,
                                autoPlayNext,
                                false);
                        parsedSegments.add(segment);
                        if (videoDownloadResult.getVideo() != null) {
                            // The file index is the cue index i, so the audio paths are numbered
                            // 0, 2, 4 and so on.
                            parsedPaths.add(DubbingFileUtil.getAudioSegmentPathByIndex(videoDownloadResult.getVideo().getId(), i));
                        }
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean succ) {
                        // The lists are filled even on failure; handleDataParseResult(false) then
                        // clears them again.
                        dataList.addAll(parsedSegments);
                        recordedAudioPathList.addAll(parsedPaths);
                        handleDataParseResult(succ);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        handleDataParseResult(false);
                    }
                });
    }

    @Override
    public void onMediaPrepared(AbsMediaPlayer mediaPlayer) {
        // Closes the progress dialog opened at the start of loading, once the player has prepared
        // the video.
        hideProgressDialog();

    }

    /**
     * Without microphone permission, an explanatory dialog comes first; its single button
     * continues to the same handling.
     */
    protected void handleDataParseResult(boolean succ) {
        if (!PermissionUtils.hasSelfPermissions(this, PERMISSION_CHECKRECORDAUDIOPERMISSION)) {
            showPermissionDialog(succ);
        } else {
            baseHandleDataParseResult(succ);
        }
    }

    private void showPermissionDialog(boolean succ) {
        alo7Dialog.withTitle(getString(R.string.dubbing_requests_permission))
                .withContent(getString(R.string.audio_for_dubbing))
                .withNeutral(getString(R.string.permission_confirm), (dialog, which) -> {
                    baseHandleDataParseResult(succ);
                    alo7Dialog.dismiss();
                })
                .show();
    }

    /**
     * On success, sets up the player, redraws the list, selects the first segment after layout and
     * asks for the microphone. On failure or with no segments, it clears both lists, then one
     * second later logs the error, shows a toast and closes.
     */
    protected void baseHandleDataParseResult(boolean succ) {
        if (succ && dataList.size() > 0) {
            initMediaPlayer();
            recyclerView.getAdapter().notifyDataSetChanged();
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    handleScroll(0);
                }
            });
            // Asks for the record-audio permission through the dispatcher class.
            CheckInDubbingActivityPermissionsDispatcher.checkRecordAudioPermissionWithPermissionCheck(this);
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

    /**
     * Sends the named event with a JSON extra holding only the video id, for example
     * {"videoId":"42"}.
     */
    public static void sendSubtitleEncodingErrorLog(String videoId) {
        KibanaLogEvent event = DefaultKibanaLogEvent.create().setName(DEFAULT_DUBBING_SUBTITLE_ENCODING_ERROR);
        JsonObject obj = new JsonObject();
        obj.addProperty("videoId", videoId);
        event.setExtras(obj.toString());
        event.send(true);
    }

    /**
     * Locks the player to segment playback, with no seeking, fullscreen or progress thumb. It then
     * prepares a copy of the video with a silent audio track; the player is set up with that copy
     * only inside the callback.
     */
    protected void initMediaPlayer() {
        mediaPlayer.setShowReplayAfterAutoComplete(false);
        mediaPlayer.setSeekable(false);
        mediaPlayer.progressBar.setThumb(null);
        mediaPlayer.disableFullscreen();
        mediaPlayer.disableAllControlsExceptBackProgress();

        String videoPath =videoDownloadResult.getVideoPath();
        SpeedUtils.INSTANCE.addSilentAudioTrackAsync(
                this,
                videoPath,
                outputFile -> {
                    Log.d("DubbingActivity", "initMediaPlayer: outputPath" + outputFile);

                    // isMediaSetUp is set just before startPlayOriginal, so this is the first call
                    // that actually plays, for the segment at currentPosition.
                    try {
                        if (videoDownloadResult.getVideo() != null) {
                            mediaPlayer.setUp(
                                    outputFile,
                                    videoDownloadResult.getVideo().getTitle(),
                                    videoDownloadResult.getSubtitlePath(),
                                    videoDownloadResult.getVoiceTrackPath(),
                                    videoDownloadResult.getBackgroundTrackPath());
                            // The thumbnail comes from the original video file, not from the
                            // silent-track copy.
                            MediaUtil.createVideoThumbnail(videoDownloadResult.getVideoPath(), mediaPlayer.posterImageView);
                            mediaPlayer.toggleSubtitle(videoDownloadResult.getVideo().isDisplay());
                            isMediaSetUp = true;
                            startPlayOriginal();
                        }
                        // Controls are disabled again after setUp, and the activity becomes the
                        // end-position listener, because this inside a lambda is the enclosing
                        // activity.
                        mediaPlayer.showBackButton();
                        mediaPlayer.disableAllControlsExceptBackProgress();
                        mediaPlayer.setReachEndPositionListener(this);
                    } catch (MediaPlayerInitializeException e) {
                        CrashReport.postCatchedException(e);
                        DialogUtil.showAlert(CheckInDubbingActivity.this,
                                getString(R.string.error),
                                getString(R.string.dubbing_media_player_init_failed),
                                getString(R.string.return_back),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        CheckInDubbingActivity.this.finish();
                                    }
                                });
                    }
                    return null;
                }
        );

    }

    /**
     * Deletes the audio directory on an IO thread; the result is ignored, and the work stops being
     * observed when the screen is destroyed.
     */
    protected void clearAudioDirectory() {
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
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe();
    }

    /**
     * Shows a two-page guide under a fixed label, with both pages highlighting the same view.
     */
    protected void showMask(View viewToHighlight) {
        Alo7NewbieGuide.with(this)
                .setLabel("key_dubbing_guide")
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.dubbing_guide_1, R.id.mask_image)
                        .addHighLight(viewToHighlight))
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.dubbing_guide_2, R.id.mask_image)
                        .addHighLight(viewToHighlight))
                .show();
    }

    /**
     * Resets the first visible segment's controls to the ready state; the footer and positions
     * without a subtitle holder are skipped.
     */
    protected void pauseViewHolderUI() {
        int position = layoutManager.findFirstVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION || recyclerAdapter.isFooter(position)) {
            return;
        }
        DubbingSubtitleViewHolder holder = null;
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(position);
        if (vh instanceof DubbingSubtitleViewHolder) {
            holder = (DubbingSubtitleViewHolder) vh;
        }
        if (holder == null) {
            return;
        }
        holder.changeUiToReady();
    }

    /**
     * The button is enabled only when no merge is running and every segment has a recording; the
     * text shows whether recording is complete.
     */
    protected void updatePreviewBtnStat(boolean isCombineProcessing) {
        boolean allSegmentRecorded = isAllSegmentRecorded();
        int res = allSegmentRecorded ? R.string.dubbing_preview_btn_text : R.string.dubbing_preview_btn_text_not_complete;
        btnPreview.setEnabled(!isCombineProcessing && allSegmentRecorded);
        btnPreview.setText(res);
    }

    /**
     * Every path must point to an existing file with a length above zero, and an empty list counts
     * as fully recorded. For example, with three paths where the second file has length 0, the
     * result is false.
     */
    protected boolean isAllSegmentRecorded() {
        for (String path : recordedAudioPathList) {
            File file = new File(path);
            if (!file.exists() || file.length() <= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * A successful result from any started screen, including the preview, is passed upward and
     * closes this one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Releases the player and logs the page end with the first record-enabled position.
     */
    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.destroy();
        }
        if (videoDownloadResult != null && videoDownloadResult.getVideo() != null) {
            LogDataMap trackData = new LogDataMap();
            trackData.put("content_id", videoDownloadResult.getVideo().getId());
            trackData.put("position", getRecordPosition());
            LogCollector.event("page.end", getPageName(), trackData);
        }
        super.onDestroy();
    }

    /**
     * Sets the player height from the screen width divided by the constant; for example, a width
     * of 1080 gives 607.5, cast down to 607.
     */
    protected void updateMediaPlayerSize() {
        mediaPlayer.getLayoutParams().height = (int) (ScreenUtil.getScreenWidth() / 1.7777777777777777F);
    }

    /**
     * Returns false for a null or empty path and for a missing or zero-length file.
     */
    private static boolean isValidFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.exists() || file.length() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Hook that picks the preview screen opened after merging.
     */
    protected Class<? extends Activity> getWorkPreviewClass() {
        return CheckInDubbingWorkPreviewActivity.class;
    }

    /**
     * Only updates the LiveData; the observer in onCreate applies the new speed to the player.
     */
    @Override
    public void onSpeedChange(float speed) {
        currentSpeed.setValue(speed);
    }

    /**
     * With playBackground true, the original clip of the current segment is replayed at the new
     * speed.
     */
    @Override
    public void onSpeedChange(float speed, boolean playBackground) {
        onSpeedChange(speed);
        if (playBackground) {
            startPlayOriginal();
        }
    }

    /**
     * Player state callbacks redraw the holder at currentPosition; nothing happens when that item
     * is not laid out or is not a subtitle holder.
     */
    @Override
    public void onPauseShow() {
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(currentPosition);
        if (vh instanceof DubbingSubtitleViewHolder) {
            ((DubbingSubtitleViewHolder) vh).changeUiToReady();
        }
    }

    @Override
    public void onPlayingShow() {
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(currentPosition);
        if (vh instanceof DubbingSubtitleViewHolder) {
            ((DubbingSubtitleViewHolder) vh).changeUiToPlayingOriginal();
        }
    }
}
