package com.alvivel.android.media.audio;

import java.io.IOException;

/**
 * An audio player with the MediaPlayer life cycle: reset, configure, setDataSource,
 * prepareAsync, then start/pause/seekTo; listeners report prepared, completion and errors.
 */
public interface IAudioPlayer {

    interface OnPreparedListener {
        void onPrepared(IAudioPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IAudioPlayer mp);
    }

    interface OnErrorListener {
        /** @return true when the error was handled */
        boolean onError(IAudioPlayer mp, int what, int extra);
    }

    /** Back to the idle state, ready for a new data source. */
    void reset();

    /** Applies the player options; call after reset, before setDataSource. */
    void configure();

    void setDataSource(String path) throws IOException;

    void prepareAsync();

    void start();

    void pause();

    void release();

    /** Milliseconds. */
    void seekTo(long msec);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    /** Playback speed, 1.0 normal. */
    void setSpeed(float speed);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);
}
