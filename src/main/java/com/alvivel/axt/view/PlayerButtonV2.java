/*
 * A voice-message button that shows an audio duration, plays the audio from a local file or
 * downloads it first, and animates its icon while playing. Playback state is static (isPlaying,
 * playingSessionId), so it is shared by every instance and only one button is active at a time.
 * Each button counts itself as active when its currentPlayingId equals the shared session id.
 * After play starts, a PlayRunner polls the player every 300 ms and posts
 * ControlVoiceAnimationEvent on the event bus. Every attached button receives these events, and
 * only the active one animates. Buttons register with the bus on attach and unregister on detach.
 */
package com.alvivel.axt.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.utils.common.UnitUtil;
import com.alvivel.android.utils.io.IOUtil;
import com.alvivel.android.utils.strings.Validator;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.CommonApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.BaseFrameActivity;
import com.alvivel.axt.audio.AudioUtil;
import com.alvivel.axt.dialog.ProgressHUD;
import com.alvivel.axt.downloader.DownloadUtil;
import com.alvivel.axt.event.ControlVoiceAnimationEvent;
import com.alvivel.axt.manager.KeyValueCacheManager;
import com.alvivel.axt.manager.ResourceManager;
import com.alvivel.axt.model.Resource;
import com.alvivel.axt.service.retrofitservice.helper.LoadResourceHelper;
import com.alvivel.axt.teacher.model.IResource;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayerButtonV2 extends LinearLayout {
  public static final long TIME_OUT = 10 * 1000L;
  protected static final int ZERO = 0;
  private static final int MAX_WIDTH = UnitUtil.dip2px(160);
  private static final int MIDDLE_WIDTH = UnitUtil.dip2px(120);
  private static final int MIN_WIDTH = UnitUtil.dip2px(80);
  /**
   * Multiplied by the animation step (1 to 4) to give icon levels 25, 50, 75 and 100.
   */
  private static final int TWENTY_FIVE = 25;
  /**
   * Divisor that splits a duration, treated as seconds, into minutes and seconds.
   */
  private static final int SIXTEEN = 60;// 对于一些长时间的音频需要转换成分
  private static final String EMPTY = " ";
  private static final String SECOND = "″";
  private static final String MINUTE = "′";
  private static final int TIME_MAX = 30;
  private static final int TIME_MIN = 5;
  /**
   * Static, so it is true while any button's playback is running, not just this one's.
   */
  protected static boolean isPlaying = false;
  protected static long playingSessionId;

  private ProgressHUD progressDialog;
  protected String voiceDurationStr;
  protected View voicePlayerIconLevel;
  /**
   * Compared with the shared session id in isPlaying(); setAXTResource(String, String) and play
   * set it.
   */
  private long currentPlayingId;
  protected TextView voiceDurationTime;
  protected IResource resource;

  public PlayerButtonV2(final Context context) {
    this(context, null);
  }

  public PlayerButtonV2(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PlayerButtonV2(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  /**
   * The icon background must be set before reset(), because reset() sets a level on that
   * background drawable.
   */
  public void init() {
    addView(LayoutInflater.from(getContext()).inflate(getLayoutId(), this, false),
        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    voiceDurationTime = findViewById(R.id.player_text);

    voicePlayerIconLevel = findViewById(R.id.player_icon);

    // 设置左侧的播放按钮
    setPlayIconDrawable(R.drawable.level_list_player_gray);

    reset();
    // In layout preview the view is drawn with only its inflated content, without the click
    // handling or minimum size.
    if (isInEditMode()) {
      return;
    }
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        ViewUtil.preventViewMultipleClick(v, 100);
        togglePlay();
      }
    });
    setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.dp_25));
    setMinimumWidth(getResources().getDimensionPixelSize(R.dimen.dp_88));
  }

  public void setPlayIconDrawable(int icon) {
      voicePlayerIconLevel.setBackgroundResource(icon);
  }


  /**
   * The icon keeps its level while this button is the active one, so a reset during playback does
   * not stop its animation.
   */
  public void reset() {
    if (!isPlaying()) {
      setIconLevel(ZERO);
    }
    if (voiceDurationTime != null) {
      voiceDurationTime.setText(EMPTY);
    }
  }

  /**
   * A null or invalid resource leaves the previous resource field unchanged and the duration label
   * blank.
   */
  public void setAXTResource(IResource resource) {
    reset();
    if (resource != null && resource.isValidResource()) {
      long voiceDuration = resource.getResourceDuration();
      this.resource = resource;
      if (voiceDurationTime != null) {
        voiceDurationTime.setText(getVoiceDurationText(voiceDuration));
      }
    }

  }

  /**
   * Reuses a cached Resource whose files map has this origin URL; otherwise it builds an unsaved
   * one that carries the given duration in its meta and has a random id.
   */
  public void setAXTResource(String originUrl, String resourceDurationStr) {
    this.voiceDurationStr = resourceDurationStr;
    setInitTime();
    Map<String, String> files = new HashMap<>();
    files.put("origin", originUrl);
    Resource resource;
    if (ResourceManager.getInstance().queryFirstEq("files", files) != null) {
      resource = ResourceManager.getInstance().queryFirstEq("files", files);
    } else {
      resource = new Resource();
      HashMap<String, String> meta = new HashMap<>();
      meta.put("audioDuration", resourceDurationStr);
      resource.setFiles(files);
      resource.setMeta(meta);
      resource.setId(AxtUtil.getRandomUUID());
    }
    setAXTResource(resource);
    // A resource without path info gets id 0.
    if (null != resource.getPathInfo()) {
      currentPlayingId = resource.getPathInfo().hashCode();
    } else {
      currentPlayingId = 0;
    }
  }

  /**
   * For example, 135 gives "2′15″", and 45 gives "45″" with no minute part.
   */
  private String getVoiceDurationText(long voiceDuration) {
    StringBuilder stringBuilder = new StringBuilder();
    long minutes = voiceDuration / SIXTEEN;
    long seconds = voiceDuration % SIXTEEN;
    if (minutes > 0) {
      stringBuilder.append(minutes + MINUTE);
    }
    stringBuilder.append(seconds + SECOND);
    return stringBuilder.toString();
  }

  public boolean isPlaying() {
    return currentPlayingId == playingSessionId;
  }

  protected void setIconLevel(int level) {
    Drawable drawable = voicePlayerIconLevel.getBackground();
    drawable.setLevel(level);
  }

  /**
   * If any button is playing, that playback is stopped first; if the shared session matches this
   * resource's local path hash, the tap only stops it, otherwise this button then starts its own
   * audio.
   */
  public void togglePlay() {
    if (isPlaying) {
      stop();
      if (resource != null && resource.getLocalPath() != null && playingSessionId == resource.getLocalPath().hashCode()) {
        stop();
      } else {
        tryPlay();
      }
    } else {
      // Before the first playback starts, an ACTION_LISTENED_VOICE broadcast goes out.
      Intent intent = new Intent();
      intent.setAction("ACTION_LISTENED_VOICE");
      this.getContext().sendBroadcast(intent);
      tryPlay();
    }
  }

  /**
   * Clears the shared flag and stops the shared player, so calling it on any instance stops
   * whichever button is playing.
   */
  public synchronized void stop() {
    isPlaying = false;
    AudioUtil.getInstance().playStop();
    stopHandler();
    setIconLevel(ZERO);
  }

  private synchronized void tryPlay() {
    File file = null;
    boolean canPlay = false;
    // A resource with a URL or a local path is playable; with neither, an alert is shown only when
    // the context is an Activity, and nothing plays.
    if (resource != null && (!StringUtils.isEmpty(resource.getOriginUrl()) || !StringUtils.isEmpty(resource.getLocalPath()))){
      if (!Validator.isEmpty(resource.getLocalPath())) {
        file = new File(resource.getLocalPath());
        // Only an existing regular file at the local path is played directly; anything else goes
        // to the download path.
        if (file.exists() && file.isFile()) {
          canPlay = true;
        }
      }
    } else {
      Context context = getContext();
      if (context instanceof Activity) {
        DialogUtil.showAlert(context, getContext().getString(R.string.information),
                           getContext().getString(R.string.player_button_resource_is_null));
      }
      return;
    }
    if (canPlay) {
      AudioManager audioManager = (AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE);
      // A muted music stream does not block playback; it only shows a hint toast, and a missing
      // toast class is ignored.
      if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
        try {
          ToastUtil.showImageToast(R.drawable.bkg_soundsmall);
        } catch (NoClassDefFoundError e) {
        }
      }
      play(file.getAbsolutePath());
    } else {
      downloadVoice();
    }
  }


  /**
   * The audio is saved under the app data folder in voice_temp, using the file name taken from the
   * origin URL, and the loading dialog is shown only when hosted by a BaseFrameActivity.
   */
  private synchronized void downloadVoice() {
    String voiceTempPath = CommonApplication.getAppDataPath() + File.separator + "voice_temp";
    IOUtil.makedirs(voiceTempPath);
    String voiceFilePath = voiceTempPath + File.separator + DownloadUtil.extractFileNameFromUrl(resource.getOriginUrl());
    final File file = new File(voiceFilePath);
    Context context = getContext();
    if (context instanceof BaseFrameActivity) {
      ((BaseFrameActivity)context).showLoadingDialog(false);
    }

    LoadResourceHelper.getLoadResourceApiService().loadVoice(resource.getOriginUrl()).enqueue(new Callback<ResponseBody>() {
      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        hideProgressDialog();
        if (response.body() == null) {
          ToastUtil.showErrorToast(getContext().getString(R.string.player_button_download_fail));
          return;
        }
        // After a successful write, the resource is linked to the file and tryPlay runs again so
        // it can find the local file and play it.
        if (IOUtil.writeToFile(file, response.body().byteStream())) {
          Resource.saveAXTResourceWithFile(resource, file);
          tryPlay();
        } else {
          ToastUtil.showErrorToast(getContext().getString(R.string.player_button_download_fail));
        }
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        hideProgressDialog();
        ToastUtil.showErrorToast(getContext().getString(R.string.player_button_download_fail));
      }

    });

  }

  /**
   * Empty hook called before the resource is resolved in setAXTResource(String, String).
   */
  public void setInitTime() {
  }

  /**
   * Stores the current resource's local path under KEY_VOICE_PATH in the key-value cache.
   */
  protected void savePath() {
    KeyValueCacheManager.getInstance().saveKeyAndValue("KEY_VOICE_PATH", resource.getLocalPath());
  }

  public void play(String path) {
    // currentPlayingId is set from the path before the session starts, and isPlaying() compares it
    // with the session id that playStart returns.
    currentPlayingId = path.hashCode();
    isPlaying = true;
    playingSessionId = AudioUtil.getInstance().playStart(path);
    startHandler();
    // The first animation tick runs after 500 ms; later ticks are rescheduled by PlayRunner
    // itself.
    voicePlayerIconLevel.postDelayed(new PlayRunner(playingSessionId), 500);
  }

  /**
   * Empty hooks called when playback starts and stops.
   */
  public void startHandler() {

  }

  public void stopHandler() {

  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    CommonApplication.getEventBus().register(this);
  }

  /**
   * Unregistering stops animation events from reaching a view that is no longer shown.
   */
  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    CommonApplication.getEventBus().unregister(this);
    // playingSessionId is shared, so only the button that owns the current session stops it on
    // detach.
    if (isPlaying() && AudioUtil.getInstance().isPlaying(playingSessionId)) {
      AudioUtil.getInstance().playStop();
    }
    setIconLevel(ZERO);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ControlVoiceAnimationEvent event) {
    if (isPlaying()) {
      setIconLevel(event.getLevel());
    } else {
      setIconLevel(ZERO);
    }
  }

  public void hideProgressDialog() {
    Context context = getContext();
    if (context instanceof BaseFrameActivity) {
      ((BaseFrameActivity)context).hideLoadingDialog();
    }
  }

  /**
   * Static nested class, so the polling task holds no reference to a button; the session id is
   * narrowed to int.
   */
  protected static class PlayRunner implements Runnable {
    private final int playingSessionId;

    int animationStep = 1;// 动画状态机，因始值为1，后面逻辑是取模+1，所以这里用1

    PlayRunner(long playingSessionId) {
      this.playingSessionId = (int) playingSessionId;
    }

    @Override
    public void run() {
      // When the session has ended, the shared flag is cleared, level 0 is posted to reset the
      // icons, and the task stops rescheduling itself.
      if (!AudioUtil.getInstance().isPlaying(playingSessionId)) {
        isPlaying = false;
        CommonApplication.getEventBus().post(new ControlVoiceAnimationEvent(playingSessionId, ZERO));
        return;
      }
      // 播放音频时动画按照1～4依次循环，每次取模再+1
      animationStep = (animationStep % 4) + 1;
      int level = TWENTY_FIVE * animationStep;
      CommonApplication.getEventBus().post(new ControlVoiceAnimationEvent(playingSessionId, level));
      AxtApplication.getHandler().postDelayed(this, 300L);
    }

  }

  /**
   * Any layout returned here must contain player_text and player_icon, since init looks both up.
   */
  protected int getLayoutId() {
    return R.layout.layout_voice_player_button;
  }
}
