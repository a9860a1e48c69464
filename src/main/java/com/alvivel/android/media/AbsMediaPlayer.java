/*
 * Wraps the JzvdStd base player as a configurable video view. Every `setUp` variant ends in the
 * base class, with the engine class supplied by `pickMediaInterface`. It loads SRT subtitles and
 * redraws the matching cues on each progress change. Base lifecycle callbacks (progress, position,
 * prepare, seek, error, completion, screen changes) are forwarded to optional listeners. Before
 * entering fullscreen it saves the view's layout params and its index in the parent. Returning to
 * normal screen uses these saved values to put the view, or the clone made in `cloneAJzvd`, back
 * into the last container of `CONTAINER_LIST`.
 */
package com.alvivel.android.media;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alvivel.android.media.srt.Cue;
import com.alvivel.android.media.srt.SubripDecoder;
import com.alvivel.android.media.srt.SubripSubtitle;
import com.alvivel.android.media.srt.Subtitle;
import com.alvivel.android.media.srt.SubtitleView;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;

public class AbsMediaPlayer extends JzvdStd {
  //Custom properties
  protected final String LOG_TAG = getClass().getSimpleName();
  protected String videoFilePath;
  protected String videoTitle;
  protected Subtitle subtitle;
  protected boolean subtitleEnabled = true;
  protected boolean showBackButtonByCaller = false;
  protected boolean enableFullscreenTouchAction = false;
  /**
   * Period in milliseconds of the progress timer started in `startProgressTimer`; it must be
   * positive, because `Timer.schedule` rejects a zero or negative period.
   */
  protected long positionChangeCallBackInterval = 20L;
  protected MediaProgressListener mediaProgressListener;
  protected MediaErrorListener mediaErrorListener;
  protected MediaSeekCompleteListener mediaSeekCompleteListener;
  protected MediaScreenListener mediaScreenListener;
  protected MediaPositionListener mediaPositionListener;
  protected MediaPreparedListener mediaPreparedListener;
  protected MediaCompletedListener mediaCompletedListener;

  /**
   * Captured in `gotoFullscreen` and used when the view is put back in `gotoNormalScreen` or a
   * clone is inserted in `cloneAJzvd`.
   */
  protected ViewGroup.LayoutParams normalScreenLayoutParams = null;
  protected int normalScreenParentIndex = 0;
  /**
   * -1 means no pending seek; `onPrepared` consumes any positive value and resets the field to -1.
   */
  protected long positionToSeekToAfterPrepared = -1;
  //Control views
  public SubtitleView subtitleView;
  public LinearLayout loadingLayout;
  public ImageView topRightIcon;


  public AbsMediaPlayer(Context context) {
    this(context, null);
  }

  public AbsMediaPlayer(Context context, AttributeSet attrs) {
    super(context, attrs);
    TOOL_BAR_EXIST = false;
    SAVE_PROGRESS = false;
    // Turns off the base toolbar and progress saving and makes fullscreen use landscape
    // orientation, before any data source is set.
    FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

    subtitleView = findViewById(R.id.subtitle);
    topRightIcon = findViewById(R.id.top_right_icon);

    // Dereferences `loadingLayout`, which is only assigned in `init`, so `init` must already have
    // run by this point.
    setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);

    // Gives the view a data source with an empty default URL before any `setUp`, so code that
    // reads `jzDataSource` finds it non-null.
    LinkedHashMap linkedHashMap = new LinkedHashMap();//保存网址和清晰度等
    linkedHashMap.put(JZDataSource.URL_KEY_DEFAULT, "");
    jzDataSource = new JZDataSource(linkedHashMap);

  }

  /**
   * 设置右上角的icon
   * @param icon
   */
  public void setTopRightIcon(int icon){
    topRightIcon.setVisibility(View.VISIBLE);
    topRightIcon.setBackgroundResource(icon);
  }

  public void setTopRightIconClickListener(View.OnClickListener listener){
    topRightIcon.setOnClickListener(listener);
  }

  /**
   * Engine class handed to the base `setUp` by the overloads that do not name one; subclasses
   * override this to switch engines.
   */
  protected Class pickMediaInterface() {
    return JZMediaIjkplayer.class;
  }

  /**
   * Resolve xml
   */

  @Override
  public int getLayoutId() {
    return R.layout.default_media_player;
  }

  @Override
  public void showWifiDialog() {
    super.showWifiDialog();
  }

  @Override
  public void init(Context context) {
    super.init(context);
    loadingLayout = findViewById(R.id.loading_layout);
  }

  public void setMediaProgressListener(MediaProgressListener l) {
    mediaProgressListener = l;
  }

  public void setMediaSeekCompleteListener(MediaSeekCompleteListener l) {
    mediaSeekCompleteListener = l;
  }

  public void setMediaErrorListener(MediaErrorListener l) {
    mediaErrorListener = l;
  }

  //Subtitle
  public Subtitle getSubtitle() {
    return subtitle;
  }

  public void setSubtitle(String str) {
    File file = new File(str);
    setSubtitle(file);
  }

  public void setSubtitle(File file) {
    // A file that cannot be read or parsed leaves `subtitle` null, which simply disables cue
    // display.
    subtitle = decodeSrt(file);
  }

  public void setSubtitle(Subtitle subtitle) {
    this.subtitle = subtitle;
  }

  public static Subtitle decodeSrt(String str) {
    Subtitle subtitle = null;
    // A null or empty path returns null without touching the file system.
    if (str != null && str.length() > 0) {
      File file = new File(str);
      subtitle = decodeSrt(file);
    }
    return subtitle;
  }

  public static Subtitle decodeSrt(File file) {
    SubripSubtitle subripSubtitle = null;
    InputStream inputStream = null;
    try {
      // Any failure, including a missing file or an SRT parse error, is printed and the method
      // returns null.
      inputStream = new FileInputStream(file);
      subripSubtitle = SubripDecoder.decode(inputStream);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return subripSubtitle;
  }


  public boolean isSubtitleEnabled() {
    return subtitleEnabled;
  }

  public void toggleSubtitle(boolean enabled) {
    this.subtitleEnabled = enabled;
  }

  //Set datasource for player
  public void setUp(File file, String title) {
    setUp(file.getAbsolutePath(), title, (Subtitle) null);
  }

  @Override
  public void setUp(String url, String title) {
    setUp(url, title, (Subtitle) null);
  }

  public void setUp(File file, String title, Subtitle subtitle) {
    setUp(file.getAbsolutePath(), title, subtitle);
  }

  public void setUp(String url, String title, String subtitle) {
    SubripSubtitle subripSubtitle = null;
    try {
      // A null or unreadable subtitle path only loses the subtitle; the video is still set up with
      // a null subtitle.
      InputStream inputStream = new FileInputStream(new File(subtitle));
      subripSubtitle = SubripDecoder.decode(inputStream);
    } catch (Exception e) {
      e.printStackTrace();
    }
    setUp(url, title, subripSubtitle);
  }

  public void setUp(String videoFilePath, String videoTitle, Subtitle subtitle) {
    this.videoFilePath = videoFilePath;
    // A null title is normalised to an empty string before it reaches the base class.
    if (videoTitle == null) videoTitle = "";
    this.videoTitle = videoTitle;

    setUp(videoFilePath, videoTitle, SCREEN_NORMAL, pickMediaInterface());
    // The subtitle is assigned after the base `setUp`, so the base call cannot overwrite it.
    setSubtitle(subtitle);
  }

  public void setUp(JZDataSource jzDataSource, int screen, Class mediaInterfaceClass) {
    super.setUp(jzDataSource, screen, mediaInterfaceClass);
  }

  public void setUp(String url, String title, int screen) {
    super.setUp(url, title, screen);
  }

  public void setUp(JZDataSource jzDataSource, int screen) {
    // Same as the three-argument base call, with the engine taken from `pickMediaInterface`.
    super.setUp(jzDataSource, screen, pickMediaInterface());
  }

  public void setUp(String url, String title, int screen, Class mediaInterfaceClass) {
    super.setUp(url, title, screen, mediaInterfaceClass);
  }

  @Override
  public void startVideo() {
    // release the previous media before starting again
    if (mediaInterface != null) {
      // Releases any engine left over from an earlier play before the base class creates or starts
      // one.
      mediaInterface.release();
    }
    super.startVideo();
  }

  public void disableFullscreen() {
    fullscreenButton.setVisibility(GONE);
  }

  public void enableFullscreen() {
    fullscreenButton.setVisibility(VISIBLE);
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    super.onProgressChanged(seekBar, progress, fromUser);
    // Subtitles are refreshed on every progress-bar change, whether it comes from playback or from
    // the user.
    displaySubtitle();
    if (mediaProgressListener != null) mediaProgressListener.onMediaProgressChanged(seekBar, progress, fromUser);
  }

//View controlling
  public void showBackButton() {
    showBackButtonByCaller = true;
    backButton.setVisibility(View.VISIBLE);
  }

  public void setEnableFullscreenTouchAction(boolean enableFullscreenTouchAction) {
    this.enableFullscreenTouchAction = enableFullscreenTouchAction;
  }

  public void hideBackButton() {
    backButton.setVisibility(View.INVISIBLE);
  }

  public void setThumbImageUrl(String thumbImageUrl) {
    // Null or empty URLs leave the current poster in place, and any Glide exception is swallowed.
    if (thumbImageUrl == null || thumbImageUrl.length() == 0) return;
    try {
      Glide.with(getContext())
          .load(thumbImageUrl)
          .into(posterImageView);
    } catch (Exception e) { }
  }

  public void setThumbImageResource(int thumbImageResource) {
    posterImageView.setImageResource(thumbImageResource);
  }

  public void setThumbImageDrawable(Drawable thumbImageDrawable) {
    posterImageView.setImageDrawable(thumbImageDrawable);
  }

  public void setThumbImageBitmap(Bitmap thumbImageBitmap) {
    posterImageView.setImageBitmap(thumbImageBitmap);
  }

  public void setSeekable(boolean seekable) {
    // A disabled progress bar stops the user from dragging to seek.
    progressBar.setEnabled(seekable);
  }


  /**
   * Subtitle loading per tick
   */
  protected void displaySubtitle() {
    if (subtitleEnabled && subtitle != null) {
      // This returns 0 when no engine exists, so the cues shown are those at time zero.
      long mediaPositionInMillisecond = getCurrentPositionWhenPlaying();
      // `getCues` takes microseconds, so the millisecond position is scaled; for example, 2500 ms
      // becomes 2,500,000.
      List<Cue> cues = subtitle.getCues(mediaPositionInMillisecond * 1000L);
      if (cues.size() == 0) {
        // Clears the text when no cue covers the current time, so an old line does not linger.
        subtitleView.setText("");
      } else {
        for (int i = 0; i < cues.size(); i++) {
          if (i == 0) {
            subtitleView.setText(cues.get(i).text);
          } else {
            // The first cue replaces the text and each later cue is appended on a new line, so
            // overlapping cues are all shown.
            subtitleView.append(System.lineSeparator() + cues.get(i).text);
          }
        }
      }
    }
  }


  public void pause() {
    if (mediaInterface == null) return;
    try {
      // Pausing only applies while playing or already paused; the UI state is switched before the
      // engine is paused.
      if (state == STATE_PLAYING || state == STATE_PAUSE) {
        onStatePause();
        mediaInterface.pause();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 释放所有的视频
   */
  public void destroy() {
    try {
      // Each step has its own try, so a failure while releasing the videos still lets the
      // container list be cleared.
      releaseAllVideos();
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      CONTAINER_LIST.clear();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onError(int what, int extra) {
    Log.e(LOG_TAG, "MediaPlayer onError what: " + what + " extra: " + extra);

    // These what/extra codes get the error state and an engine release without the base class's
    // handling; all other codes go to the base class.
    if (what == 38 || extra == -38 || what == -38 || extra == 38 || extra == -19) {
      // these codes are handled here instead of by the base class
      onStateError();
      mediaInterface.release();
    } else {
      super.onError(what, extra);
    }

    // The listener is told about every error, whichever branch handled it.
    if (mediaErrorListener != null) {
      mediaErrorListener.onMediaError(this, what, extra);
    }
  }

  @Override
  public void onClick(View v) {
    int i = v.getId();
    if (i == R.id.fullscreen) {
      // Fullscreen taps are ignored until there is playable, non-finished media with a URL.
      if (state == STATE_IDLE || state == STATE_PREPARING || state == STATE_ERROR || state == STATE_AUTO_COMPLETE || jzDataSource == null || jzDataSource.getCurrentUrl() == null) {
        return;
      }
      if (screen == SCREEN_FULLSCREEN) {
        //quit fullscreen
        backPress();
      } else {
        gotoFullscreen();
      }
    } else if (i == R.id.back) {
      // `backPress` is tried first, and the activity's back action runs only when the player did
      // not consume the press.
      if (backPress()) {
        return;
      }
      if (getContext() instanceof Activity) {
        ((Activity) getContext()).onBackPressed();
      }
    } else if (i == R.id.back_tiny) {
      clearFloatScreen();
    } else if (i==R.id.start){
      try{
        // Any exception from starting playback is printed and passed to `onPlayFailed` instead of
        // propagating.
        super.onClick(v);
      }catch (Exception e){
        e.printStackTrace();
        onPlayFailed(e);
      }
    } else {
      super.onClick(v);
    }
  }

  @Override
  public void gotoFullscreen() {
    // A detached view has no slot to return to, so fullscreen is not entered.
    if (this.getParent() == null) {
      return;
    }
    // Layout params and the child index must be saved before the base call moves this view out of
    // its parent.
    normalScreenLayoutParams = this.getLayoutParams();
    ViewGroup parent = (ViewGroup) this.getParent();
    normalScreenParentIndex = parent.indexOfChild(this);
    super.gotoFullscreen();
    if (mediaScreenListener != null) mediaScreenListener.onMediaScreenChanged(this.screen);
  }

  @Override
  public void gotoNormalScreen() {
    gobakFullscreenTime = System.currentTimeMillis();//退出全屏的时间戳

    // Takes the view back out of the activity's decor view, where fullscreen placed it.
    ViewGroup vp = (ViewGroup) JZUtils.scanForActivity(getContext()).getWindow().getDecorView();
    vp.removeView(this);

    ViewGroup viewGroup = CONTAINER_LIST.getLast();
    // If a child still sits at the saved index, it is replaced by this view using the saved
    // params, and the container is popped only after a successful restore.
    if (normalScreenParentIndex >= 0
            && normalScreenParentIndex <= viewGroup.getChildCount()
            && viewGroup.getChildAt(normalScreenParentIndex) != null) {
      //视频之前的正常位置在parent还在，直接add
      viewGroup.removeViewAt(normalScreenParentIndex);
      viewGroup.addView(this, normalScreenParentIndex, normalScreenLayoutParams);
      CONTAINER_LIST.pop();
    } else {
      // Otherwise the child carrying this view's id is replaced, which is how the clone added by
      // `cloneAJzvd` is found. If no such child exists, the view is not re-added and the container
      // stays in the list.
      View v = viewGroup.findViewById(getId());
      if (v != null) {
        int i = viewGroup.indexOfChild(v);
        viewGroup.removeView(v);
        viewGroup.addView(this, i);
        CONTAINER_LIST.pop();
      }
    }

    // Status bar, orientation and system UI are restored only after the view is back in place, and
    // the listener then receives the new screen value.
    setScreenNormal();
    JZUtils.showStatusBar(getContext());
    JZUtils.setRequestedOrientation(getContext(), NORMAL_ORIENTATION);
    JZUtils.showSystemUI(getContext());

    if (mediaScreenListener != null) mediaScreenListener.onMediaScreenChanged(this.screen);
  }
  @Override
  public void setScreenNormal() {
    super.setScreenNormal();
    // The back button comes back on normal screen only if the caller asked for it through
    // `showBackButton`.
    if (showBackButtonByCaller) backButton.setVisibility(View.VISIBLE);
  }

  @Override
  public void cloneAJzvd(final ViewGroup vg) {
    try {
      // Uses the runtime class, so any subclass must offer a public single-`Context` constructor;
      // otherwise the exception is printed and no clone is added.
      Constructor<? extends Jzvd> constructor = this.getClass().getConstructor(Context.class);
      Jzvd jzvd = constructor.newInstance(getContext());
      // The clone takes this view's id and the saved index, so it holds the slot in the original
      // parent that `gotoNormalScreen` later looks for.
      jzvd.setId(getId());
      vg.addView(jzvd, normalScreenParentIndex);
      // The clone gets a copy of the data source and the same engine class, set up in
      // normal-screen mode.
      jzvd.setUp(jzDataSource.cloneMe(), SCREEN_NORMAL, mediaInterfaceClass);
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (InstantiationException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onStateAutoComplete() {
    super.onStateAutoComplete();
    if (mediaCompletedListener != null) mediaCompletedListener.onMediaCompleted(this);
  }

  @Override
  public void clearFloatScreen() {
    super.clearFloatScreen();
    if (mediaScreenListener != null) mediaScreenListener.onMediaScreenChanged(this.screen);
  }

  @Override
  public void changeUiToPreparing() {
    // With screen -1 the top bar, loading layout and poster are shown, and the start button and
    // bottom bar stay hidden.
    if (screen != -1) {
      super.changeUiToPreparing();
    } else {
      setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
              View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
      updateStartImage();
    }
  }

  @Override
  public void changeUiToComplete() {
    super.changeUiToComplete();
  }

  @Override
  public void changeUiToError() {
    // For screen -1 and the normal, fullscreen and tiny screens, only the top bar and the retry
    // layout are shown; any other screen uses the base error UI.
    if (screen != -1 && screen != SCREEN_NORMAL && screen != SCREEN_FULLSCREEN && screen != SCREEN_TINY) {
      super.changeUiToError();
    } else {
      setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
              View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
      updateStartImage();
    }

  }

  /**
   * Argument order: top bar, bottom bar, start button, loading layout, poster, bottom progress,
   * retry layout.
   */
  public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                      int posterImg, int bottomPro, int retryLayout) {
    topContainer.setVisibility(topCon);
    bottomContainer.setVisibility(bottomCon);
    startButton.setVisibility(startBtn);
    // The spinner is always made visible; the `loadingPro` argument controls the enclosing
    // `loadingLayout` instead.
    loadingProgressBar.setVisibility(View.VISIBLE);
    loadingLayout.setVisibility(loadingPro);
    posterImageView.setVisibility(posterImg);
    bottomProgressBar.setVisibility(bottomPro);
    mRetryLayout.setVisibility(retryLayout);
  }

  public void changeUrl(JZDataSource jzDataSource, long seekToInAdvance) {
    super.changeUrl(jzDataSource, seekToInAdvance);
    // Shows the loading indicator at once while the new URL loads.
    loadingProgressBar.setVisibility(View.VISIBLE);
    loadingLayout.setVisibility(View.VISIBLE);
  }

  public void changeStartButtonSize(int size) {
    // Sets width and height to the same value in pixels, making the start button square.
    ViewGroup.LayoutParams lp = startButton.getLayoutParams();
    lp.height = size;
    lp.width = size;
  }

  public long getPositionChangeCallBackInterval() {
    return positionChangeCallBackInterval;
  }

  public void setPositionChangeCallBackInterval(long positionChangeCallBackInterval) {
    this.positionChangeCallBackInterval = positionChangeCallBackInterval;
  }

  public void setMediaPositionListener(MediaPositionListener l) {
    mediaPositionListener = l;
  }

  public void setMediaPreparedListener(MediaPreparedListener l) {
    mediaPreparedListener = l;
  }

  public void setMediaCompletedListener(MediaCompletedListener l) {
    mediaCompletedListener = l;
  }

  /**
   * Position to seek to once the media is prepared; reset after use.
   */
  public long getPositionToSeekToAfterPrepared() {
    return positionToSeekToAfterPrepared;
  }

  public void setPositionToSeekToAfterPrepared(long positionToSeekToAfterPrepared) {
    this.positionToSeekToAfterPrepared = positionToSeekToAfterPrepared;
  }

  public void setMediaScreenListener(MediaScreenListener l) {
    mediaScreenListener = l;
  }

  @Override
  public void startProgressTimer() {
    // Any running timer is cancelled first, so only one progress timer ever ticks.
    cancelProgressTimer();
    UPDATE_PROGRESS_TIMER = new Timer();
    mProgressTimerTask = new ProgressTimerTask();
    // Starts with no delay and repeats every `positionChangeCallBackInterval` ms, which sets how
    // often the position listener fires.
    UPDATE_PROGRESS_TIMER.schedule(mProgressTimerTask, 0, positionChangeCallBackInterval);
  }

  @Override
  public void onProgress(int progress, long position, long duration) {
    super.onProgress(progress, position, duration);
    // Called once per progress timer tick, after the base class has updated its own UI.
    if (mediaPositionListener != null) mediaPositionListener.onMediaPositionChanged(progress, position, duration);
  }

  public void onPrepared() {
    // Only a positive pending position becomes the base seek target, and the pending value is
    // cleared on every prepare, so it is used at most once.
    if (positionToSeekToAfterPrepared > 0)
      this.seekToInAdvance = positionToSeekToAfterPrepared;
    this.positionToSeekToAfterPrepared = -1;

    // The listener runs before the base class handles preparation.
    if (mediaPreparedListener != null) mediaPreparedListener.onMediaPrepared(this);
    super.onPrepared();
  }

  public void enterFullscreen() {
    // These guards make `enterFullscreen` and `quitFullscreen` safe to call in either screen
    // state.
    if (this.screen == SCREEN_FULLSCREEN) {
      return;
    }

    gotoFullscreen();
  }


  public void quitFullscreen() {
    if (this.screen != SCREEN_FULLSCREEN) {
      return;
    }

    backPress();
  }
  @Override
  public void setSystemTimeAndBattery(){
    // The clock shows hours and minutes in 24-hour form.
    SimpleDateFormat dateFormater = new SimpleDateFormat("HH:mm");//设置时间格式
    Date dt = new Date();
    videoCurrentTime.setText(dateFormater.format(dt));
    if (System.currentTimeMillis() - LAST_GET_BATTERYLEVEL_TIME > 30 * 1000) {
      LAST_GET_BATTERYLEVEL_TIME = System.currentTimeMillis();
    } else {
      setBatteryLevel();
    }
  }

  /**
   * 未开启enableFullscreenTouchAction时屏蔽父类的手势
   */
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    int id = v.getId();
    if (id == R.id.surface_container) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
          // Lifting a finger restarts the timer that hides the controls.
          startDismissControlViewTimer();
          if (enableFullscreenTouchAction) {
            if (mChangePosition) {
              long duration = getDuration();
              // Converts the seek-gesture target to a percentage; for example, 30000 of 120000 ms
              // gives 25. A zero duration is replaced by 1 so the division cannot fail.
              long progress = mSeekTimePosition * 100 / (duration == 0 ? 1 : duration);
              bottomProgressBar.setProgress((int) progress);
            }
            // With gestures enabled, a tap only toggles the controls when it was not a seek or
            // volume swipe.
            if (!mChangePosition && !mChangeVolume) {
              onClickUiToggle();
            }
          } else {
            onClickUiToggle();
          }
          break;
      }
    } else if (id == cn.jzvd.R.id.bottom_seek_progress) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          //需要依赖父view的touch来实现播放动画和底bar动画，只需要处理slider
          cancelDismissControlViewTimer();
          break;
        case MotionEvent.ACTION_UP:
          startDismissControlViewTimer();
          break;
      }
    }
    // The base gesture handler runs only when gestures are enabled, because the `&&` skips it
    // otherwise, so base seek, volume and brightness gestures are blocked by default.
    return enableFullscreenTouchAction && super.onTouch(v, event);
  }

  @Override
  public void onSeekComplete() {
    super.onSeekComplete();
    if (mediaSeekCompleteListener != null) mediaSeekCompleteListener.onMediaSeekComplete(this);
  }

  @Override
  public long getDuration() {
    // Returns 0 instead of calling the base class when no engine exists yet.
    if (mediaInterface == null)
      return 0;
    else
      return super.getDuration();
  }

  @Override
  public long getCurrentPositionWhenPlaying() {
    if (mediaInterface == null)
      return 0;
    else return super.getCurrentPositionWhenPlaying();
  }

  /**
   * 设置是否循环播放
   */
  public void setLooping(boolean loop) {
    // Does nothing when there is no data source; otherwise the flag is stored on the current data
    // source.
    if (jzDataSource != null) {
      jzDataSource.looping = loop;
    }
  }

  /**
   * 当播放失败时调用
   */
  protected void onPlayFailed(Exception e) { }

  public interface MediaProgressListener {
    /**
     * 播放进度变化监听，这个可以用来控制字幕
     */
    void onMediaProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
  }

  public interface MediaSeekCompleteListener {
    /**
     * 跳转完成
     */
    void onMediaSeekComplete(AbsMediaPlayer mediaPlayer);
  }

  public interface MediaErrorListener {
    /**
     * 播放出错
     */
    void onMediaError(AbsMediaPlayer mediaPlayer, int what, int extra);
  }

  public interface MediaScreenListener {
    /**
     * Normal，fullscreen，float等状态改变
     */
    void onMediaScreenChanged(int screen);
  }

  public interface MediaPositionListener {
    /**
     * 播放时位置变化，可控制间隔
     */
    void onMediaPositionChanged(int progress, long position, long duration);
  }

  public interface MediaPreparedListener {
    /**
     * Called before the base class handles preparation, after any pending seek has been applied.
     */
    void onMediaPrepared(AbsMediaPlayer player);
  }

  public interface MediaCompletedListener {
    /**
     * Called after the base class has handled automatic completion.
     */
    void onMediaCompleted(AbsMediaPlayer mediaPlayer);
  }

}
