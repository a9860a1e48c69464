/*
 * Plays one video URL full screen. start() puts the URL into the launching intent under
 * KEY_VIDEO_URL, and onCreate reads it back, hides the inherited title bar, and sets up and starts
 * the bound AxtMediaPlayer. With no URL the activity finishes before any player setup. The
 * lifecycle callbacks then pause playback in onPause, start it again in onRestart, and destroy the
 * player in onDestroy.
 */
package com.alvivel.axt.mediacontent.video;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.android.media.AbsMediaPlayer;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.media.AxtMediaPlayer;

public class FullScreenVideoActivity extends MainFrameActivity
    implements AbsMediaPlayer.MediaPreparedListener, AbsMediaPlayer.MediaCompletedListener {

  private static final String KEY_VIDEO_URL = "key_video_url";
  @BindView(R.id.video_view)
  AxtMediaPlayer mMediaPlayer;

  public static void start(Activity activity, String videoUrl) {
    ActivityJumper.of(activity).to(FullScreenVideoActivity.class).add(KEY_VIDEO_URL, videoUrl).jump();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_full_screen_video);

    // Must follow setContentView, because the player is looked up in the inflated layout; until
    // then mMediaPlayer is null.
    ButterKnife.bind(this);

    ViewUtil.setGone(lib_title_layout);
    ViewUtil.setGone(lib_title_line);

    String videoUrl = parseIntentUrl();
    // A missing extra gives null, which counts as empty just like "", so both close the screen.
    if (TextUtils.isEmpty(videoUrl)) {
      finish();
      return;
    }

    mMediaPlayer.setMediaPreparedListener(this);
    mMediaPlayer.setMediaCompletedListener(this);

    mMediaPlayer.disableFullscreen();
    mMediaPlayer.setUp(videoUrl, "");
    mMediaPlayer.setSeekable(true);
    mMediaPlayer.showBackButton();
    mMediaPlayer.startVideo();
  }

  private String parseIntentUrl() {
    return getIntent().getStringExtra(KEY_VIDEO_URL);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // An exception from the player is printed and swallowed, so onPause still completes.
    try {
      mMediaPlayer.pause();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onRestart() {
    if (mMediaPlayer != null) {
      mMediaPlayer.startVideo();
    }
    super.onRestart();
  }

  @Override
  protected void onDestroy() {
    if (mMediaPlayer != null) {
      mMediaPlayer.destroy();
    }

    super.onDestroy();
  }

  @Override
  public void onMediaPrepared(AbsMediaPlayer absMediaPlayer) {}

  @Override
  public void onMediaCompleted(AbsMediaPlayer absMediaPlayer) {}
}
