/*
 * Plays one audio file through the shared AudioUtil singleton and shows a play/pause button, a
 * seek bar and a "current/total" time label. playPauseOnClick moves state between STOP, PLAY and
 * PAUSE and registers completion and interval callbacks. The interval callback posts PLAY messages
 * to mHandler, which reads the player position and updates the label and bar. Seek bar drags are
 * held in seekTime and applied on release while this file's session plays, or on the next play or
 * resume. setAudioFilePath must be called before the first click.
 */
package com.alvivel.axt.im.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alvivel.axt.R;
import com.alvivel.axt.audio.AudioUtil;
import com.alvivel.axt.utils.AxtDateTimeUtils;

import org.apache.commons.lang3.StringUtils;

public class RecordPlayView extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {

    public static final int PLAY    = 0x01;
    public static final int PAUSE   = 0x02;
    public static final int STOP    = 0x03;

    @InjectView(R.id.play_pause)
    ImageView playPause;
    @InjectView(R.id.progress)
    SeekBar progressSeekBar;
    @InjectView(R.id.voice_duration)
    TextView voiceDuration;
    /**
     * Target position in milliseconds chosen by dragging; 0 means none pending, so a drag to the
     * very start is not re-applied on play.
     */
    private int seekTime;

    private int state       = STOP;
    private int currentTime = 0;
    private int totalTime;
    /**
     * Either the id returned by playStart or the path hash when joining a session already playing;
     * onStopTrackingTouch checks it before seeking.
     */
    private long playingSessionId           = 0;
    private String filePath;
    private LongVoicePlayOnClickListener longVoicePlayOnClickListener;


    /**
     * Created with the default constructor, so it handles messages on the constructing thread's
     * Looper, where widgets can be updated. Ticks arriving while paused are dropped. Example:
     * position 15000 of 60000 with max 100 sets progress 25.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PLAY && state != PAUSE) {
                currentTime = AudioUtil.getInstance().currentPosition();
                setTimeProgress(currentTime, totalTime);
                float mOffset = currentTime / (float) totalTime * progressSeekBar.getMax();
                progressSeekBar.setProgress((int) mOffset);
            }
        }
    };

    public RecordPlayView(Context context) {
        this(context, null);
    }

    public RecordPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordPlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater
                .from(context)
                .inflate(R.layout.play_audio_layout, this, true);
        ButterKnife.inject(this);
        progressSeekBar.setOnSeekBarChangeListener(this);
    }

    public void setAudioFilePath(String filePath) {
        this.filePath = filePath;
    }

    @OnClick(R.id.play_pause)
    public void playPauseOnClick() {
        // On completion the view goes back to STOP with currentTime 0, so the next click takes the
        // start path again.
        AudioUtil.getInstance().setCompleteCallback(new Runnable() {
            @Override
            public void run() {
                playPause.setImageResource(R.drawable.but_play);
                state = STOP;
                currentTime = 0;
                if (longVoicePlayOnClickListener != null) {
                    longVoicePlayOnClickListener.isStop(true);
                }
            }
        });

        AudioUtil.getInstance().setWorkIntervalCallback(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(PLAY);
            }
        });
        // PLAY pauses, STOP starts or joins playback, and any other state resumes.
        if (state == PLAY) {
            playPause.setImageResource(R.drawable.but_play);
            AudioUtil.getInstance().pause();
            state = PAUSE;
        } else if (state == STOP) {
            state = PLAY;
            playPause.setImageResource(R.drawable.but_pause2);
            // If this file, keyed by its path hash, is already playing, the view joins it by
            // restarting interval calls and forcing an immediate tick rather than starting it
            // again.
            if (AudioUtil.getInstance().isPlaying(filePath.hashCode())) {
                AudioUtil.getInstance().startIntervalCall();
                playingSessionId = filePath.hashCode();
                mHandler.sendEmptyMessage(PLAY);
            } else {
                playingSessionId = AudioUtil.getInstance().playStart(filePath);
            }
            // A position dragged while stopped is applied once after playback starts, then
            // cleared.
            if (seekTime != 0) {
                AudioUtil.getInstance().seek(seekTime);
                seekTime = 0;
            }
            // Read after starting, so tick ratios use the player's length rather than the value
            // from initTimePress.
            totalTime = AudioUtil.getInstance().getDuration();

        } else {
            playPause.setImageResource(R.drawable.but_pause2);
            AudioUtil.getInstance().resume();
            AudioUtil.getInstance().startIntervalCall();
            if (seekTime != 0) {
                AudioUtil.getInstance().seek(seekTime);
                seekTime = 0;
            }
            mHandler.sendEmptyMessage(PLAY);
            state = PLAY;
            totalTime = AudioUtil.getInstance().getDuration();
        }
        if (longVoicePlayOnClickListener != null) {
            if (state == PLAY) {
                longVoicePlayOnClickListener.isStop(false);
            } else {
                longVoicePlayOnClickListener.isStop(true);
            }
        }
    }

    public void resetState() {
        state = STOP;
        AudioUtil.getInstance().playStop();
    }

    /**
     * Duration in milliseconds; the label shows zero elapsed against it, e.g. 65000 is rounded to
     * 65 seconds for the total.
     */
    public void initTimePress(int duration) {
        totalTime = duration;
        setTimeProgress(0, duration);
    }

    /**
     * Elapsed time goes to the formatter as milliseconds, while the total is first rounded to
     * whole seconds; the parts are joined around "/" with no separator.
     */
    public void setTimeProgress(int currentTime, int totalTime) {
        String curTime = AxtDateTimeUtils.getVideoTimeFormat(currentTime);
        String allTime = AxtDateTimeUtils.getTimeFormatFromSecond(Math.round(totalTime / 1000f));
        voiceDuration.setText(StringUtils.join(new String[]{curTime, "/",
                allTime}));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Example: progress 50 of max 100 with totalTime 60000 gives seekTime 30000. Only user
        // changes count; setProgress calls from playback ticks are ignored.
        if (fromUser) {
            seekTime = (int) (progress / (float) seekBar.getMax() * totalTime);
            setTimeProgress(seekTime, totalTime);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Seeks at once only while this view's session is playing; otherwise seekTime waits for the
     * next play or resume.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (AudioUtil.getInstance().isPlaying(playingSessionId)) {
            AudioUtil.getInstance().seek(seekTime);
        }
    }

    public ImageView getPlayPause() {
        return playPause;
    }

    public void setLongVoicePlayOnClickListener(LongVoicePlayOnClickListener longVoicePlayOnClickListener) {
        this.longVoicePlayOnClickListener = longVoicePlayOnClickListener;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Receives isStop(true) on pause or completion and isStop(false) when playback starts or
     * resumes.
     */
    public interface LongVoicePlayOnClickListener {
        void isStop(boolean isStop);
    }
}
