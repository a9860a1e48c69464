/*
 * Provides a compound view for recording a long voice message: it inflates long_record_layout,
 * binds its children with ButterKnife and drives the shared AudioManager through prepare, record,
 * pause and stop. Clicks, AudioManager callbacks and background stop threads all post messages to
 * LongRecordViewHandler. The handler updates mCurrentState and restyles the views, while
 * RECORD_BOTTOM_TEXT_TYPE records whether recording has really started. Once recording stops, the
 * recording panel is swapped for the completion panel, where the RecordCompleteOnClick listener
 * receives cancel, rerecording or send with the file path and duration.
 */
package com.alvivel.axt.im.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.audio.AudioUtil;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtUtil;

import java.lang.ref.WeakReference;

public class LongRecordView extends LinearLayout implements AudioManager.AudioStateListener,AudioManager.RecordCallBack {
    @InjectView(R.id.record_tip_text)
    TextView recordTipText;
    @InjectView(R.id.record_bt)
    ImageView recordBt;
    @InjectView(R.id.record_img_bkg)
    ImageView recordImgBkg;
    @InjectView(R.id.record_bottom_text)
    TextView recordBottomText;
    @InjectView(R.id.cancel)
    TextView cancel;
    @InjectView(R.id.send)
    TextView send;
    @InjectView(R.id.rerecording)
    TextView rerecording;
    @InjectView(R.id.record_ln)
    LinearLayout recordLn;
    @InjectView(R.id.complete_send_ln)
    LinearLayout completeSendLn;
    @InjectView(R.id.progressbar)
    ProgressBar progressBar;
    @InjectView(R.id.record_play_view)
    RecordPlayView recordPlayView;

    /**
     * The Handler is built without a Looper argument, so it binds to the thread that constructs
     * the view, which must therefore have a Looper; every UI change from messages runs there.
     */
    private final LongRecordViewHandler mHandler = new LongRecordViewHandler(this);
    private AudioManager audioManager;

    private AnimationDrawable animationDrawable;

    /**
     * STATE_* values 1 to 5 and the message codes 6 to 8 share the Message.what space, and the
     * handler stores what as the new state, so all these values must stay distinct.
     */
    private static final int STATE_NORMAL = 1;
    private static final int STATE_PREPARE = 2;// 准备
    private static final int STATE_RECORDING = 3;
    private static final int STATE_PAUSE = 4;
    private static final int STATE_STOP = 5;//录音完成

    private int mCurrentState = STATE_NORMAL;

    private static final String CANCEL = "cancel";
    private static final String COMPLETE = "complete";

    /**
     * Set to CANCEL until wellPrepare's delayed runnable starts the animation, then COMPLETE. The
     * bottom button's handler uses it to choose between finishing a recording and cancelling.
     */
    private String RECORD_BOTTOM_TEXT_TYPE = CANCEL;

    //主handle 常量
    private static final int DISPLAY_RECORD_TIME = 6;//显示录音时间
    private static final int RECORD_COMPLETE_BY_BUTTON = 7;
    private static final int RECORD_COMPLETE_BY_LIMIT_TIME = 8;

    public LongRecordView(Context context) {
        this(context, null);
    }

    public LongRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongRecordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        factory.inflate(R.layout.long_record_layout, this, true);
        ButterKnife.inject(this);

        initData();

    }

    private void initData() {
        // Gets the AudioManager instance for the axt_recorder save path; every recording method
        // below goes through this one object.
        audioManager = AudioManager.getInstance(AxtUtil.getSaveFilePath("axt_recorder"));
    }


    /**
     * mCurrentState changes only when the handler processes a message, so this switch sees the
     * last handled state. A click in STATE_PREPARE falls through every case and does nothing. From
     * NORMAL, prepareAudio leads to the wellPrepare or failedPrepare callback. From PAUSE,
     * prepareAudio runs again and wellPrepare moves the view back to RECORDING.
     */
    @OnClick(R.id.record_bt)
    public void recordImgOnClick() {
            switch (mCurrentState) {
                case STATE_NORMAL:
                    mHandler.sendEmptyMessage(STATE_PREPARE);

                    ViewUtil.setVisible(progressBar);
                    recordTipText.setText(R.string.ready);

                    audioManager.setAudioStateListener(LongRecordView.this);
                    audioManager.prepareAudio();
                    break;
                case STATE_RECORDING:
                    // Setting the background again creates a new AnimationDrawable. Stopping it
                    // and selecting frame 0 leaves the first frame showing while paused.
                    recordImgBkg.setBackgroundResource(R.drawable.recording_animation);
                    animationDrawable = (AnimationDrawable) recordImgBkg.getBackground();
                    animationDrawable.stop();
                    animationDrawable.selectDrawable(0);
                    audioManager.recordPause();
                    mHandler.sendEmptyMessage(STATE_PAUSE);
                    break;
                case STATE_PAUSE:
                    // animationDrawable is non-null here, because the PAUSE state is only reached
                    // through the RECORDING branch above, which assigns it.
                    animationDrawable.start();
                    audioManager.prepareAudio();
                    break;
            case  STATE_STOP:
                animationDrawable.stop();
                break;

        }
    }


    @OnClick(R.id.record_bottom_text)
    public void recordBottomText() {
        // recordStop runs off the UI thread, and the result is posted back as
        // RECORD_COMPLETE_BY_BUTTON. The handler then either finishes the recording or cancels,
        // depending on RECORD_BOTTOM_TEXT_TYPE.
        new Thread(new Runnable() {
            public void run() {
                if (!audioManager.recordStop()) {
                    DialogUtil.showToast(getContext().getString(R.string.operation_failed));
                }
                mHandler.sendEmptyMessage(RECORD_COMPLETE_BY_BUTTON);
            }
        }).start();

    }

    /**
     * Shows the completion panel and gives the play view the recorded file and its duration as
     * read by AudioUtil. Callers follow it with resetRecordState so the hidden recording panel is
     * ready for rerecording.
     */
    private void recordCompleteState() {
        ViewUtil.setGone(recordLn);
        ViewUtil.setVisible(completeSendLn);
        recordPlayView.setAudioFilePath(audioManager.getFilePath());
        recordPlayView.initTimePress(AudioUtil.getInstance().getDuration(audioManager.getFilePath()));
    }

    @OnClick(R.id.cancel)
    public void recordCancelOnClick() {
        // Each of the three completion actions resets the play view first, so any playback state
        // is cleared before the listener is told.
        recordPlayView.resetState();
        if (recordCompleteOnClick != null) {
            recordCompleteOnClick.cancel();
        }
    }

    @OnClick(R.id.rerecording)
    public void rerecordingOnClick() {
        // Swaps back to the recording panel. The recording state was already reset when the
        // completion panel was shown.
        ViewUtil.setGone(completeSendLn);
        ViewUtil.setVisible(recordLn);
        recordPlayView.resetState();
        if (recordCompleteOnClick != null) {
            recordCompleteOnClick.rerecording();
        }
    }

    @OnClick(R.id.send)
    public void sendOnClick() {
        recordPlayView.resetState();
        if (recordCompleteOnClick != null) {
            // The duration is read again from the saved file, not taken from the recording time
            // shown on screen.
            recordCompleteOnClick.send(audioManager.getFilePath(), AudioUtil.getInstance().getDuration(audioManager.getFilePath()));
        }
    }

    @Override
    public void wellPrepare() {
        audioManager.setRecordingCallBack(this);


        postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewUtil.setGone(progressBar);
                mHandler.sendEmptyMessage(STATE_RECORDING);
                ViewUtil.setVisible(recordImgBkg);
                recordImgBkg.setBackgroundResource(R.drawable.recording_animation);
                animationDrawable = (AnimationDrawable) recordImgBkg.getBackground();
                animationDrawable.start();
                RECORD_BOTTOM_TEXT_TYPE = COMPLETE;
            }
        }, 100);
    }

    @Override
    public void failedPrepare() {
        // On a failed prepare, the view returns to the recording panel in its initial state after
        // the same 100 ms delay.
        postDelayed(new Runnable() {
            @Override
            public void run() {

                ViewUtil.setGone(completeSendLn);
                ViewUtil.setVisible(recordLn);
                resetRecordState();
            }
        }, 100);
    }

    private int getThemeColor() {
        // The highlight colour used while recording depends on whether the app runs as the parent
        // or the teacher client.
        if (AxtApplication.isParentClient()) {
            return getResources().getColor(R.color.parent_theme_color);
        } else {
            return getResources().getColor(R.color.teacher_theme_color);
        }
    }


    @Override
    public void recordingCallBack(long time) {
        // The time travels in arg1, so the long is narrowed to int. The handler divides it by 1000
        // with integer division, e.g. 65999 is shown as 65 seconds.
        Message message = new Message();
        message.what = DISPLAY_RECORD_TIME;
        message.arg1 = (int) time;
        mHandler.sendMessage(message);
    }

    @Override
    public void recordComplete() {
        mCurrentState = STATE_STOP;
        new Thread(new Runnable() {
            public void run() {
                if (!audioManager.recordStop()) {
                    DialogUtil.showToast(getContext().getString(R.string.operation_failed));
                }
                mHandler.sendEmptyMessage(RECORD_COMPLETE_BY_LIMIT_TIME);
            }
        }).start();
    }

    private RecordCompleteOnClick recordCompleteOnClick;

    public void setRecordCompleteOnClick(RecordCompleteOnClick recordCompleteOnClick) {
        this.recordCompleteOnClick = recordCompleteOnClick;
    }

    public interface RecordCompleteOnClick {
        void cancel();

        void rerecording();

        void send(String recordUrl, int duration);
    }

    /**
     * Sets the state directly, bypassing the handler, and restores the tip text, colours, button
     * and bottom text to their initial look. It does not touch the panels; callers choose which
     * one is visible.
     */
    public void resetRecordState() {
        mCurrentState = STATE_NORMAL;
        RECORD_BOTTOM_TEXT_TYPE  = CANCEL;
        ViewUtil.setGone(progressBar);
        ViewUtil.setInVisible(recordImgBkg);
        audioManager.resetTime();
        Resources resources = this.getResources();
        recordTipText.setText(resources.getString(R.string.long_record_tip));
        recordTipText.setTextColor(resources.getColor(R.color.gray_text));

        recordBt.setBackgroundResource(R.drawable.but_recording_red);
        recordBottomText.setText(resources.getString(R.string.cancel));
        recordBottomText.setTextColor(resources.getColor(R.color.gray_text));
        recordBottomText.setBackgroundColor(resources.getColor(R.color.title_bar_bg_color));
    }

    /**
     * 主handle
     */
    private static class LongRecordViewHandler extends Handler {

        /**
         * A weak reference keeps queued messages from holding the view alive; messages arriving
         * after it is collected are dropped.
         */
        WeakReference<LongRecordView> layoutWekRef;

        public LongRecordViewHandler(LongRecordView layout) {
            layoutWekRef = new WeakReference<LongRecordView>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            if (layoutWekRef == null || layoutWekRef.get() == null) {
                return;
            }
            LongRecordView view = layoutWekRef.get();
            final int STATE = msg.what;
            // Time updates return before the state comparison, so they never overwrite
            // mCurrentState.
            if (STATE == DISPLAY_RECORD_TIME) {
                view.recordTipText.setText(AxtDateTimeUtils.getTimeFormatFromSecond(Math.round(msg.arg1 / 1000)));
                return;
            }

            // A message whose what equals the current state is ignored, so repeated posts of the
            // same state restyle nothing. For the completion codes 7 and 8, the state briefly
            // holds that code until resetRecordState sets it back to NORMAL.
            if (view.mCurrentState != STATE) {
                view.mCurrentState = STATE;
                switch (STATE) {
                    case STATE_NORMAL:
                        view.recordBt.setBackgroundResource(R.drawable.but_recording_red);
                        break;
                    case STATE_PREPARE:
                        view.recordBt.setBackgroundResource(R.drawable.bkg_playbutten);
                        break;
                    case STATE_RECORDING:
                        view.recordBt.setBackgroundResource(R.drawable.but_pause);
                        view.recordBottomText.setText(CommonApplication.getContext().getResources().getString(R.string.complete));
                        view.recordBottomText.setTextColor(CommonApplication.getContext().getResources().getColor(R.color.color_white));
                        view.recordBottomText.setBackgroundColor(view.getThemeColor());
                        view.recordTipText.setTextColor(view.getThemeColor());

                        break;
                    case STATE_PAUSE:

                        view.recordBt.setBackgroundResource(R.drawable.but_recording);
                        view.recordTipText.setTextColor(CommonApplication.getContext().getResources().getColor(R.color.gray_text));

                        break;
                    case RECORD_COMPLETE_BY_BUTTON:
                        // With COMPLETE, the recording is kept and the completion panel shown;
                        // with CANCEL, nothing was recorded, so the listener is told to cancel.
                        if (view.RECORD_BOTTOM_TEXT_TYPE.equals(COMPLETE)) {//完成 录音
                            view.recordCompleteState();
                            view.resetRecordState();
                        } else {
                            if (view.recordCompleteOnClick != null) {
                                view.recordCompleteOnClick.cancel();
                            }
                            view.resetRecordState();
                        }
                        break;
                    case RECORD_COMPLETE_BY_LIMIT_TIME:
                        view.recordCompleteState();
                        view.resetRecordState();
                        break;
                    default:
                        break;
                }


            }
        }
    }

}
