/*
 * Keeps one playback state in mCurrentState, and both the public calls and the MediaPlayer
 * listeners change it. start() from idle or error moves to preparing and the prepared listener
 * moves to playing; pause and restart switch between playing and paused, and the info listener
 * moves to and from the buffering variants. The texture and the player can appear in either order,
 * so whichever comes second calls attachSurface: openMediaPlayer when the texture already exists,
 * or onSurfaceTextureAvailable when the player does. Looping and the start position are kept in
 * fields so each new player picks them up.
 */
package com.alvivel.android.centershow.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.Map;

/**
 * A video view: a {@link TextureView} drawn by an {@link MediaPlayer}. setUp only records the
 * source; the player is created and prepared on the first start() and plays as soon as it is
 * prepared and the surface exists. release() frees the player and returns to idle.
 */
public class Alo7VideoPlayer extends FrameLayout implements IAlo7VideoPlayer,
        TextureView.SurfaceTextureListener {

    private static final String TAG = "Alo7VideoPlayer";

    /**
     * These codes are the only values mCurrentState takes; the two buffering states stand for
     * PLAYING and PAUSED while the info listener reports buffering, so pause and restart can
     * switch between them and keep the buffering mark.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_BUFFERING_PLAYING = 5;
    public static final int STATE_BUFFERING_PAUSED = 6;
    public static final int STATE_COMPLETED = 7;

    private final TextureView mTextureView;
    private MediaPlayer mMediaPlayer;
    /**
     * Set while the TextureView's texture exists and cleared when it is destroyed; mSurface wraps
     * it and is created only in attachSurface.
     */
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;

    /**
     * Read only when openMediaPlayer builds a player; a null uri makes the next start() end in
     * STATE_ERROR without creating a player.
     */
    private Uri mUri;
    private Map<String, String> mHeaders;
    /**
     * Every is...() query reads this field alone and never asks the MediaPlayer.
     */
    private int mCurrentState = STATE_IDLE;
    private boolean mLooping;
    /**
     * Position to seek to once prepared, set by start(long); 0 means from the beginning.
     */
    private long mStartPosition;

    public Alo7VideoPlayer(Context context) {
        this(context, null);
    }

    public Alo7VideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Alo7VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextureView = new TextureView(context);
        // The view listens to its own TextureView so the surface can be handed to a player
        // whenever both exist.
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
    }

    @Override
    public void setUp(String url) {
        // A null url is passed on as a null Uri instead of being parsed.
        setUp(url == null ? null : Uri.parse(url), null);
    }

    @Override
    public void setUp(Uri uri) {
        setUp(uri, null);
    }

    /**
     * A new source replaces the old one: a player that is already set up is released first.
     */
    @Override
    public void setUp(Uri uri, Map<String, String> headers) {
        // release() also resets the state to idle, so the next start() opens the new source
        // instead of resuming the old player.
        if (mMediaPlayer != null) {
            release();
        }
        mUri = uri;
        mHeaders = headers;
    }

    /**
     * Looping is kept across release() and applied to every new player.
     */
    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    @Override
    public void start() {
        start(0);
    }

    /**
     * From idle (or after an error or release) the player is created and prepared, and playback
     * starts at msec once prepared. A paused or completed player resumes; a playing one carries
     * on.
     */
    @Override
    public void start(long msec) {
        // Example: start(5000) on an idle view stores 5000 in mStartPosition and opens a player,
        // and the prepared listener later seeks to 5000 ms; a player left over from an error is
        // released first so only one MediaPlayer is held.
        if (mCurrentState == STATE_IDLE || mCurrentState == STATE_ERROR) {
            if (mMediaPlayer != null) {
                release();
            }
            mStartPosition = msec;
            openMediaPlayer();
        } else if (mCurrentState == STATE_PAUSED || mCurrentState == STATE_COMPLETED
                || mCurrentState == STATE_PREPARED) {
            // msec 0 resumes from where the player stands, so no seek is made; the int cast limits
            // positions to about 24 days in milliseconds.
            if (msec > 0) {
                mMediaPlayer.seekTo((int) msec);
            }
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        } else if (mCurrentState == STATE_BUFFERING_PAUSED) {
            // The info listener turns this into STATE_PLAYING when buffering ends. In
            // STATE_PREPARING, STATE_PLAYING or STATE_BUFFERING_PLAYING no branch matches, so the
            // call and its msec are ignored.
            mMediaPlayer.start();
            mCurrentState = STATE_BUFFERING_PLAYING;
        }
    }

    @Override
    public void pause() {
        // Only the two playing states are paused; in any other state, including before prepared,
        // the call does nothing.
        if (mCurrentState == STATE_PLAYING) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        } else if (mCurrentState == STATE_BUFFERING_PLAYING) {
            mMediaPlayer.pause();
            mCurrentState = STATE_BUFFERING_PAUSED;
        }
    }

    /**
     * Resumes a paused player; does nothing in any other state.
     */
    @Override
    public void restart() {
        // Unlike start(), a prepared or completed player is not started here.
        if (mCurrentState == STATE_PAUSED) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        } else if (mCurrentState == STATE_BUFFERING_PAUSED) {
            mMediaPlayer.start();
            mCurrentState = STATE_BUFFERING_PLAYING;
        }
    }

    /**
     * Frees the player and the surface; the view can be set up and started again.
     */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // The Surface is freed as well; attachSurface makes a new one from mSurfaceTexture for the
        // next player, as long as the texture still exists.
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Set even when no player existed, so release() always leaves the view startable from
        // idle.
        mCurrentState = STATE_IDLE;
    }

    @Override
    public boolean isPlaying() {
        // Buffering while playing reports false here; callers who want either playing state must
        // also check isBufferingPlaying.
        return mCurrentState == STATE_PLAYING;
    }

    @Override
    public boolean isBufferingPlaying() {
        return mCurrentState == STATE_BUFFERING_PLAYING;
    }

    @Override
    public boolean isBufferingPaused() {
        return mCurrentState == STATE_BUFFERING_PAUSED;
    }

    @Override
    public boolean isPaused() {
        return mCurrentState == STATE_PAUSED;
    }

    @Override
    public boolean isPreparing() {
        return mCurrentState == STATE_PREPARING;
    }

    @Override
    public boolean isPrepared() {
        return mCurrentState == STATE_PREPARED;
    }

    @Override
    public boolean isIdle() {
        return mCurrentState == STATE_IDLE;
    }

    @Override
    public boolean isError() {
        return mCurrentState == STATE_ERROR;
    }

    @Override
    public boolean isCompleted() {
        return mCurrentState == STATE_COMPLETED;
    }

    private void openMediaPlayer() {
        // Without a source no player is made and mMediaPlayer stays null; only the error state
        // shows the failure.
        if (mUri == null) {
            mCurrentState = STATE_ERROR;
            return;
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Applied before preparing so a player created after setLooping(true) loops from its first
        // run.
        mMediaPlayer.setLooping(mLooping);
        mMediaPlayer.setOnPreparedListener(mp -> {
            mCurrentState = STATE_PREPARED;
            // STATE_PREPARED lasts only inside this callback; it is replaced by STATE_PLAYING
            // before the callback returns, and a start position of 0 plays from the beginning
            // without a seek.
            if (mStartPosition > 0) {
                mp.seekTo((int) mStartPosition);
            }
            mp.start();
            mCurrentState = STATE_PLAYING;
        });
        mMediaPlayer.setOnCompletionListener(mp -> mCurrentState = STATE_COMPLETED);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.w(TAG, "play error " + what + "/" + extra + " for " + mUri);
            mCurrentState = STATE_ERROR;
            return true;
        });
        mMediaPlayer.setOnInfoListener((mp, what, extra) -> {
            // Example: buffering that starts while the state is STATE_PAUSED gives
            // STATE_BUFFERING_PAUSED, and the matching buffering end turns it back to
            // STATE_PAUSED; other states are left unchanged.
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                if (mCurrentState == STATE_PAUSED) {
                    mCurrentState = STATE_BUFFERING_PAUSED;
                } else if (mCurrentState == STATE_PLAYING) {
                    mCurrentState = STATE_BUFFERING_PLAYING;
                }
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                if (mCurrentState == STATE_BUFFERING_PLAYING) {
                    mCurrentState = STATE_PLAYING;
                } else if (mCurrentState == STATE_BUFFERING_PAUSED) {
                    mCurrentState = STATE_PAUSED;
                }
            }
            return true;
        });
        try {
            // The application context is passed so the player holds no reference to the view's own
            // context.
            mMediaPlayer.setDataSource(getContext().getApplicationContext(), mUri, mHeaders);
            // When the texture is not there yet, onSurfaceTextureAvailable attaches it later.
            if (mSurfaceTexture != null) {
                attachSurface();
            }
            // prepareAsync returns at once; the prepared or error listener moves the state on
            // later.
            mMediaPlayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
        } catch (IOException | IllegalStateException | IllegalArgumentException | SecurityException e) {
            // The player stays in mMediaPlayer in STATE_ERROR; the next start() releases it before
            // opening again.
            Log.w(TAG, "can't open " + mUri, e);
            mCurrentState = STATE_ERROR;
        }
    }

    private void attachSurface() {
        // One Surface is reused while the texture lives; it is released only in release() or when
        // the texture is destroyed.
        if (mSurface == null) {
            mSurface = new Surface(mSurfaceTexture);
        }
        mMediaPlayer.setSurface(mSurface);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The texture is kept even when no player exists yet, so a later openMediaPlayer can
        // attach it.
        mSurfaceTexture = surface;
        if (mMediaPlayer != null) {
            attachSurface();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * The surface is dropped with the texture; the player keeps playing the sound until a new
     * texture arrives.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        mSurfaceTexture = null;
        if (mSurface != null) {
            if (mMediaPlayer != null) {
                mMediaPlayer.setSurface(null);
            }
            mSurface.release();
            mSurface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
