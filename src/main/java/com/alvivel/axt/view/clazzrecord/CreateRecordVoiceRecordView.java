/*
 * A bottom panel that records a voice clip while the user holds the record image, then reports the
 * result to a VoiceRecordResult. The caller sets the listener with init. show() then creates a new
 * Timer, picks a new .amr path and slides the panel up from the screen height. A touch-down starts
 * AudioUtil recording and a one-second tick task that updates the elapsed-time hint. On release,
 * dragging upward cancels, a clip under two seconds is rejected, and otherwise the path and whole
 * seconds are reported. Reaching the maximum duration ends recording from the timer thread, and
 * dismiss stops the timer and slides the panel back down.
 */
package com.alvivel.axt.view.clazzrecord;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.android.utils.common.UnitUtil;
import com.alvivel.axt.CommonApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.audio.AudioUtil;
import com.alvivel.axt.utils.ToastUtil;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class CreateRecordVoiceRecordView extends LinearLayout implements VoiceRecordAction {
    View view;
    TextView cancel;
    ImageView reccordImage;
    RelativeLayout topAreaLayout;
    Context context;
    private AnimationDrawable animationDrawable;
    VoiceRecordResult result;
    TextView voice_record_hint;
    ImageView voice_record_amplitude;
    /**
     * While recording, this holds the elapsedRealtime taken at touch-down. On a successful release
     * it is overwritten with the elapsed duration in ms, capped at maxRecordDuration.
     */
    long voiceDurationMs = 0;
    /**
     * Set on touch-down and cleared on release, cancel or timeout. The touch handler and the tick
     * task both check it under the view's lock, so only one of them ends a given recording.
     */
    boolean isRecording = false;
    /**
     * Chosen again on each show() call, so each session writes to its own file.
     */
    private String filePath;
    // 录音时长规则
    long tooShortValve = 2000;
    /**
     * Upper limit in ms (300 s); the tick task ends the recording once the elapsed time passes it.
     */
    long maxRecordDuration = 300000;
    /**
     * Created in show() and set to null in dismiss(); the touch listener ignores input while it is
     * null.
     */
    Timer timer;
    private TimerTask tickTask;
    /**
     * Written by the tick task on the timer thread and applied to the hint TextView on the UI
     * thread.
     */
    String hint = "";

    public boolean isRecording() {
        return isRecording;
    }

    public void setRecording(boolean recording) {
        isRecording = recording;
    }

    /**
     * Screen height in pixels, used as the off-screen y position the panel slides from and back
     * to.
     */
    int height;

    public CreateRecordVoiceRecordView(Context context) {
        this(context, null);
    }

    public CreateRecordVoiceRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreateRecordVoiceRecordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        height = dm.heightPixels;

        this.context = context;
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.create_record_voidrecord_layout, this, true);
        cancel = (TextView) view.findViewById(R.id.cancel_btn);
        reccordImage = (ImageView) view.findViewById(R.id.record_status_image);
        topAreaLayout = view.findViewById(R.id.top_area_layout);
        voice_record_hint = view.findViewById(R.id.voice_record_hint);
        voice_record_amplitude = view.findViewById(R.id.voice_record_amplitude);
        LinearLayout operation_eare = view.findViewById(R.id.operation_eare);
        // Setting a listener makes the area clickable, so taps on it are consumed there and do
        // nothing.
        operation_eare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        voice_record_hint.setVisibility(View.INVISIBLE);
        voice_record_amplitude.setVisibility(View.INVISIBLE);
        reccordImage.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (timer != null) { //录音超过最大时长后timer置为空
                    fingerMove(event);
                }
                // Returning true keeps this view as the touch target, so it receives the MOVE, UP
                // and CANCEL events that follow DOWN.
                return true;
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onCancel();
            }
        });
        topAreaLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the top area closes the panel only when no recording is in progress.
                if (!isRecording) {
                    onCancel();
                }
            }
        });

    }

    public void init(VoiceRecordResult result) {
        this.result = result;

    }

    /**
     * 手指移动
     */
    synchronized void fingerMove(MotionEvent event) {
        // The method is synchronized on the view, so a release and the timer's max-duration stop
        // cannot both finish the same recording. x and y are relative to reccordImage, which
        // matches the local rect used for the cancel check.
        int x = (int) event.getX();
        int y = (int) event.getY();
        Rect reccord_image_rect = new Rect();
        reccordImage.getLocalVisibleRect(reccord_image_rect);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.e("voiceRecordView", "ACTION_DOWN");
                isRecording = true;
                // Stores the start timestamp, not a duration, until release.
                voiceDurationMs = SystemClock.elapsedRealtime();

                onStart();
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e("voiceRecordView", "ACTION_MOVE");
                // Moves only catch a gesture that is no longer recording; the cancel area is
                // judged on release.
                if (!isRecording) {
                    onStop();
                    return;
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.e("voiceRecordView", "ACTION_UP");
                // If the tick task already ended the recording at the limit, release only stops
                // again and reports nothing.
                if (!isRecording) {
                    onStop();
                    return;
                }
                onStop();
                // Example of a release outside the cancel area: down at 10,000 ms and up at 11,500
                // ms gives 1,500 < 2,000, so onFailed and a toast. Up at 13,500 ms gives 3,500 ms,
                // which is reported as 3 seconds by integer division.
                if (!isInCancelArea(reccord_image_rect, x, y)) {
                    if (SystemClock.elapsedRealtime() - voiceDurationMs < tooShortValve) {
                        Log.e("voiceRecordView", "录音时间太短");
                        if (result != null) {
                            result.onFailed(VoiceRecordResult.FailedType.Normal);
                        }
                        ToastUtil.showErrorToast(getResources().getString(R.string.time_too_short));
                    } else {
                        voiceDurationMs = SystemClock.elapsedRealtime() - voiceDurationMs;
                        if (voiceDurationMs > maxRecordDuration) {
                            voiceDurationMs = maxRecordDuration;
                        }
                        Log.e("voiceRecordView", "录音正常返回");
                        if (result != null) {
                            // The duration is passed as whole seconds, boxed to Long; dismiss then
                            // cancels the timer.
                            result.onSuccess(filePath, voiceDurationMs / 1000);
                            dismiss();
                            Log.e("voiceRecordView", " result.onSuccess  执行");
                        }
                    }

                } else {
                    // Dragging up into the cancel area discards the clip as a failure.
                    if (result != null) {
                        result.onFailed(VoiceRecordResult.FailedType.Normal);
                    }
                }
                isRecording = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.e("voiceRecordView", "ACTION_CANCEL");
                if (!isRecording) {
                    onStop();
                    return;
                }
                onStop();
                isRecording = false;
                break;
        }
    }

    /**
     * 是否是取消区域
     *
     * @param voice_button_rect 按钮矩形
     */
    private boolean isInCancelArea(Rect voice_button_rect, int x, int y) {
        if (voice_button_rect == null) {
            return false;
        }

        boolean result = false;
        // The cancel area is any point more than 40 dp above the image's vertical center, compared
        // against dip2px(0). For example, with centerY 300, if 40 dp is 120 px and dip2px(0) is 0:
        // y = 170 gives 10 > 0, which means cancel, while y = 200 gives -20, which does not.
        if (voice_button_rect.centerY() - UnitUtil.dip2px(40) - y > UnitUtil.dip2px(0)) {
            Log.e("voice_button_rect.top:", voice_button_rect.top + "y:" + y);
            result = true;
        }
        return result;
    }

    @Override
    public void onStart() {

        // A new AnimationDrawable is fetched on each start and kept, so onStop and onCancel can
        // stop it.
        voice_record_amplitude.setImageResource(R.drawable.voice_record_anim);
        animationDrawable = (AnimationDrawable) voice_record_amplitude.getDrawable();

        voice_record_amplitude.setVisibility(View.VISIBLE);
        animationDrawable.start();
        voice_record_hint.setVisibility(View.VISIBLE);
        // Recording writes to the path chosen in show().
        AudioUtil.getInstance().recordStart(filePath);

        // No tick task is scheduled once dismiss has cleared the timer.
        if (timer != null) {
            tickTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer thread; elapsed time is measured from the start timestamp
                    // held in voiceDurationMs.
                    long currentDuration = SystemClock.elapsedRealtime() - voiceDurationMs;
                    if (currentDuration > maxRecordDuration) {  //录音超过最大时长
                        currentDuration = maxRecordDuration;
                        // The hint shows seconds: for example, 65,400 ms fills {currentDuration}
                        // with 65 and {maxDuration} with 300.
                        hint = getResources().getString(R.string.comment_control_record_duration_hint)
                                .replace("{currentDuration}", String.valueOf(currentDuration / 1000))
                                .replace("{maxDuration}", String.valueOf(maxRecordDuration / 1000));
                        Log.e("录音时间：", currentDuration + "");
                        // Locks the view the same way fingerMove does, and checks isRecording so a
                        // release that was already handled is not reported twice.
                        synchronized (CreateRecordVoiceRecordView.this) {
                            if (result != null && isRecording) {
                                onStop();
                                isRecording = false;
                                result.onSuccess(filePath, currentDuration / 1000);
                                dismiss();
                                Log.e("voiceRecordView", " result.onSuccess  执行");
                            }
                        }
                    } else {    //录音时长计时
                        hint = getResources().getString(R.string.comment_control_record_duration_hint)
                                .replace("{currentDuration}", String.valueOf(currentDuration / 1000))
                                .replace("{maxDuration}", String.valueOf(maxRecordDuration / 1000));
                    }
                    // View changes must run on the UI thread, so the text is posted there, half a
                    // second after the tick.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            voice_record_hint.setText(hint);
                        }
                    }, 500);
                }
            };
            // The first tick runs at once, then one runs every 1000 ms.
            timer.schedule(tickTask, 0, 1000);

        }

    }

    @Override
    public void onStop() {
        // Cancelling the task stops further ticks; the Timer itself stays alive until dismiss.
        if (tickTask != null) {
            tickTask.cancel();
        }
        // onStop() is also called from the timer thread, so from there the UI and recorder work is
        // moved to the main thread. It relies on onStart() having set animationDrawable.
        Runnable stop = new Runnable() {
            @Override
            public void run() {
                topAreaLayout.setVisibility(INVISIBLE);
                AudioUtil.getInstance().recordStop();
                animationDrawable.stop();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            stop.run();
        } else {
            ContextCompat.getMainExecutor(context).execute(stop);
        }
    }

    @Override
    public void onCancel() {
        // The panel slides away only once a listener is set, because dismiss's animation end calls
        // that listener.
        if (result != null) {
            dismiss();
        }
        // Posted to the UI thread; the null check covers a cancel that happens before any
        // recording started.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
            }
        },0);
    }


    public void show() {
        // A new Timer for each show; it must exist before touches are handled.
        timer = new Timer();
        topAreaLayout.setVisibility(VISIBLE);
        // The timestamped name keeps each session's file distinct inside the voice_temp folder of
        // the app data path.
        filePath = CommonApplication.getAppDataPath() + File.separator + "voice_temp" + File.separator + "temp_voice_record_" + System.currentTimeMillis() + ".amr";
        // Slides the panel from the screen height (off-screen) to y = 0 over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "y", height, 0);
        animator.setDuration(500);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }


    private void dismiss() {
        if (timer != null) {    // 退出时关闭计时器
            timer.cancel();
            timer = null;
        }
        // The slide-out is posted to the UI thread, since dismiss can also be reached from the
        // timer thread.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(CreateRecordVoiceRecordView.this, "y", 0, height);
                animator.setDuration(500);
                animator.start();
                animator.addListener(new Animator.AnimatorListener() {


                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Fires once the panel is off-screen, for every path that calls dismiss,
                        // including after onSuccess. Each caller checks result for null before
                        // calling dismiss.
                        result.onFailed(VoiceRecordResult.FailedType.Normal);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
        }, 0);
    }
}
