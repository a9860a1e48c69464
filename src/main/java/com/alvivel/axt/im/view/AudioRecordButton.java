/*
 * A press-and-hold button that records a voice clip with AudioManager, shows progress in a
 * DialogManager dialog and hands the finished clip to an OnAudioFinishRecorderListener. A long
 * click prepares the recorder. Once AudioManager confirms the microphone works, a handler message
 * opens the dialog and starts a background ticker that adds to mTime and posts volume, countdown
 * and time-limit messages. Touch events move the button between normal, recording and
 * want-to-cancel states, and lifting the finger decides whether the clip is sent, cancelled or
 * rejected as too short.
 */
package com.alvivel.axt.im.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.alvivel.axt.R;
import com.alvivel.axt.audio.AudioUtil;
import com.alvivel.axt.ext.app.model.RecorderBean;
import com.alvivel.axt.im.activity.BaseChatActivity;
import com.alvivel.axt.utils.AxtUtil;

import java.io.File;

public class AudioRecordButton extends Button {

    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;
    private int mCurrentState = STATE_NORMAL;
    /**
     * Written from the UI thread and read by the ticker thread, which stops once it sees false.
     */
    volatile boolean isRecording = false;
    private DialogManager mDialogManager;
    private AudioManager mAudioManager;
    /**
     * Never assigned, so it stays 0 and the cancel zone begins right at the button's top and
     * bottom edges.
     */
    private static int DISTANCE_Y_CANCEL;
    //最大时长
    private static int MAX_TIME = 300;
    //当前时长
    private volatile float mTime;
    private int countdown = 0;
    /**
     * Set when the time limit ends a recording, so the finger lift that follows is swallowed
     * instead of being handled again.
     */
    private boolean isEnd = false;
    private boolean isCountdown = false;
    private boolean isReady = false;
    /**
     * Becomes true after the first successful prepare and stays true. Until then, touches bypass
     * the state machine and only the Button's own handling runs, including long-click detection.
     */
    private boolean hasAudioPermission = false;
    /**
     * The masked action of the latest touch, read by wellPrepare to see whether the finger lifted
     * during the 300 ms microphone check.
     */
    private int lastTouchAction = -1;

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDialogManager = new DialogManager(context);
        final String dir;
        // Chat screens save recordings under the IM save path and other screens under the general
        // one, both with the name axt_recorder.
        if ((context instanceof BaseChatActivity)) {
            dir = AxtUtil.getIMSaveFilePath("axt_recorder");
        } else {
            dir = AxtUtil.getSaveFilePath("axt_recorder");
        }
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mAudioManager = AudioManager.getInstance(dir);
                mAudioManager.setAudioStateListener(new AudioManager.AudioStateListener() {
                    @Override
                    public void wellPrepare() {
                        hasAudioPermission = true;
                        // If the finger was lifted before the check finished, the recording is
                        // discarded with the too-short hint rather than started.
                        if (lastTouchAction == MotionEvent.ACTION_UP || lastTouchAction == MotionEvent.ACTION_CANCEL) {
                            mDialogManager.toShort();
                            mDialogManager.dimssDialog();
                            mAudioManager.cancel();
                            mAudioManager = null;
                            resetState();
                        } else {
                            mHandler.sendEmptyMessage(MESSAGE_AUDIO_PREPARED);
                        }
                    }

                    @Override
                    public void failedPrepare() {
                        hasAudioPermission = false;
                        // On failure the manager reference is dropped; AudioManager has already
                        // shown the microphone hint.
                        mAudioManager = null;
                        resetState();
                    }
                });
                // isReady marks that a long click happened, which ACTION_UP needs before it will
                // end or cancel a recording.
                isReady = true;
                mAudioManager.prepareAudio();
                return true;
            }
        });
    }

    public void setOnAudioFinishRecorderListener(OnAudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        lastTouchAction = event.getActionMasked();
        if (!hasAudioPermission) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                changeState(STATE_RECORDING);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored before recording starts and after the time limit has ended it.
                if (isRecording && !isEnd) {
                    if (wantToCancel(x, y)) {
                        changeState(STATE_WANT_TO_CANCEL);
                    } else {
                        changeState(STATE_RECORDING);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mDialogManager.dimssDialog();
                if (mAudioManager != null) {
                    mAudioManager.cancel();
                }
                resetState();
                break;
            case MotionEvent.ACTION_UP:
                // The lift after an automatic stop at the limit only clears the flag.
                if (isEnd) {
                    isEnd = false;
                    break;
                }
                // A short tap with no long click has nothing to stop.
                if (!isReady) {
                    resetState();
                    return super.onTouchEvent(event);
                }
                // Clips under one second of mTime are cancelled with the too-short hint, which
                // stays visible for 1300 ms.
                if (!isRecording || mTime < 1.0f) {
                    mDialogManager.toShort();
                    mAudioManager.cancel();
                    mHandler.sendEmptyMessageDelayed(MESSAGE_DIALOG_DISMISS, 1300);
                } else if (mCurrentState == STATE_RECORDING) {
                    recordEnd();
                } else if (mCurrentState == STATE_WANT_TO_CANCEL) {
                    mDialogManager.dimssDialog();
                    mAudioManager.cancel();
                }
                resetState();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Synchronized with the ticker's update of mTime, so that no increment lands after mTime is
     * zeroed here.
     */
    private synchronized void resetState() {
        isRecording = false;
        isReady = false;
        changeState(STATE_NORMAL);
        mTime = 0;
        isCountdown = false;
    }

    private boolean wantToCancel(int x, int y) {
        if (x <= 0 || x >= getWidth()) {
            return true;
        }
        if (y <= -DISTANCE_Y_CANCEL || y >= getHeight() + DISTANCE_Y_CANCEL) {
            return true;
        }
        return false;
    }

    private void changeState(int state) {
        // Repeated calls with the current state do nothing, so move events do not redraw the
        // dialog on every step.
        if (mCurrentState != state) {
            mCurrentState = state;
            switch (state) {
                case STATE_NORMAL:
                    setBackgroundResource(R.drawable.rectangle_border_1px_gray_round_5dip_white);
                    setText(R.string.comment_control_press_to_record);
                    break;
                case STATE_RECORDING:
                    isRecording = true;
                    setBackgroundResource(R.drawable.rectangle_border_1px_gray_round_5dip_gray);
                    setText(R.string.comment_control_loose_to_send);
                    if (isRecording) {
                        // Once the last ten seconds have begun, returning from the cancel zone
                        // shows the countdown rather than the plain recording view.
                        if (isCountdown) {
                            mHandler.sendEmptyMessage(MESSAGE_DIALOG_COUNTDOWN);
                        } else {
                            mDialogManager.recording();
                        }
                    }
                    break;
                case STATE_WANT_TO_CANCEL:
                    setBackgroundResource(R.drawable.rectangle_border_1px_gray_round_5dip_white);
                    setText(R.string.cancel);
                    if (isRecording) {
                        mDialogManager.wantCancle();
                    }
                    break;
            }
        }
    }

    private void recordEnd() {
        if (mAudioManager != null) {
            // Only the recorder is released here; the file at getFilePath is then read back as the
            // clip.
            mAudioManager.release();
            mDialogManager.dimssDialog();
            if (listener != null && mAudioManager != null && mAudioManager.getFilePath() != null && new File(mAudioManager.getFilePath()).exists()) {
                // The duration is compared with 1000 and divided by 1000, so it is treated as
                // milliseconds. Clips of 1000 or less are dropped, and the rest are passed on in
                // whole seconds, so 4500 becomes 4.
                int duration = AudioUtil.getInstance().getDuration(mAudioManager.getFilePath());
                if (duration > 1000) {
                    final RecorderBean recorderBean = new RecorderBean(duration / 1000, mAudioManager.getFilePath());
                    listener.onFinish(recorderBean);
                }
            }
        }
    }

    private static final int MESSAGE_AUDIO_PREPARED = 17;
    private static final int MESSAGE_VOICE_LEVEL_CHANGE = 18;
    private static final int MESSAGE_DIALOG_DISMISS = 19;
    private static final int MESSAGE_DIALOG_COUNTDOWN = 20;
    private static final int MESSAGE_DIALOG_MAX_TIME = 21;

    /**
     * Created on the thread that builds the view, so its messages, including those posted by the
     * ticker thread, run on that thread's looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_AUDIO_PREPARED:
                    if (mAudioManager == null || mAudioManager.getFilePath() == null) {
                        return;
                    }
                    mDialogManager.showRecordingDialog();
                    isRecording = true;
                    changeState(STATE_RECORDING);
                    Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                    // The 300 ms already recorded during the microphone check is counted up front.
                    mTime = mTime + 0.3f;
                    // The ticker thread adds 0.1 s to mTime every 100 ms while recording lasts.
                    new Thread() {
                        @Override
                        public void run() {
                            // 如果在录音没有结束，就更新音量
                            while (isRecording) {
                                try {
                                    Thread.sleep(100);
                                    synchronized (AudioRecordButton.this) {
                                        if (!isRecording) {
                                            break;
                                        }
                                        mTime += 0.1f;
                                    }
                                    // With MAX_TIME at 300, the last ten seconds switch to the
                                    // countdown; for example, mTime 291.4 gives seconds 291 and a
                                    // countdown of 9.
                                    int seconds = (int) mTime;

                                    if (MAX_TIME - seconds <= 10) {
                                        isCountdown = true;
                                        countdown = MAX_TIME - seconds;
                                        mHandler.sendEmptyMessage(MESSAGE_DIALOG_COUNTDOWN);
                                    } else {
                                        // 没有结束，则更新音量
                                        mHandler.sendEmptyMessage(MESSAGE_VOICE_LEVEL_CHANGE);
                                    }

                                    // At exactly 300 whole seconds, the limit message is posted
                                    // once and the thread exits.
                                    if (MAX_TIME == seconds) {
                                        mHandler.sendEmptyMessage(MESSAGE_DIALOG_MAX_TIME);
                                        break;
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.start();
                    AudioUtil.getInstance().playStop();
                    break;

                case MESSAGE_DIALOG_DISMISS:
                    mDialogManager.dimssDialog();
                    break;

                case MESSAGE_DIALOG_COUNTDOWN:
                    if (mCurrentState == STATE_RECORDING) {
                        // The countdown only replaces the dialog in the recording state, so the
                        // cancel view stays while the finger is in the cancel zone.
                        mDialogManager.volume(countdown);
                    }
                    break;
                case MESSAGE_DIALOG_MAX_TIME:
                    // Ends and resets the recording before the finger lifts; isEnd then makes that
                    // lift do nothing.
                    isEnd = true;
                    recordEnd();
                    resetState();
                    break;
            }
        }
    };
    private OnAudioFinishRecorderListener listener;

    /**
     * 录音完成后的回调
     */
    public interface OnAudioFinishRecorderListener {
        void onFinish(RecorderBean recorderBean);
    }

}
