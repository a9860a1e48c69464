package com.lanvatia.media;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays an audio file (such as the wav an eval recorded), one at a time: a new play() stops the
 * current one.
 */
public class AudioPlayer {

    /**
     * Events of one play() call; they come on the thread that created the player's looper (the
     * main thread for a player made there).
     */
    public interface Listener {
        void onStarted(AudioPlayer audioPlayer);

        void onError(AudioPlayer audioPlayer, String errInfo);

        /**
         * The file played to its end.
         */
        void onStopped(AudioPlayer audioPlayer);
    }

    private MediaPlayer mMediaPlayer;

    public synchronized void play(String path, final Listener listener) {
        release();
        final MediaPlayer mediaPlayer = new MediaPlayer();
        mMediaPlayer = mediaPlayer;
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            if (listener != null) {
                listener.onStarted(AudioPlayer.this);
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            releaseIfCurrent(mp);
            if (listener != null) {
                listener.onStopped(AudioPlayer.this);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            releaseIfCurrent(mp);
            if (listener != null) {
                listener.onError(AudioPlayer.this, "play error what=" + what + ", extra=" + extra);
            }
            return true;
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            releaseIfCurrent(mediaPlayer);
            if (listener != null) {
                listener.onError(this, "can't play " + path + ": " + e.getMessage());
            }
        }
    }

    private synchronized void releaseIfCurrent(MediaPlayer mediaPlayer) {
        if (mMediaPlayer == mediaPlayer) {
            release();
        } else {
            mediaPlayer.release();
        }
    }

    private void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
