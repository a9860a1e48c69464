/*
 * Owns its MediaPlayer. setDataSource releases any earlier player, creates a new one and prepares
 * it asynchronously; until preparation completes, the prepared flag blocks play, seek and progress
 * reads. The play button switches between start and pause and starts or stops a self-reposting
 * progress poll on a main-thread handler, and completion resets the display to zero. A new source,
 * a failed setup and detaching all go through release, which stops the poll and frees the player.
 */
package com.alvivel.axt.mediacontent.audio.view;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.alvivel.axt.R;
import com.alvivel.axt.databinding.ViewSimpleAudioBinding;

import java.io.IOException;
import java.util.Locale;

/**
 * Plays one audio file or URL with a play/pause button, a seek bar and elapsed/total time. The
 * player is released when the view leaves the window.
 */
public class SimpleAudioView extends LinearLayout {
    private static final long PROGRESS_INTERVAL_MS = 500L;

    private final ViewSimpleAudioBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    /**
     * False until the asynchronous prepare reports back; play, seek and progress reads all check
     * it before touching the player.
     */
    private boolean prepared;
    private boolean tracking;

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public SimpleAudioView(Context context) {
        this(context, null);
    }

    public SimpleAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(android.view.Gravity.CENTER_VERTICAL);
        // The layout is inflated with this view as its parent, so its views become children of
        // this LinearLayout.
        binding = ViewSimpleAudioBinding.inflate(LayoutInflater.from(context), this);
        binding.musicPause.setImageResource(R.drawable.but_play);
        binding.musicPause.setOnClickListener(v -> togglePlay());
        binding.musicPlaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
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
                tracking = false;
                if (mediaPlayer != null && prepared) {
                    mediaPlayer.seekTo(seekBar.getProgress());
                }
            }
        });
    }

    /**
     * Prepares the audio at path (a file path or URL); playing starts with the button.
     */
    public void setDataSource(String path) {
        // Frees any earlier player first, so a second call swaps the audio; a null path leaves no
        // player, and the button then does nothing.
        release();
        if (path == null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        // Shows the total time and a zero position as soon as the player is ready, before the user
        // presses play.
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            updateProgress();
        });
        // The poll is stopped and the display reset; the next press calls start, which MediaPlayer
        // plays from the beginning after completion.
        mediaPlayer.setOnCompletionListener(mp -> {
            handler.removeCallbacks(progressUpdater);
            binding.musicPause.setImageResource(R.drawable.but_play);
            binding.musicPlaySeekBar.setProgress(0);
            binding.musicTimeCurrent.setText(formatTime(0));
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            release();
        }
    }

    private void togglePlay() {
        if (mediaPlayer == null || !prepared) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressUpdater);
            binding.musicPause.setImageResource(R.drawable.but_play);
        } else {
            mediaPlayer.start();
            binding.musicPause.setImageResource(R.drawable.but_pause);
            handler.post(progressUpdater);
        }
    }

    private void updateProgress() {
        // Skipped before preparation and while the user drags the bar, so the thumb stays where
        // the finger put it.
        if (mediaPlayer == null || !prepared || tracking) {
            return;
        }
        int duration = Math.max(mediaPlayer.getDuration(), 0);
        int position = Math.max(mediaPlayer.getCurrentPosition(), 0);
        binding.musicPlaySeekBar.setMax(duration);
        binding.musicPlaySeekBar.setProgress(position);
        binding.musicTime.setText(formatTime(duration));
        binding.musicTimeCurrent.setText(formatTime(position));
    }

    /**
     * Formats as minutes:seconds with the part below one second dropped; 65400 ms becomes "01:05".
     */
    private static String formatTime(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private void release() {
        handler.removeCallbacks(progressUpdater);
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // After detaching the player is gone; a view attached again plays nothing until
        // setDataSource is called anew.
        release();
        super.onDetachedFromWindow();
    }
}
