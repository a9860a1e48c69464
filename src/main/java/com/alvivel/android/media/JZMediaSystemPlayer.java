/*
 * Extends the library's android.media.MediaPlayer adapter with null guards, so calls are skipped
 * when they come before prepare's background task has created the player, or when handler or jzvd
 * is missing. prepare follows the same sequence as the ijk adapter: release, a new HandlerThread,
 * a handler on the calling thread, then a posted task that builds the player, registers this
 * object for every callback and starts async preparation on the texture view's surface. Callbacks
 * reach the superclass only when both handler and jzvd are set. seekTo is moved onto the media
 * thread.
 */
package com.alvivel.android.media;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.TimedText;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

public class JZMediaSystemPlayer extends JZMediaSystem implements MediaPlayer.OnTimedTextListener {

    public JZMediaSystemPlayer(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Forwards to the superclass only when both handler and jzvd exist; otherwise the event is
        // dropped.
        if (handler != null && jzvd != null) {
            super.onPrepared(mp);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (handler != null && jzvd != null) {
            super.onCompletion(mp);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (handler != null && jzvd != null) {
            super.onBufferingUpdate(mp, percent);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (handler != null && jzvd != null) {
            super.onSeekComplete(mp);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (handler != null && jzvd != null) {
            return super.onError(mp, what, extra);
        }

        // Even when the error cannot be forwarded it is still marked as handled, so the completion
        // callback is not triggered by it.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (handler != null && jzvd != null) {
            return super.onInfo(mp, what, extra);
        }

        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (handler != null && jzvd != null) {
            super.onVideoSizeChanged(mp, width, height);
        }
    }

    @Override
    public void start() {
        // Skips the call until both the player and the media thread's handler exist.
        if (mediaPlayer == null || mMediaHandler == null) {
            return;
        }
        super.start();
    }

    @Override
    public void prepare() {
        release();
        mMediaHandlerThread = new HandlerThread("JZVD");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        // Binds to the calling thread's looper, so prepare must run on a looper thread.
        handler = new Handler();
        mMediaHandler.post(() -> {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(JZMediaSystemPlayer.this);
            mediaPlayer.setOnVideoSizeChangedListener(JZMediaSystemPlayer.this);
            mediaPlayer.setOnCompletionListener(JZMediaSystemPlayer.this);
            mediaPlayer.setOnErrorListener(JZMediaSystemPlayer.this);
            mediaPlayer.setOnInfoListener(JZMediaSystemPlayer.this);
            mediaPlayer.setOnBufferingUpdateListener(JZMediaSystemPlayer.this);
            mediaPlayer.setOnSeekCompleteListener(JZMediaSystemPlayer.this);
            mediaPlayer.setOnTimedTextListener(JZMediaSystemPlayer.this);
            try {
                mediaPlayer.setLooping(jzvd.jzDataSource.looping);

                mediaPlayer.setDataSource(jzvd.jzDataSource.getCurrentUrl().toString());
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setScreenOnWhilePlaying(true);
                // Preparation finishes later through onPrepared. The surface is attached from the
                // view's SurfaceTexture as it is when this task runs.
                mediaPlayer.prepareAsync();
                mediaPlayer.setSurface(new Surface(jzvd.textureView.getSurfaceTexture()));
            } catch (Exception e) {
                e.printStackTrace();
                // Setup failures are reported as an unknown error with MEDIA_ERROR_IO as the extra
                // code.
                onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        });
    }

    @Override
    public void pause() {
        if (mediaPlayer == null || mMediaHandler == null) {
            return;
        }
        super.pause();
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        }

        return super.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer == null || mMediaHandler == null) {
            return;
        }
        // The seek runs on the media thread. The long time in milliseconds is cast to int, so
        // values above Integer.MAX_VALUE wrap around. SEEK_CLOSEST seeks to the nearest frame
        // instead of a sync frame, and this overload needs API level 26.
        mMediaHandler.post(() -> {
            try {
                mediaPlayer.seekTo((int) time, MediaPlayer.SEEK_CLOSEST);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void release() {
        // With no player, the superclass release is not called at all.
        if (mediaPlayer == null) {
            return;
        }
        super.release();
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer == null) {
            return 0;
        }

        return super.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (mediaPlayer == null) {
            return 0;
        }

        return super.getDuration();
    }

    @Override
    public void setSurface(Surface surface) {
        if (mediaPlayer == null) {
            return;
        }
        super.setSurface(surface);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mediaPlayer == null || mMediaHandler == null) {
            return;
        }
        super.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setSpeed(float speed) {
        try {
            // PlaybackParams needs API level 23. Any exception, whether from a missing player or a
            // speed the player rejects, is caught and printed, leaving the speed unchanged.
            PlaybackParams pp = mediaPlayer.getPlaybackParams();
            pp.setSpeed(speed);
            mediaPlayer.setPlaybackParams(pp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Unlike the ijk adapter, this one returns early when no view is attached.
        if (jzvd == null) {
            return;
        }
        if (SAVED_SURFACE == null) {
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
    public void onTimedText(MediaPlayer mediaPlayer, TimedText timedText) {

    }
}
