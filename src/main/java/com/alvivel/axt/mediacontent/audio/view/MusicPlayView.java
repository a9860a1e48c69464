/*
 * Connects the control layout to a MusicPlayControl supplied by the host. Button clicks call into
 * the control, and the control is asked for duration, position, repeat mode, lyric style and speed
 * to update the views. Every click handler returns early while no control is set, so
 * setMusicPlayControl must come first. Progress polling is a self-reposting Runnable on a
 * main-thread handler: resetState(STATE_PLAYING) starts it, and any other resetState call, a pause
 * or detaching from the window stops it.
 */
package com.alvivel.axt.mediacontent.audio.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.alvivel.axt.R;
import com.alvivel.axt.databinding.ViewMusicPlayBinding;
import com.alvivel.axt.mediacontent.audio.MusicRepeatMode;

import java.util.Locale;

/**
 * Player controls of the audio screens: play/pause, previous, next, a seek bar with elapsed and
 * total time, repeat mode, lyric style, speed and play list. It drives playback through a
 * MusicPlayControl and, while playing, polls the position twice a second.
 */
public class MusicPlayView extends LinearLayout {
    /**
     * States given to resetState, as the audio screen maps player events onto them.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_PLAYING = 0;
    public static final int STATE_PAUSED = 1;
    public static final int STATE_STOPPED = 2;

    /**
     * Poll period; at 500 ms the elapsed time shown lags playback by at most half a second.
     */
    private static final long PROGRESS_INTERVAL_MS = 500L;

    public interface MusicPlayControl {
        void start();

        void pause();

        int getDuration();

        int getCurrentPosition();

        void seekTo(int pos);

        boolean isPlaying();

        void onPrePlay();

        void onNextPlay();

        String getCurrentSpeed();

        MusicRepeatMode getRepeatMode();

        void setRepeatMode(MusicRepeatMode repeatMode);

        void switchLrcStyle(LrcStyle lrcStyle);

        LrcStyle getLrcStyle();

        void openMultiple();

        void openMusicList();
    }

    private final ViewMusicPlayBinding binding;
    /**
     * Posts to the main looper, so the poll updates views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MusicPlayControl control;
    /**
     * True while the user drags the seek bar; updateProgress does nothing then, so the poll does
     * not move the thumb under the finger.
     */
    private boolean tracking;

    /**
     * Reposts itself only while the control reports playing, so the loop ends on its own after one
     * last update once playback stops.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (control != null && control.isPlaying()) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public MusicPlayView(Context context) {
        this(context, null);
    }

    public MusicPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = ViewMusicPlayBinding.inflate(LayoutInflater.from(context), this, true);
        binding.musicPause.setOnClickListener(v -> {
            if (control == null) {
                return;
            }
            // Pausing updates the button here through resetState, but starting does not; after
            // start, the host must call resetState(STATE_PLAYING) to switch the button and begin
            // polling.
            if (control.isPlaying()) {
                control.pause();
                resetState(STATE_PAUSED);
            } else {
                control.start();
            }
        });
        binding.musicPre.setOnClickListener(v -> {
            if (control != null) {
                control.onPrePlay();
            }
        });
        binding.musicNext.setOnClickListener(v -> {
            if (control != null) {
                control.onNextPlay();
            }
        });
        binding.musicCircle.setOnClickListener(v -> {
            if (control == null) {
                return;
            }
            // Only two modes cycle here: REPEAT_CURRENT goes to REPEAT_ALL, and any other mode
            // goes to REPEAT_CURRENT.
            MusicRepeatMode next = control.getRepeatMode() == MusicRepeatMode.REPEAT_CURRENT
                    ? MusicRepeatMode.REPEAT_ALL : MusicRepeatMode.REPEAT_CURRENT;
            control.setRepeatMode(next);
            showRepeatMode(next);
        });
        binding.musicList.setOnClickListener(v -> {
            if (control != null) {
                control.openMusicList();
            }
        });
        binding.viewMusicPlayTop.musicLrc.setOnClickListener(v -> doSwitchLrcStyle());
        binding.viewMusicPlayTop.musicMultiple.setOnClickListener(v -> {
            if (control != null) {
                control.openMultiple();
            }
        });
        binding.musicPlaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user change the elapsed text here; when updateProgress moves
                // the bar, it sets that text itself.
                if (fromUser) {
                    binding.musicTimeCurrent.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is sent once, on release, to the thumb's position in milliseconds, not
                // on every drag step.
                tracking = false;
                if (control != null) {
                    control.seekTo(seekBar.getProgress());
                }
            }
        });
    }

    /**
     * The control is used at once and must not be null. Every view is brought into line with the
     * control's current state, so calling this again with another control is enough to switch.
     */
    public void setMusicPlayControl(MusicPlayControl control) {
        this.control = control;
        showRepeatMode(control.getRepeatMode());
        binding.viewMusicPlayTop.musicLrc.setSelected(control.getLrcStyle() == LrcStyle.LRC_TEXT);
        String speed = control.getCurrentSpeed();
        if (speed != null) {
            setSpeed(speed);
        }
        resetState(control.isPlaying() ? STATE_PLAYING : STATE_PAUSED);
    }

    public void setSpeed(String speed) {
        binding.viewMusicPlayTop.musicMultiple.setText(speed);
    }

    /**
     * Playing shows the pause button and follows the position; paused keeps the position;
     * stopped and error go back to the start.
     */
    public void resetState(int state) {
        // Removing any pending run first keeps only one poll loop running, even if STATE_PLAYING
        // is given twice in a row.
        handler.removeCallbacks(progressUpdater);
        switch (state) {
            case STATE_PLAYING:
                binding.musicPause.setImageResource(R.drawable.but_pause);
                // Starts the poll; the first update runs when the main loop handles this post.
                handler.post(progressUpdater);
                break;
            case STATE_PAUSED:
                binding.musicPause.setImageResource(R.drawable.but_play);
                updateProgress();
                break;
            case STATE_STOPPED:
            // STATE_ERROR and any unknown value get the same display as stopped: play icon, bar
            // and elapsed time at zero.
            case STATE_ERROR:
            default:
                binding.musicPause.setImageResource(R.drawable.but_play);
                binding.musicPlaySeekBar.setProgress(0);
                binding.musicTimeCurrent.setText(formatTime(0));
                break;
        }
    }

    /**
     * Switches between the picture with lyrics and the lyric text only.
     */
    public void doSwitchLrcStyle() {
        if (control == null) {
            return;
        }
        LrcStyle next = control.getLrcStyle() == LrcStyle.LRC_TEXT ? LrcStyle.IMAGE_BACKGROUND : LrcStyle.LRC_TEXT;
        control.switchLrcStyle(next);
        binding.viewMusicPlayTop.musicLrc.setSelected(next == LrcStyle.LRC_TEXT);
    }

    private void showRepeatMode(MusicRepeatMode repeatMode) {
        binding.musicCircle.setSelected(repeatMode == MusicRepeatMode.REPEAT_CURRENT);
    }

    private void updateProgress() {
        if (control == null || tracking) {
            return;
        }
        // Negative values from the control are clamped to 0, and the position is capped at the
        // duration so the thumb never passes the end of the bar.
        int duration = Math.max(control.getDuration(), 0);
        int position = Math.max(control.getCurrentPosition(), 0);
        binding.musicPlaySeekBar.setMax(duration);
        binding.musicPlaySeekBar.setProgress(Math.min(position, duration));
        binding.musicTime.setText(formatTime(duration));
        binding.musicTimeCurrent.setText(formatTime(position));
    }

    /**
     * Drops the part below one second and never rolls into hours: 125999 ms is 125 s, shown as
     * "02:05"; 3600000 ms is shown as "60:00".
     */
    private static String formatTime(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the poll so the handler no longer holds this view and its control after detaching.
        handler.removeCallbacks(progressUpdater);
        super.onDetachedFromWindow();
    }
}
