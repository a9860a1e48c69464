/*
 * A FrameLayout that inflates a voice-player layout and drives a MediaPlayer through the inner
 * AudioPlayer wrapper. setVoicePath resets the player and prepares it asynchronously, and
 * onPrepared then refreshes the controls. The pause button toggles playback through startOrPause.
 * resetState swaps the icon and starts or cancels the mShowProgress loop, which calls setProgress
 * to map the position onto a 0–1000 seek bar and format the time labels. While the user drags the
 * bar, mDragging suspends these updates, and the player seeks on release. After
 * setLifecycleRegistry registers the view, ON_PAUSE pauses playback and ON_DESTROY cancels the
 * loop and releases the player.
 */
package com.alvivel.axt.customtask.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.alvivel.axt.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Formatter;
import java.util.Locale;

/**
 * Voice player controller view.
 */
public class VoiceView extends FrameLayout implements LifecycleObserver {

  /**
   * Values accepted by resetState; ERROR is negative so it cannot clash with the other three.
   */
  public static final int PLAYING = 0;
  public static final int PAUSED = 1;
  public static final int RESET = 2;
  public static final int ERROR = -1;

  private SeekBar voiceSeekBar;
  private TextView voiceTimeCurrent;
  private TextView voiceEndTime;
  private ImageButton voicePause;
  private ImageButton voiceClose;
  /**
   * Shared by stringForTime, which clears this builder before each format so the Formatter does
   * not append to the previous text.
   */
  private StringBuilder mFormatBuilder;
  private OnVoiceCloseListener onVoiceCloseListener;
  private OnVoiceListener onVoiceListener;
  private Formatter mFormatter;
  /**
   * True from onStartTrackingTouch to onStopTrackingTouch; while set, setProgress leaves the bar
   * and labels alone so the thumb is not pulled back under the finger.
   */
  private boolean mDragging;
  private AudioPlayer voicePlayControl;
  private View mRoot;

  public VoiceView(Context context) {
    this(context, null);
  }

  public VoiceView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Inflating with this view as root attaches the layout as children and returns this view, so
    // mRoot is the view itself.
    mRoot = LayoutInflater.from(context).inflate(R.layout.view_voice_play, this);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    if (mRoot != null) {
      // onFinishInflate runs when the view is inflated from XML; before it runs, the child
      // references and voicePlayControl are null, hence the null checks in public methods.
      initControllerView(mRoot);
      voicePlayControl = new AudioPlayer();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Drops any pending progress tick so the loop does not keep running after the view leaves the
    // window.
    removeCallbacks(mShowProgress);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  public void onPause() {
    pause();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void onDestroy() {
    removeCallbacks(mShowProgress);
    if (voicePlayControl != null) {
      voicePlayControl.release();
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    if (voicePause != null) {
      voicePause.setEnabled(enabled);
    }
    if (voiceSeekBar != null) {
      voiceSeekBar.setEnabled(enabled);
    }
    super.setEnabled(enabled);
  }

  /**
   * Must be called for the ON_PAUSE and ON_DESTROY handlers below to fire.
   */
  public void setLifecycleRegistry(Lifecycle lifecycle) {
    lifecycle.addObserver(this);
  }

  public void setVoiceCloseState(boolean voiceCloseState) {
    voiceClose.setVisibility(voiceCloseState ? VISIBLE : GONE);
  }

  /**
   * Controls stay inert after this call until AudioPlayer.onPrepared sets the prepared flag.
   */
  public void setVoicePath(String path) {
    if (voicePlayControl != null) {
      voicePlayControl.setDataSource(path);
    }
  }

  /**
   * Returns 0 until the source is prepared.
   */
  public int getDuration() {
    return voicePlayControl != null ? voicePlayControl.getDuration() : 0;
  }

  private void initControllerView(View v) {
    voiceSeekBar = v.findViewById(R.id.voice_seekBar);
    if (voiceSeekBar != null) {
      voiceSeekBar.setOnSeekBarChangeListener(mSeekListener);
      // Progress is in thousandths of the duration: 7,500 ms into a 30,000 ms clip gives 250.
      voiceSeekBar.setMax(1000);
    }
    voiceTimeCurrent = v.findViewById(R.id.voice_time_current);

    voiceEndTime = v.findViewById(R.id.voice_time);
    voicePause = v.findViewById(R.id.voice_pause);

    if (voicePause != null) {
      voicePause.requestFocus();
      voicePause.setOnClickListener(mPauseListener);
    }
    voiceClose = v.findViewById(R.id.voice_close);

    if (voiceClose != null) {
      voiceClose.setOnClickListener(mDismissListener);
    }

    mFormatBuilder = new StringBuilder();
    mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
  }


  /**
   * When playing, it removes any queued tick before posting so that only one progress loop runs.
   */
  private void updateState() {
    if (mRoot == null) {
      return;
    }
    if (voicePlayControl.isPlaying()) {
      voicePause.setImageResource(R.drawable.btn_voice_stop);
      setProgress();
      removeCallbacks(mShowProgress);
      post(mShowProgress);
    } else {
      voicePause.setImageResource(R.drawable.btn_voice_star);
      setProgress();
    }
  }

  /**
   * Pending ticks are always cancelled first. Only PLAYING restarts the loop, after 200 ms, while
   * RESET zeroes the buffer, bar and current-time label.
   */
  private void resetState(@State int state) {
    removeCallbacks(mShowProgress);
    switch (state) {
      case RESET:
        setBufferProgress(0);
        if (voiceSeekBar != null) {
          voiceSeekBar.setProgress(0);
        }
        if (voiceTimeCurrent != null) {
          voiceTimeCurrent.setText(stringForTime(0));
        }
        if (voicePause != null) {
          voicePause.setImageResource(R.drawable.btn_voice_star);
        }
        break;
      case PLAYING:
        postDelayed(mShowProgress, 200);
        if (voicePause != null) {
          voicePause.setImageResource(R.drawable.btn_voice_stop);
        }
        break;
      case PAUSED:
        if (voicePause != null) {
          voicePause.setImageResource(R.drawable.btn_voice_star);
        }
        break;
      case ERROR:
        if (voicePause != null) {
          voicePause.setImageResource(R.drawable.btn_voice_star);
        }
        if (voiceSeekBar != null) {
          voiceSeekBar.setProgress(0);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Returns the position it displayed, or 0 while dragging. A position within 500 ms of the end
   * snaps to the duration: 59,600 of 60,000 shows 60,000 and a full bar. Unprepared, both are 0,
   * so the bar is skipped and the labels read 00:00.
   */
  private int setProgress() {
    if (mDragging) {
      return 0;
    }
    int position = voicePlayControl.getCurrentPosition();
    int duration = voicePlayControl.getDuration();

    if (((duration - position) < 500)) {
      position = duration;
    }

    if (voiceSeekBar != null && duration > 0) {
      // Use long to avoid overflow
      long pos = 1000L * position / duration;
      voiceSeekBar.setProgress((int) pos);
    }
    if (voiceEndTime != null) {
      voiceEndTime.setText(stringForTime(duration));
    }
    if (voiceTimeCurrent != null) {
      voiceTimeCurrent.setText(stringForTime(position));
    }
    return position;
  }

  /**
   * Scales the 0–100 input onto the 0–1000 bar: 45 becomes 450.
   */
  private void setBufferProgress(int bufferProgress) {
    // buffer to percentage on the progress bar.
    voiceSeekBar.setSecondaryProgress(bufferProgress * 10);
  }

  public void setOnVoiceCloseListener(OnVoiceCloseListener onVoiceCloseListener) {
    this.onVoiceCloseListener = onVoiceCloseListener;
  }

  public void setOnVoiceListener(OnVoiceListener onVoiceListener) {
    this.onVoiceListener = onVoiceListener;
  }

  /**
   * Unlike startOrPause, this does not notify onVoiceListener; it is the path used by the ON_PAUSE
   * handler.
   */
  public void pause() {
    if (voicePlayControl == null) {
      return;
    }
    if (voicePlayControl.isPlaying()) {
      voicePlayControl.pause();
      resetState(PAUSED);
    }
  }

  /**
   * Does nothing while the source is neither playing nor prepared, such as before preparation
   * finishes or after an error.
   */
  private void startOrPause() {
    if (voicePlayControl == null) {
      return;
    }
    if (voicePlayControl.isPlaying()) {
      voicePlayControl.pause();
      resetState(PAUSED);
      if (onVoiceListener != null) {
        onVoiceListener.onVoicePause(this);
      }
    } else if (voicePlayControl.isPrepared()) {
      voicePlayControl.start();
      resetState(PLAYING);
      if (onVoiceListener != null) {
        onVoiceListener.onVoiceStart(this);
      }
    }
  }

  private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
    @Override
    public void onStartTrackingTouch(SeekBar bar) {
      mDragging = true;
      // When the user starts to drag the progress bar, cancel the UI update.
      removeCallbacks(mShowProgress);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
      // Programmatic progress changes from setProgress are ignored. A drag only updates the label;
      // the seek happens on release.
      if (!fromuser) {
        return;
      }
      // For example, a 90,000 ms duration at progress 400 gives 36,000 ms, shown as 00:36.
      long newPosition = ((long) voicePlayControl.getDuration() * progress) / 1000L;
      if (voiceTimeCurrent != null) {
        voiceTimeCurrent.setText(stringForTime((int) newPosition));
      }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
      mDragging = false;
      voicePlayControl.seekTo((int) ((long) voicePlayControl.getDuration() * bar.getProgress() / 1000L));
      setProgress();
      // Restarts the loop; mShowProgress reschedules itself only if playback is running.
      post(mShowProgress);
    }
  };

  private final Runnable mShowProgress = new Runnable() {
    @Override
    public void run() {
      int pos = setProgress();
      if (!mDragging && voicePlayControl.isPlaying()) {
        // Waits until the next whole second of playback: at 2,300 ms the delay is 700 ms.
        postDelayed(mShowProgress, 1000 - (pos % 1000));
      }
    }
  };

  private final OnClickListener mPauseListener = new OnClickListener() {
    @Override
    public void onClick(View v) {
      startOrPause();
    }
  };

  /**
   * Pauses without calling onVoicePause; only the close listener is notified.
   */
  private final OnClickListener mDismissListener = new OnClickListener() {
    @Override
    public void onClick(View v) {
      VoiceView.this.setVisibility(GONE);
      if (voicePlayControl.isPlaying()) {
        voicePlayControl.pause();
        resetState(PAUSED);
      }
      if (onVoiceCloseListener != null) {
        onVoiceCloseListener.onVoiceClose();
      }
    }
  };

  /**
   * Rounds to the nearest second: 65,600 ms gives 66 s, shown as "01:06", and 3,725,400 ms gives
   * "1:02:05".
   */
  private String stringForTime(int timeMs) {
    int totalSeconds = Math.round(timeMs / 1000F);

    int seconds = totalSeconds % 60;
    int minutes = (totalSeconds / 60) % 60;
    int hours = totalSeconds / 3600;

    mFormatBuilder.setLength(0);
    if (hours > 0) {
      return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds)
          .toString();
    } else {
      return mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }
  }

  /**
   * Every call into the MediaPlayer is gated on mIsPrepared, so queries return 0 or false and
   * commands do nothing until onPrepared.
   */
  private class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
      MediaPlayer.OnErrorListener {
    private boolean mIsInitialized;
    private boolean mIsPrepared;
    private boolean mIsError;
    private MediaPlayer currentAudioPlayer = new MediaPlayer();

    /**
     * reset returns the player to the idle state so that a new source can be set. prepareAsync
     * returns at once, and onPrepared reports readiness.
     */
    public void setDataSource(String path) {
      mIsPrepared = false;
      mIsError = false;
      mIsInitialized = false;
      currentAudioPlayer.reset();
      try {
        currentAudioPlayer.setDataSource(path);
        currentAudioPlayer.prepareAsync();
      } catch (Exception e) {
        mIsInitialized = false;
        e.printStackTrace();
      }
      mIsInitialized = true;
      currentAudioPlayer.setOnPreparedListener(this);
      currentAudioPlayer.setOnCompletionListener(this);
      currentAudioPlayer.setOnErrorListener(this);
    }

    private boolean isInitialized() {
      return mIsInitialized;
    }

    private boolean isPrepared() {
      return mIsPrepared;
    }

    private boolean isError() {
      return mIsError;
    }

    public void start() {
      if (mIsPrepared) {
        currentAudioPlayer.start();
      }
    }

    public void release() {
      currentAudioPlayer.release();
    }

    public void pause() {
      if (mIsPrepared) {
        currentAudioPlayer.pause();
      }
    }

    public int getDuration() {
      if (mIsPrepared) {
        return currentAudioPlayer.getDuration();
      }
      return 0;
    }

    public int getCurrentPosition() {
      if (mIsPrepared) {
        return currentAudioPlayer.getCurrentPosition();
      }
      return 0;
    }

    /**
     * Returns the requested position whether or not the seek was issued.
     */
    public int seekTo(int i) {
      if (mIsPrepared) {
        currentAudioPlayer.seekTo(i);
      }
      return i;
    }

    public boolean isPlaying() {
      if (mIsPrepared) {
        return currentAudioPlayer.isPlaying();
      }
      return false;
    }

    /**
     * updateState first shows the play icon and final progress; RESET then zeroes the bar and the
     * current-time label.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
      updateState();
      resetState(RESET);
    }

    /**
     * Clearing mIsPrepared makes the controls inert until the next setDataSource. Returning true
     * marks the error as handled, so MediaPlayer does not then call onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
      mIsError = true;
      mIsPrepared = false;
      resetState(ERROR);
      if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
        currentAudioPlayer.release();
        // The replacement player has no listeners or source until setDataSource runs again.
        currentAudioPlayer = new MediaPlayer();
      }
      return true;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
      // Playback is not started here; updateState shows the duration and the play icon.
      mIsPrepared = true;
      updateState();
    }
  }

  /**
   * Lint uses this source-only annotation to limit resetState arguments to the four constants.
   */
  @IntDef({PLAYING, PAUSED, RESET, ERROR})
  @Retention(RetentionPolicy.SOURCE)
  public @interface State {

  }

  /**
   * Called after the close button hides the view.
   */
  public interface OnVoiceCloseListener {
    void onVoiceClose();
  }

  /**
   * Fired only from the pause button, not from pause() or the lifecycle handlers.
   */
  public interface OnVoiceListener {
    void onVoiceStart(VoiceView view);

    void onVoicePause(VoiceView view);
  }
}
