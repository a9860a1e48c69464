/*
 * Records microphone audio into a new AAC file under an app-internal "/record" directory and
 * reports either the file path or a negative error code to an OnVoiceRecordListener. The record
 * button drives recordState. The first tap starts MediaRecorder and a one-second Handler timer. A
 * later tap submits once at least two seconds have passed. When the timer reaches ten minutes it
 * stops the recorder and moves to RECORD_FINISHED, and the next tap submits. The close button and
 * back key hand over to an OnVoiceCloseInterruptListener when one is set. The dismiss listener
 * resets and releases the recorder and stops the timer.
 */
package com.alvivel.axt.customtask.dialog;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.alvivel.android.utils.logger.LogUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.utils.StorageUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.Formatter;
import java.util.Locale;

public class VoiceRecordDialog extends BottomSheetDialog implements View.OnClickListener  {

    /**
     * Created on the first start, reused after reset on later starts, and released in the dismiss
     * listener.
     */
    private MediaRecorder recorder;
    private OnVoiceRecordListener voiceRecordListener;
    private OnVoiceCloseInterruptListener voiceCloseInterruptListener;
    private LottieAnimationView lottieLeft;
    private LottieAnimationView lottieRight;
    private ImageView recordBtn;
    private TextView recordLengthTime; //录音计时Text
    private TextView recordTips; //录音提示

    /**
     * Shared buffer for stringForTime. It is cleared before each format so the output does not
     * pile up.
     */
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;
    private Handler mHandler;
    /**
     * Wall-clock time, set in setRecordingState. Both the timer and the two-second minimum read
     * it.
     */
    private long currentTimeMillis; //录音开始时间

    private int recordState = RECORD_INIT;
    private String filePath; //音频文件路径

    private boolean keycodeBackTriggered;

    private static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    private static final int RECORD_TIME_MIN_LENGTH = 2 * 1000; //最短录音时长为2秒
    private static final int RECORD_TIME_MAX_LENGTH = 10 * 60 * 1000; //最长录音时长为10分钟
    /**
     * Interval between timer ticks, in milliseconds.
     */
    private static final int DEFAULT_DELAY_MILLIS = 1000;

    public static final int RECORD_INIT = 1; //录音准备状态
    public static final int RECORD_STARTED = 2; //录音中状态
    public static final int RECORD_FINISHED = RECORD_STARTED + 1; //录音结束状态

    private static final String AUDIO_EXTENSION_AAC = ".aac";

    /**
     * Construction goes through create(). The content view must be set before initView, because
     * findViewById searches it.
     */
    private VoiceRecordDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.view_voice_record);
        initView();
        initData();
    }

    public static VoiceRecordDialog create(Context context) {
        return new VoiceRecordDialog(context, R.style.BottomSheetDialog);
    }

    private void initView() {
        lottieLeft = findViewById(R.id.lottie_left);
        lottieRight = findViewById(R.id.lottie_right);
        recordBtn = findViewById(R.id.record_btn);
        recordLengthTime = findViewById(R.id.record_length_time);
        recordTips = findViewById(R.id.record_tips);
        FrameLayout close = findViewById(R.id.record_close);
        recordBtn.setOnClickListener(this);
        close.setOnClickListener(this);
        setCanceledOnTouchOutside(false);

        setAnimation(lottieLeft, R.raw.voice_record_l);
        setAnimation(lottieRight, R.raw.voice_record_r);
    }

    private void initData() {
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        // The no-argument Handler binds to the calling thread's Looper. Building the dialog on the
        // UI thread therefore lets timeRunnable update views.
        mHandler = new Handler();

        // Runs after initView and after mFormatter exists, because it touches the views and calls
        // stringForTime.
        setInitState();

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Resetting before release leaves the recorder idle first. Removing the callbacks
                // keeps the timer from ticking against a dismissed dialog.
                if (recorder != null) {
                    recorder.reset();
                    recorder.release();
                }
                mHandler.removeCallbacks(timeRunnable);
            }
        });

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // With an interrupt listener, the key-up is consumed and the listener decides
                // whether to close. Without one, false lets the dialog's default back handling
                // run.
                if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_UP) {
                    if (voiceCloseInterruptListener != null) {
                        voiceCloseInterruptListener.onVoiceCloseInterrupt(VoiceRecordDialog.this);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void setAnimation(LottieAnimationView lottieAnimationView, int rawRes) {
        // The composition loads asynchronously, so the view may get it after the dialog is already
        // showing. A load failure only logs the message.
        LottieCompositionFactory.fromRawRes(getContext(), rawRes)
                .addListener(new LottieListener<LottieComposition>() {
                    @Override
                    public void onResult(LottieComposition composition) {
                        // Any running playback is cancelled before the composition is swapped. A
                        // repeat count of Integer.MAX_VALUE makes the animation loop for any
                        // realistic recording.
                        lottieAnimationView.cancelAnimation();
                        lottieAnimationView.setRepeatCount(Integer.MAX_VALUE);
                        lottieAnimationView.setComposition(composition);
                    }
                }).addFailureListener(
                throwable -> LogUtil.e(throwable.getMessage()));
    }

    private void playAnimation(LottieAnimationView lottieAnimationView) {
        try {
            // Playback starts only if it is not already running, so calling this again does not
            // restart the loop.
            if (!lottieAnimationView.isAnimating())
                lottieAnimationView.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopAnimation(LottieAnimationView lottieAnimationView) {
        try {
            if (lottieAnimationView.isAnimating()) {
                lottieAnimationView.cancelAnimation();
                // Rewinds to the first frame so the next playback starts from the beginning.
                lottieAnimationView.setFrame(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public VoiceRecordDialog setVoiceRecordListener(OnVoiceRecordListener listener) {
        this.voiceRecordListener = listener;
        return this;
    }

    public VoiceRecordDialog setOnVoiceCloseInterruptListener(OnVoiceCloseInterruptListener listener) {
        this.voiceCloseInterruptListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.record_btn) {
            if (recordState == RECORD_STARTED) {
                // 如果时间小于2s则不处理
                if (System.currentTimeMillis() - currentTimeMillis < RECORD_TIME_MIN_LENGTH) {
                    return;
                }
                mHandler.removeCallbacks(timeRunnable);
                recorder.stop();
                recordState = RECORD_FINISHED;

                if (voiceRecordListener != null) {
                    voiceRecordListener.onVoiceRecordSuccess(filePath);
                }

                dismiss();
            } else if (recordState == RECORD_FINISHED) {
                if (voiceRecordListener != null) {
                    voiceRecordListener.onVoiceRecordSuccess(filePath);
                }
                dismiss();
            } else {
                // Initial state: start the recorder first, then switch the UI and start the timer.
                recordState = RECORD_INIT;
                //开启录音
                startRecording();
                //设置录音中状态
                setRecordingState();
            }
        } else if (v.getId() == R.id.record_close) {
            // While recording, the interrupt listener receives the dialog and decides what
            // happens. Without one, MediaRecorder.stop throws RuntimeException when no valid data
            // was captured. That exception is caught here so the dialog can still close.
            if (recordState == RECORD_STARTED) {
                if (voiceCloseInterruptListener != null) {
                    voiceCloseInterruptListener.onVoiceCloseInterrupt(VoiceRecordDialog.this);
                    return;
                } else {
                    try {
                        recorder.stop();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    recordState = RECORD_FINISHED;
                }
            } else {
                dismiss();
            }
            // Without an interrupt listener, the close button always ends in dismissal.
            if (voiceCloseInterruptListener == null) {
                dismiss();
            }
        }
    }

    private void startRecording() {
        // Each start takes a new path named from the current time in milliseconds, so earlier
        // recordings are not overwritten.
        filePath = createAudioFilePath(getContext());
        if (recorder == null) {
            recorder = new MediaRecorder();
        } else {
            // reset returns a reused recorder to its idle state so it can be configured again.
            recorder.reset();
        }

        //录音权限是否获取
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(getContext(), RECORD_AUDIO)) {
            if (voiceRecordListener != null) {
                voiceRecordListener.onVoiceRecordFailed(OnVoiceRecordListener.RECORDER_PERMIT_DENIED);
            }
            dismiss();
            return;
        }
        // MediaRecorder requires this order: source, then output format, then encoder, then output
        // file, then prepare, then start. Any exception along the way is reported as
        // RECORDER_INIT_FAILED.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);  //音频输入源
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);  //录制的音频编码
            // The recorder enforces the same ten-minute cap that timeRunnable uses.
            recorder.setMaxDuration(RECORD_TIME_MAX_LENGTH);   //设置录制的音频最长时长
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            if (voiceRecordListener != null) {
                voiceRecordListener.onVoiceRecordFailed(OnVoiceRecordListener.RECORDER_INIT_FAILED);
            }
            dismiss();
        }

        // Errors during recording are reported as RECORDER_FAILED, and the dialog is dismissed.
        recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
            @Override
            public void onError(MediaRecorder mediaRecorder, int what, int extra) {
                if (voiceRecordListener != null) {
                    voiceRecordListener.onVoiceRecordFailed(OnVoiceRecordListener.RECORDER_FAILED);
                }
                dismiss();
            }
        });
    }

    private void setRecordingState() {
        lottieLeft.setVisibility(View.VISIBLE);
        lottieRight.setVisibility(View.VISIBLE);
        playAnimation(lottieLeft);
        playAnimation(lottieRight);
        recordBtn.setImageResource(R.drawable.btn_voice_record_stop);
        recordTips.setText(getContext().getString(R.string.voice_record_submit_tips));
        // The start time is recorded before the timer is posted, so the first tick shows about
        // 00:00. removeCallbacks ensures only one timer chain runs.
        currentTimeMillis = System.currentTimeMillis();
        mHandler.removeCallbacks(timeRunnable);
        mHandler.post(timeRunnable);
        recordState = RECORD_STARTED;
    }

    private void setInitState() {
        stopAnimation(lottieLeft);
        stopAnimation(lottieRight);
        lottieLeft.setVisibility(View.INVISIBLE);
        lottieRight.setVisibility(View.INVISIBLE);
        recordLengthTime.setText(stringForTime(0L));
        recordBtn.setImageResource(R.drawable.btn_voice_record);
        recordTips.setText(getContext().getString(R.string.voice_record_start_tips));
    }

    /**
     * Called by the timer at the cap. It stops recording but does not dismiss; the user taps again
     * to submit.
     */
    private void setRecordingFinishState() {
        if (recorder != null) {
            recorder.stop();
        }
        mHandler.removeCallbacks(timeRunnable);
        stopAnimation(lottieLeft);
        stopAnimation(lottieRight);
        recordState = RECORD_FINISHED;
    }

    private final Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // Display time comes from the clock, not from a tick count, so posting delays do not
            // build up drift. Before the cap the runnable reposts itself one second later. At
            // 600300 ms it finishes instead, and the label is clamped to 600000, shown as "10:00".
            long currentTime = System.currentTimeMillis() - currentTimeMillis;
            if (currentTime < RECORD_TIME_MAX_LENGTH) {
                mHandler.postDelayed(timeRunnable, DEFAULT_DELAY_MILLIS);
            } else {
                setRecordingFinishState();
            }
            recordLengthTime.setText(stringForTime(currentTime >= RECORD_TIME_MAX_LENGTH ? RECORD_TIME_MAX_LENGTH : currentTime));
        }
    };

    private String stringForTime(long timeMs) {
        //计算四舍五入整秒的书面时间
        long totalSeconds = Math.round(timeMs / 1000f);
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        mFormatBuilder.setLength(0);
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Returns the absolute path with a trailing separator so a file name can be appended directly,
     * or null when StorageUtil gives no directory.
     */
    private String getAudioFileDir(Context context) {
        File dir = StorageUtil.getInternalFilesAudioDir(context, "/record");
        if (dir == null) {
            return null;
        }
        return dir.getAbsolutePath() + File.separator;
    }

    private String createAudioFilePath(Context context) {
        // The resulting path looks like "<dir>/<millis>.aac".
        String path = getAudioFileDir(context) + System.currentTimeMillis();
        return path + AUDIO_EXTENSION_AAC;
    }

    public interface OnVoiceRecordListener {
        /**
         * The error codes are negative so they cannot be confused with a valid count or index.
         */
        int RECORDER_INIT_FAILED = -1; //Recorder初始化失败
        int RECORDER_PERMIT_DENIED = -2; //录音权限获取失败
        int RECORDER_FAILED = -3; //录音失败

        void onVoiceRecordSuccess(String audioFilePath);
        void onVoiceRecordFailed(int errorCode);
    }

    public interface OnVoiceCloseInterruptListener {
        /**
         * Receives the dialog so the handler can dismiss it or leave recording running.
         */
        void onVoiceCloseInterrupt(VoiceRecordDialog dialog);
    }

}
