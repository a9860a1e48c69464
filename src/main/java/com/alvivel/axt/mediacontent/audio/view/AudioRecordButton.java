/*
 * Implements a hold-to-record voice button. A long press prepares a shared AudioManager for the
 * axt_recorder save path. Once preparation succeeds, a Handler shows the recording dialog and
 * starts a background thread that counts elapsed time in steps of 0.1 per 100 ms. Touch events
 * then drive a small state machine (normal, recording, want-to-cancel) that swaps the button's
 * text and background and the dialog's prompt. Releasing inside the button after at least one
 * second hands a RecorderBean to the listener, while releasing outside, too early or on cancel
 * discards the take. Reaching MAX_TIME ends it automatically, and flags shared with the timer
 * thread are volatile or guarded by this object's monitor.
 */
package com.alvivel.axt.mediacontent.audio.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.audio.AudioUtil;
import com.alvivel.axt.mediacontent.audio.model.RecorderBean;
import com.alvivel.axt.mediacontent.audio.util.AudioManager;
import com.alvivel.axt.utils.AxtUtil;

import java.io.File;

/**
 * 说明 ： 自定义带有语音的按钮
 */

public class AudioRecordButton extends AppCompatButton {

    /*** 常量 ***/
    private static final int STATE_NORMAL               = 1;            //默认状态
    private static final int STATE_RECORDING            = 2;            //录音状态
    private static final int STATE_WANT_TO_CANCEL       = 3;            //想要取消

    /**
     * Upper limit for mTime, which grows by 0.1 per 100 ms tick, so 300 is roughly five minutes;
     * the last 10 units show a countdown instead of the animation.
     */
    private static int MAX_TIME                         = 300;           //最长录音时间
    /**
     * Extra margin beyond the button edges before a move counts as cancelling; at 0, any point on
     * or outside the edges counts.
     */
    private static int DISTANCE_Y_CANCEL                = 0;            //取消的距离

    /*** message ***/
    private final int MESSAGE_AUDIO_PREPARED = 17;
    /**
     * Posted by the timer thread on each tick outside the countdown window; handleMessage has no
     * case for it, so receiving it does nothing.
     */
    private final int MESSAGE_VOICE_LEVEL_CHANGE = 18;
    private final int MESSAGE_DIALOG_DISMISS = 19;
    private final int MESSAGE_DIALOG_COUNTDOWN = 20;
    private final int MESSAGE_DIALOG_MAX_TIME = 21;

    /*** 变量 ***/
    volatile boolean isRecording   = false;                     //是否开始录音

    private DialogManager mDialogManager;
    private AudioManager mAudioManager;
    /**
     * Elapsed recording time in seconds; the timer thread increments it under this object's lock,
     * resetState zeroes it, and ACTION_UP reads it for the one-second minimum.
     */
    private volatile float mTime;
    private int mCurrentState                       = STATE_NORMAL;  //当前状态
    /**
     * Seconds left, written by the timer thread just before it posts MESSAGE_DIALOG_COUNTDOWN for
     * the handler to display.
     */
    private int countdown                           = 0;           //倒计时
    /**
     * Set when MAX_TIME ends the take on its own, so the finger's later ACTION_UP is skipped
     * rather than handled as a second release.
     */
    private boolean isEnd                           = false;
    /**
     * Lets changeState show the countdown again instead of the animation when the finger slides
     * back inside during the last seconds.
     */
    private boolean isCountdown                     = false;
    /**
     * True from the long press until resetState; an ACTION_UP arriving without it only resets and
     * passes the event on.
     */
    private boolean isReady                         = false;
    /**
     * Becomes true after a successful prepare and turns false again on a failure; while false,
     * touches go straight to the superclass so the long press can be detected.
     */
    private boolean hasAudioPermission              = false;
    /**
     * Masked action of the latest touch, checked by wellPrepare to tell whether the finger was
     * lifted while preparation ran.
     */
    private int     lastTouchAction                 = -1;

    /**
     * 录音结束listener
     */
    public interface OnAudioFinishRecorderListener {
        void onFinish(RecorderBean recorderBean);
    }

    private OnAudioFinishRecorderListener listener;

    /**
     * 设置录音结束listener
     *
     * @param listener
     */
    public void setOnAudioFinishRecorderListener(OnAudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    /**
     * handler
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_AUDIO_PREPARED:
                    // Preparation may have been undone, with the manager nulled, before this
                    // message is handled; in that case nothing is shown.
                    if (mAudioManager == null || mAudioManager.getFilePath() == null) {
                        break;
                    }
                    //显示dialog
                    mDialogManager.showRecordingDialog();

                    // Set before the timer thread starts so that its loop condition holds from the
                    // first check.
                    isRecording = true;

                    Vibrator vibrator = (Vibrator)getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(100);

                    //开启一个线程
                    mTime += 0.3f;
                    // Every 100 ms the timer adds 0.1 to mTime, starting from the 0.3 added above.
                    // Re-checking isRecording inside the lock means a resetState during the sleep
                    // stops the thread without one more increment. Example with MAX_TIME 300: at
                    // mTime 290.0 it posts countdown 10, and once (int)mTime reaches 300 it posts
                    // MESSAGE_DIALOG_MAX_TIME and exits.
                    new Thread() {
                        @Override
                        public void run() {
                            while (isRecording) {
                                try {
                                    Thread.sleep(100);
                                    synchronized (AudioRecordButton.this) {
                                        if (!isRecording) {
                                            break;
                                        }
                                        mTime += 0.1f;
                                    }
                                    if(MAX_TIME - (int)mTime <= 10){
                                        isCountdown = true;
                                        countdown = MAX_TIME - (int)mTime;
                                        mHandler.sendEmptyMessage(MESSAGE_DIALOG_COUNTDOWN);
                                    }else {
                                        mHandler.sendEmptyMessage(MESSAGE_VOICE_LEVEL_CHANGE);
                                    }
                                    if(MAX_TIME == (int)mTime){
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
                    // The countdown is drawn only while the finger is inside the button; in the
                    // want-to-cancel state the cancel prompt stays.
                    if(mCurrentState == STATE_RECORDING) {
                        mDialogManager.volume(countdown);
                    }
                    break;
                case MESSAGE_DIALOG_MAX_TIME:
                    // Marks the automatic end before recordEnd and resetState, so the pending
                    // ACTION_UP returns early.
                    isEnd = true;
                    recordEnd();
                    resetState();
                    break;
            }

        }
    };

    public AudioRecordButton(Context context){
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        mDialogManager = new DialogManager(context);

        // Resolved once per button and passed to AudioManager.getInstance on every long press.
        String dir = AxtUtil.getSaveFilePath("axt_recorder");

        setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                // Fetches the shared instance again and replaces its state listener on each long
                // press.
                mAudioManager = AudioManager.getInstance(dir);
                mAudioManager.setAudioStateListener(new AudioManager.AudioStateListener(){

                    @Override
                    public void wellPrepare() {
                        hasAudioPermission = true;
                        // The finger was already lifted or the gesture cancelled during
                        // preparation, so the take is discarded at once with the too-short prompt.
                        if (lastTouchAction == MotionEvent.ACTION_UP || lastTouchAction == MotionEvent
                            .ACTION_CANCEL) {
                            //录音提示太短
                            mDialogManager.toShort();
                            mDialogManager.dimssDialog();
                            mAudioManager.cancel();
                            mAudioManager = null;
                            resetState();
                        } else {
                            // Posted rather than handled inline, so the dialog and timer start on
                            // the Handler's looper thread, whatever thread wellPrepare runs on.
                            mHandler.sendEmptyMessage(MESSAGE_AUDIO_PREPARED);
                        }
                    }

                    @Override
                    public void failedPrepare() {
                        hasAudioPermission = false;
                        mAudioManager = null;
                        resetState();
                    }
                });
                isReady = true;
                try {
                    mAudioManager.prepareAudio();
                } catch (Exception e){
                    e.printStackTrace();
                    hasAudioPermission = false;
                    mAudioManager = null;
                    resetState();
                    DialogUtil.showToast(getContext().getString(R.string.recording_fail_tip));
                }
                // Returning true consumes the long press, so no click follows the release.
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Recorded before the early return so wellPrepare sees the latest action even while
        // touches are still passed through.
        lastTouchAction = event.getActionMasked();
        if (!hasAudioPermission) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        int x = (int)event.getX();
        int y = (int)event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // When the state actually changes, changeState also sets isRecording, so moves are
                // tracked from the press onward.
                changeState(STATE_RECORDING);
                break;

            case MotionEvent.ACTION_MOVE:

                if (isRecording) {
                    // After an automatic end at MAX_TIME, the state must stay normal until the
                    // finger lifts.
                    if(!isEnd){
                        //根据x，y的坐标，判断是否想要取消
                        if (wantToCancel(x, y)) {
                            changeState(STATE_WANT_TO_CANCEL);
                        } else {
                            changeState(STATE_RECORDING);
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:

                if (isEnd) {
                    isEnd = false;
                    break;
                }

                if (!isReady) {
                    resetState();
                    return super.onTouchEvent(event);
                }

                //没有prepare完，或者准备好了，还没有按住
                if (!isRecording || mTime < 1.0f) {
                    mDialogManager.toShort();
                    mAudioManager.cancel();
                    mHandler.sendEmptyMessageDelayed(MESSAGE_DIALOG_DISMISS, 1300);
                } else if (mCurrentState != STATE_WANT_TO_CANCEL) {  //正常录制结束
                    recordEnd();
                } else if (mCurrentState == STATE_WANT_TO_CANCEL) { //想要取消
                    mDialogManager.dimssDialog();
                    mAudioManager.cancel();
                }
                // Runs on every release path here, so the next press starts from the normal state
                // with time zero.
                resetState();
                break;

            case MotionEvent.ACTION_CANCEL:
                mDialogManager.dimssDialog();
                if (mAudioManager != null) {
                    mAudioManager.cancel();
                }
                resetState();
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * 恢复状态及标志位
     */
    private synchronized void resetState() {
        // Shares the monitor with the timer's increment block; clearing isRecording here makes the
        // timer thread exit at its next check.
        isRecording = false;
        isReady = false;
        changeState(STATE_NORMAL);
        mTime = 0;
        isCountdown = false;
    }

    private boolean wantToCancel(int x, int y) {
        // Example: for a 200 px wide button, x = 0 and x = 200 count as outside, while x = 199
        // does not.
        if (x <= 0 || x >= getWidth()) {
            return true;
        }

        if (y <= -DISTANCE_Y_CANCEL || y >= getHeight() + DISTANCE_Y_CANCEL) {
            return true;
        }

        return false;
    }

    private void changeState(int state) {

        // Only real transitions touch the view, so repeated ACTION_MOVE events in the same region
        // change nothing.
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
                    if(isRecording){
                        if(isCountdown){
                            mHandler.sendEmptyMessage(MESSAGE_DIALOG_COUNTDOWN);
                        }else {
                            mDialogManager.recording();
                        }
                    }
                    break;

                case STATE_WANT_TO_CANCEL:
                    setBackgroundResource(R.drawable.rectangle_border_1px_gray_round_5dip_white);
                    setText(R.string.cancel);
                    // The dialog prompt changes only while recording; otherwise only the button's
                    // text and background switch.
                    if (isRecording) {
                        mDialogManager.wantCancle();
                    }
                    break;
            }

        }

    }

    /**
     * 正常结束
     */
    private void recordEnd(){
        // Releases the recorder and closes the dialog first, then measures the saved file only if
        // a listener is set and the file exists.
        if (mAudioManager != null) {
            mAudioManager.release();
            mDialogManager.dimssDialog();
            if (listener != null) {
                if (mAudioManager != null && mAudioManager.getFilePath() != null && new File(mAudioManager.getFilePath()).exists()) {
                    int duration = AudioUtil.getInstance().getDuration(mAudioManager.getFilePath());
                    // Duration is treated as milliseconds, and only takes longer than one second
                    // reach the listener. Integer division truncates, so 2500 ms becomes 2
                    // seconds.
                    if(duration > 1000){
                        RecorderBean recorderBean = new RecorderBean(duration/1000, mAudioManager.getFilePath());
                        listener.onFinish(recorderBean);
                    }
                }
            }
        }
    }

}
