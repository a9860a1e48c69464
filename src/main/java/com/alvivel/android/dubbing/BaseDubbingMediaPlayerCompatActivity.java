/*
 * Base for dubbing screens that show a video player. It sizes the player to a 16:9 ratio of the
 * screen width, destroys the player with the activity, and shows a closing alert when the player
 * fails to start. Subclasses assign mediaPlayer and opt in to state saving with
 * setSaveMediaPlayerState(true). While that flag is set, onPause records the screen mode and
 * position and leaves fullscreen, and onResume restores fullscreen and queues a seek without
 * starting playback.
 */
package com.alvivel.android.dubbing;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import cn.jzvd.Jzvd;

import com.alvivel.android.dubbing.media.DubbingMediaPlayer;
import com.alvivel.android.dubbing.media.MediaPlayerInitializeException;
import com.alvivel.android.media.AbsMediaPlayer;
import com.alvivel.android.utils.common.ScreenUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 带媒体播放器的配音页面基类
 */
public abstract class BaseDubbingMediaPlayerCompatActivity<T extends ViewBinding> extends BaseDubbingTitleCompatActivity<T>
    implements AbsMediaPlayer.MediaPreparedListener {
  public static final float MEDIA_PLAYER_WIDTH_HEIGHT_RATIO = 16F / 9;
  protected DubbingMediaPlayer mediaPlayer;
  protected int videoScreen = 0;
  protected long videoPosition = 0L;
  /**
   * Defaults to false. When true, onPause and onResume dereference mediaPlayer, so it must be
   * assigned before the first pause.
   */
  protected boolean saveMediaPlayerState = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    hideTitleDivider();
  }

  @Override
  public void onMediaPrepared(AbsMediaPlayer player) {

  }

  @Override
  protected void onPause() {
    super.onPause();
    if (shouldSaveMediaPlayerState()) {
      videoScreen = mediaPlayer.screen;

      try {
        videoPosition = mediaPlayer.getCurrentPositionWhenPlaying();
      } catch (Exception e) {
        e.printStackTrace();
      }

      // 1 表示全屏
      if (videoScreen == Jzvd.SCREEN_FULLSCREEN) {
        mediaPlayer.quitFullscreen();
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    if (!shouldSaveMediaPlayerState()) {
      return;
    }

    if (videoScreen == Jzvd.SCREEN_FULLSCREEN) {
      mediaPlayer.enterFullscreen();
    }

    // 只恢复播放进度，不自动开始播放
    if (videoPosition > 0) {
      mediaPlayer.setPositionToSeekToAfterPrepared(videoPosition);
    }

    // Clearing the position means a later resume without a fresh pause does not seek again.
    videoPosition = 0;
  }

  @Override
  protected void onDestroy() {
    if (mediaPlayer != null) {
      mediaPlayer.destroy();
    }
    super.onDestroy();
  }

  protected void updateMediaPlayerSize() {
    // Height is width divided by 16/9: a 1080-pixel-wide screen gives 1080 / 1.777… = 607.5,
    // truncated to 607.
    mediaPlayer.getLayoutParams().height =
        (int) (ScreenUtil.getScreenWidth() / MEDIA_PLAYER_WIDTH_HEIGHT_RATIO);
  }

  public boolean shouldSaveMediaPlayerState() {
    return saveMediaPlayerState;
  }

  public void setSaveMediaPlayerState(boolean saveMediaPlayerState) {
    this.saveMediaPlayerState = saveMediaPlayerState;
  }

  protected void handleMediaPlayInitFailed(MediaPlayerInitializeException e) {
    // The failure is posted to the crash reporter before the alert, whose only button finishes the
    // activity.
    CrashReport.postCatchedException(e);
    DialogUtil.showAlert(this,
        getString(R.string.error),
        getString(R.string.dubbing_media_player_init_failed),
        getString(R.string.return_back),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            finish();
          }
        });
  }

}
