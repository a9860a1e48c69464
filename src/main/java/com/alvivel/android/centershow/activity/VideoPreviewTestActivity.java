/*
 * Plays the video file named by the "path" intent extra on a TextureView, looping, and holds it
 * paused on the first frame until the start button is pressed. Each time the texture becomes
 * available, a new Surface wraps it and the MediaPlayer is created or reset, then prepared
 * asynchronously. The prepared callback seeks to 0, starts and pauses at once so a frame is drawn.
 * onDestroy releases both the player and the surface.
 */
package com.alvivel.android.centershow.activity;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;

import com.alvivel.android.centershow.databinding.ActivityVideoPreviewTestBinding;
import com.alvivel.android.library.activity.BaseViewBindingActivity;

public class VideoPreviewTestActivity extends BaseViewBindingActivity<ActivityVideoPreviewTestBinding> {
    private String videoPath;

    private Surface backgroundVideoSurface;

    private MediaPlayer mMediaPlayer;

    @Override
    protected ActivityVideoPreviewTestBinding createViewBinding() {
        return ActivityVideoPreviewTestBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoPath = getIntent().getStringExtra("path");
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (backgroundVideoSurface != null) {
            backgroundVideoSurface.release();
            backgroundVideoSurface = null;
        }
        super.onDestroy();
    }

    private void initViews() {
        mBinding.textureViewBackgroundVideo.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface,
                                                  int width, int height) {
                // The texture can become available again after being destroyed; the previous
                // Surface wrapper is released before a new one replaces it.
                if (backgroundVideoSurface != null) {
                    backgroundVideoSurface.release();
                }
                backgroundVideoSurface = new Surface(surface);
                setupBackgroundVideoPlayer();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface,
                                                    int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the SurfaceTexture itself; the
                // Surface wrapper is released on the next availability or in onDestroy.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });

        mBinding.btnStart.setOnClickListener(view -> {
            // The player is null before the first surface is ready or after a failed setup, and
            // then the button does nothing.
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
            }
        });
    }

    private void setupBackgroundVideoPlayer() {
        try {
            if (mMediaPlayer != null) {
                // Resetting returns an existing player to the idle state, which setDataSource
                // requires.
                mMediaPlayer.reset();
            } else {
                mMediaPlayer = new MediaPlayer();
            }
            mMediaPlayer.setDataSource(videoPath);
            mMediaPlayer.setSurface(backgroundVideoSurface);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.setOnCompletionListener(null);
            // Start followed by pause draws the first frame without playing; the guard skips this
            // when the page is closing or the player was released.
            mMediaPlayer.setOnPreparedListener(mp -> {
                if (!isFinishing() && mMediaPlayer != null) {
                    mMediaPlayer.seekTo(0);
                    mMediaPlayer.start();
                    mMediaPlayer.pause();
                }
            });
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Prepares off the calling thread; playback setup continues in the prepared callback
            // above.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // Any setup failure, such as an unreadable path, releases the player and sets it to
            // null; the next surface availability creates a new one.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
