// Stand-in for ijkplayer (tv.danmaku.ijk.media.player), which no registry serves (its native
// FFmpeg libraries are not on this host). IjkMediaPlayer hands the playing on to
// android.media.MediaPlayer.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.view.Surface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Wraps one android.media.MediaPlayer and forwards each of its events with this player as the
 * source; settings meant for ijkplayer's native engine are only recorded.
 */
public final class IjkMediaPlayer implements IMediaPlayer {
    public static final int IJK_LOG_WARN = 5;

    private static int logLevel = IJK_LOG_WARN;

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    /** Options by category ("format" 1, "player" 4...): the FFmpeg engine that read them is absent. */
    private final Map<Integer, Map<String, Long>> options = new HashMap<>();
    private boolean logEnabled;
    private boolean prepared;
    private float speed = 1.0f;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnTimedTextListener onTimedTextListener;

    public IjkMediaPlayer() {
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            applySpeed();
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(this);
            }
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(this, percent);
            }
        });
        mediaPlayer.setOnSeekCompleteListener(mp -> {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(this);
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (onVideoSizeChangedListener != null) {
                // The sample aspect ratio is always reported as 1:1 here, whereas ijkplayer passes
                // the ratio of the video stream being played.
                onVideoSizeChangedListener.onVideoSizeChanged(this, width, height, 1, 1);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            return onErrorListener != null && onErrorListener.onError(this, what, extra);
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) ->
                onInfoListener != null && onInfoListener.onInfo(this, what, extra));
        mediaPlayer.setOnTimedTextListener((mp, text) -> {
            if (onTimedTextListener != null) {
                onTimedTextListener.onTimedText(this, text == null ? null : new IjkTimedText(text.getBounds(), text.getText()));
            }
        });
    }

    public static void native_setLogLevel(int level) {
        // Only stored and never read, whereas ijkplayer hands the level to its native logger.
        logLevel = level;
    }

    public void setOption(int category, String name, long value) {
        Map<String, Long> map = options.get(category);
        if (map == null) {
            map = new HashMap<>();
            options.put(category, map);
        }
        map.put(name, value);
    }

    public void setLogEnabled(boolean enable) {
        logEnabled = enable;
    }

    public void setDataSource(String path) throws IOException {
        mediaPlayer.setDataSource(path);
    }

    public void prepareAsync() throws IllegalStateException {
        mediaPlayer.prepareAsync();
    }

    public void start() throws IllegalStateException {
        mediaPlayer.start();
    }

    public void pause() throws IllegalStateException {
        mediaPlayer.pause();
    }

    public void release() {
        prepared = false;
        mediaPlayer.release();
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public void seekTo(long msec) throws IllegalStateException {
        if (Build.VERSION.SDK_INT >= 26) {
            mediaPlayer.seekTo(msec, MediaPlayer.SEEK_CLOSEST);
        } else {
            mediaPlayer.seekTo((int) msec);
        }
    }

    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer.getVideoHeight();
    }

    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    /** Kept and applied once the player is prepared, as ijkplayer accepts it in any state. */
    public void setSpeed(float speed) {
        this.speed = speed;
        if (prepared) {
            applySpeed();
        }
    }

    public float getSpeed(float defaultSpeed) {
        return speed > 0 ? speed : defaultSpeed;
    }

    private void applySpeed() {
        if (Build.VERSION.SDK_INT >= 23 && speed != 1.0f) {
            try {
                boolean wasPlaying = mediaPlayer.isPlaying();
                PlaybackParams params = mediaPlayer.getPlaybackParams().setSpeed(speed);
                mediaPlayer.setPlaybackParams(params);
                // On MediaPlayer a speed change starts playback; ijkplayer leaves the state alone.
                if (!wasPlaying) {
                    mediaPlayer.pause();
                }
            } catch (IllegalStateException | IllegalArgumentException e) {
                // MediaPlayer refuses the change in this state; ijkplayer would keep it as a property.
            }
        }
    }

    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    public void setAudioStreamType(int streamType) {
        mediaPlayer.setAudioStreamType(streamType);
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        mediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnTimedTextListener(OnTimedTextListener listener) {
        onTimedTextListener = listener;
    }
}
