/*
 * Base for video screens that keeps playback state across pause and resume. onPause records
 * fullscreen mode and position when saving is enabled and then pauses in every case; onResume
 * restores them, and onDestroy releases the player when one is set. Subclasses must assign
 * mediaPlayer before enabling saving with setSaveMediaPlayerState.
 */
package com.alvivel.axt.mediacontent.video;

import com.alvivel.android.media.AbsMediaPlayer;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.media.AxtMediaPlayer;

public abstract class BaseContentVideoActivity extends MainFrameActivity implements AbsMediaPlayer.MediaPreparedListener, AbsMediaPlayer.MediaCompletedListener {
    // 0: normal screen, 1: fullscreen
    protected int videoScreen = 0;

    protected long videoPosition = 0;

    protected boolean saveMediaPlayerState = false;

    protected AxtMediaPlayer mediaPlayer;

    @Override
    protected void onPause() {
        super.onPause();
        if (shouldSaveMediaPlayerState()) {
            // mediaPlayer is read here outside any try, so it must already be assigned whenever
            // saving is enabled.
            videoScreen = mediaPlayer.screen;
            try {
                videoPosition = mediaPlayer.getCurrentPositionWhenPlaying();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Leaves fullscreen before the activity goes to the background; onResume re-enters it
            // from the saved videoScreen.
            if (videoScreen == 1) {
                mediaPlayer.quitFullscreen();
            }
        }
        try {
            mediaPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!shouldSaveMediaPlayerState()) {
            return;
        }
        if (videoScreen == 1) {
            mediaPlayer.enterFullscreen();
        }
        if (videoPosition > 0) {
            // The seek is deferred until the player is prepared. A value of 0 means no position
            // was recorded, so no seek is scheduled.
            mediaPlayer.setPositionToSeekToAfterPrepared(videoPosition);
        }
        // Cleared so that a later resume without a new pause does not seek back again.
        videoPosition = 0;
    }

    @Override
    protected void onDestroy(){
        if(mediaPlayer != null){
            mediaPlayer.setMediaPreparedListener(null);
            mediaPlayer.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When the player's static back handler returns true, the press counts as consumed and the
        // activity stays open.
        if(AxtMediaPlayer.backPress()){
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onMediaPrepared(AbsMediaPlayer player) {

    }

    @Override
    public void onMediaCompleted(AbsMediaPlayer player) {

    }

    public boolean shouldSaveMediaPlayerState() {
        return saveMediaPlayerState;
    }

    public void setSaveMediaPlayerState(boolean saveMediaPlayerState) {
        this.saveMediaPlayerState = saveMediaPlayerState;
    }
}
