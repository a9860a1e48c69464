/*
 * Wraps an ijkplayer native player behind the IAudioPlayer life cycle, passing each playback call
 * straight through. The three listeners are kept in fields, and bindListeners attaches wrappers to
 * whichever native player is current, so reset can swap in a new player without callers setting
 * the listeners again. Each wrapper hands callers this object instead of the native player.
 */
package com.alvivel.android.media.audio;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * IAudioPlayer on ijkplayer. reset releases the native player and starts a fresh one; the
 * listeners set on this object carry over.
 */
public class IjkAudioPlayer implements IAudioPlayer {

    /** ijkplayer option category of the player options. */
    private static final int OPT_CATEGORY_PLAYER = 4;

    private IjkMediaPlayer player = new IjkMediaPlayer();
    /**
     * Kept here as well as on the native player, so that reset can attach them to the replacement.
     */
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;

    @Override
    public void reset() {
        // The old native player is released before the new one is made; bindListeners then hooks
        // the stored listeners to the new instance.
        player.release();
        player = new IjkMediaPlayer();
        bindListeners();
    }

    /** Audio only, with speed change that keeps the pitch (soundtouch) and accurate seeking. */
    @Override
    public void configure() {
        // A value of 1 turns on vn, soundtouch and accurate seeking; start-on-prepared 0 keeps
        // playback from starting once prepared, so start must be called from onPrepared or later.
        player.setOption(OPT_CATEGORY_PLAYER, "vn", 1);
        player.setOption(OPT_CATEGORY_PLAYER, "soundtouch", 1);
        player.setOption(OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
        player.setOption(OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    @Override
    public void prepareAsync() {
        player.prepareAsync();
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public void seekTo(long msec) {
        player.seekTo(msec);
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void setSpeed(float speed) {
        player.setSpeed(speed);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        // Each setter rebinds all three wrappers, but the wrappers read the fields only when an
        // event arrives.
        this.onPreparedListener = listener;
        bindListeners();
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
        bindListeners();
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
        bindListeners();
    }

    private void bindListeners() {
        // An event that arrives with no listener set is ignored.
        player.setOnPreparedListener(mp -> {
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
        });
        player.setOnCompletionListener(mp -> {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(this);
            }
        });
        // With no error listener set this returns false, which reports the error to ijkplayer as
        // unhandled.
        player.setOnErrorListener((mp, what, extra) ->
                onErrorListener != null && onErrorListener.onError(this, what, extra));
    }
}
