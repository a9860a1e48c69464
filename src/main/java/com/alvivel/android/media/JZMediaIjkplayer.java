/*
 * Adapts an IjkMediaPlayer to the Jzvd view's media interface. The first available texture surface
 * triggers prepare, which builds and configures a player on a fresh background HandlerThread.
 * Control calls such as start, pause, seekTo, setSpeed and setVolume run directly on the caller's
 * thread, and each one does nothing, or returns a neutral value, while no player exists. Every
 * player callback is posted through the handler made in prepare, so jzvd sees state changes on the
 * thread that called prepare. release passes the old player and thread to their own background
 * handler for teardown, so each prepare starts from new ones.
 */
package com.alvivel.android.media;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

/**
 * IjkPlayer版播放器
 */
public class JZMediaIjkplayer extends JZMediaInterface implements
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnVideoSizeChangedListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnTimedTextListener {

    /**
     * Assigned inside the task that prepare posts, not by prepare itself, so it is still null
     * until that task runs and calls in between are ignored; release sets it back to null.
     */
    public IjkMediaPlayer ijkMediaPlayer;

    public JZMediaIjkplayer(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // SAVED_SURFACE is shared with the base class, and null means no playback surface yet. The
        // else branch reattaches the stored texture to a recreated view, so the running player
        // keeps drawing without a new prepare.
        if (SAVED_SURFACE == null) {
            // A surface that appears after the video finished on its own does not restart
            // playback.
            if (jzvd != null && jzvd.state == Jzvd.STATE_AUTO_COMPLETE) {
                return;
            }
            SAVED_SURFACE = surface;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells the TextureView not to release the SurfaceTexture itself, which
        // keeps SAVED_SURFACE valid for reattachment.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void setSpeed(float speed) {
        if (ijkMediaPlayer == null) {
            return;
        }
        ijkMediaPlayer.setSpeed(speed);
    }

    public float getSpeed() {
        if (ijkMediaPlayer == null) {
            // Reports normal speed while there is no player.
            return 1.0f;
        }
        return ijkMediaPlayer.getSpeed(1.0f);
    }

    @Override
    public void start() {
        if (null == ijkMediaPlayer) {
            return;
        }
        // Any exception from the player, such as one thrown in a state where start is not allowed,
        // is dropped, and playback stays as it was.
        try {
            ijkMediaPlayer.start();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void prepare() {
        // Releasing first queues the previous player and thread for teardown before the fields
        // below are overwritten.
        release();
        mMediaHandlerThread = new HandlerThread("JZVD");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        // Created without a looper argument, so it binds to the calling thread's looper; prepare
        // must therefore be called on a looper thread, and every callback later runs there.
        handler = new Handler();
        mMediaHandler.post(() -> {

            // Passing null makes the utility build a new player with the shared option set.
            ijkMediaPlayer = MediaPlayerUtil.getIjkPlayerWithCommonOptions(null);
            ijkMediaPlayer.setOnPreparedListener(JZMediaIjkplayer.this);
            ijkMediaPlayer.setOnVideoSizeChangedListener(JZMediaIjkplayer.this);
            ijkMediaPlayer.setOnCompletionListener(JZMediaIjkplayer.this);
            ijkMediaPlayer.setOnErrorListener(JZMediaIjkplayer.this);
            ijkMediaPlayer.setOnInfoListener(JZMediaIjkplayer.this);
            ijkMediaPlayer.setOnBufferingUpdateListener(JZMediaIjkplayer.this);
            ijkMediaPlayer.setOnSeekCompleteListener(JZMediaIjkplayer.this);
            ijkMediaPlayer.setOnTimedTextListener(JZMediaIjkplayer.this);
            try {
                ijkMediaPlayer.setLooping(jzvd.jzDataSource.looping);

                ijkMediaPlayer.setDataSource(jzvd.jzDataSource.getCurrentUrl().toString());
                ijkMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                ijkMediaPlayer.setScreenOnWhilePlaying(true);
                // prepareAsync returns at once and onPrepared follows later through the listener.
                // The surface is set afterwards, from whatever SurfaceTexture the view holds when
                // this task runs.
                ijkMediaPlayer.prepareAsync();
                ijkMediaPlayer.setSurface(new Surface(jzvd.textureView.getSurfaceTexture()));
            } catch (Exception e) {
                e.printStackTrace();
                // Any setup failure, including a missing data source or texture, is reported as an
                // unknown error with extra 0, which reaches jzvd through the handler.
                onError(ijkMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        });
    }

    @Override
    public void pause() {
        if (null == ijkMediaPlayer) {
            return;
        }
        try {
            ijkMediaPlayer.pause();
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean isPlaying() {
        if (null == ijkMediaPlayer) {
            return false;
        }
        return ijkMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (null == ijkMediaPlayer) {
            return;
        }
        try {
            ijkMediaPlayer.seekTo(time);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void release() {
        // Covers a release that arrives before prepare's task has created the player. For example,
        // prepare posts task A, release posts task B, and A runs first and assigns the player; B
        // then finds it non-null, releases it and quits the thread.
        if (null == ijkMediaPlayer) {
            if (mMediaHandler != null && mMediaHandlerThread != null) {
                // Held in a local because a following prepare replaces mMediaHandlerThread before
                // the posted task runs.
                HandlerThread tmpHandlerThread = mMediaHandlerThread;
                mMediaHandler.post(() -> {
                    if (ijkMediaPlayer != null) {
                        ijkMediaPlayer.setSurface(null);
                        ijkMediaPlayer.release();
                        ijkMediaPlayer = null;
                    }
                    tmpHandlerThread.quit();
                });
            }
            return;
        }
        // The player and thread are copied to locals so the posted task tears down exactly these,
        // even if prepare replaces the fields first. The field is cleared at once so later calls
        // see no player, and clearing SAVED_SURFACE lets the next available surface prepare again.
        if (mMediaHandler != null && mMediaHandlerThread != null && ijkMediaPlayer != null) {
            HandlerThread tmpHandlerThread = mMediaHandlerThread;
            IjkMediaPlayer tmpMediaPlayer = ijkMediaPlayer;
            SAVED_SURFACE = null;
            mMediaHandler.post(() -> {
                tmpMediaPlayer.setSurface(null);
                tmpMediaPlayer.release();
                tmpHandlerThread.quit();
            });
            ijkMediaPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        if (null == ijkMediaPlayer) {
            return 0;
        }
        return ijkMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (null == ijkMediaPlayer) {
            return 0;
        }
        return ijkMediaPlayer.getDuration();
    }

    @Override
    public void setSurface(Surface surface) {
        if (null == ijkMediaPlayer) {
            return;
        }
        ijkMediaPlayer.setSurface(surface);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (null == ijkMediaPlayer) {
            return;
        }
        ijkMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void onPrepared(final IMediaPlayer mp) {
        // Player callbacks arrive off the UI thread and are posted through handler; they are
        // dropped if prepare never ran or jzvd is null.
        if (handler != null && jzvd != null) {
            handler.post(() -> jzvd.onPrepared());
        }
    }

    @Override
    public void onVideoSizeChanged(final IMediaPlayer mp, final int width, final int height, int sar_num, int sar_den) {
        if (handler != null && jzvd != null) {
            // The posted task reads the size from mp when it runs, not the width and height passed
            // to this callback.
            handler.post(() -> jzvd.onVideoSizeChanged(mp.getVideoWidth(), mp.getVideoHeight()));
        }
    }

    @Override
    public void onBufferingUpdate(final IMediaPlayer mp, final int percent) {
        if (handler != null && jzvd != null) {
            handler.post(() -> jzvd.setBufferProgress(percent));
        }
    }

    @Override
    public boolean onError(final IMediaPlayer mp, final int what, final int extra) {
        if (handler != null && jzvd != null) {
            handler.post(() -> jzvd.onError(what, extra));
        }

        // Returning true marks the error as handled, which by the MediaPlayer contract that
        // IMediaPlayer mirrors means the completion callback is not triggered as well.
        return true;
    }

    @Override
    public void onCompletion(final IMediaPlayer mp) {
        if (handler != null && jzvd != null) {
            handler.post(() -> jzvd.onCompletion());
        }
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, final int what, final int extra) {
        if (handler != null && jzvd != null) {
            handler.post(() -> jzvd.onInfo(what, extra));
        }
        return false;
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        if (handler != null && jzvd != null) {
            handler.post(() -> jzvd.onSeekComplete());
        }
    }

    /**
     * Timed-text events are received and ignored.
     */
    @Override
    public void onTimedText(IMediaPlayer mediaPlayer, IjkTimedText ijkTimedText) {

    }
}
