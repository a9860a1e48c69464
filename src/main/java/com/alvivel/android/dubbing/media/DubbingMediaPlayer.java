/*
 * Plays a video through the inherited player, pinned to the IJK media interface, while up to three
 * Android MediaPlayer tracks (voice, background and a full recorded take) follow the video's
 * position. setUp stores the title and path, sets up the video with its subtitle, then builds one
 * player per track file by array index. The video's state callbacks drive the tracks: pause and
 * seek-complete save the video position in lastPosition, entering the playing state seeks every
 * track there and starts those whose toggle flag is on, and pause, completion, error and destroy
 * pause, reset or release them. Errors from the video or from a track are logged and sent as log
 * events carrying the title and state.
 */
package com.alvivel.android.dubbing.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.SeekBar;

import com.alvivel.android.kibana.model.DefaultKibanaLogEvent;
import com.alvivel.android.kibana.model.KibanaLogEvent;
import com.alvivel.android.library.media.Alo7MediaPlayer;
import com.alvivel.android.media.JZMediaIjkplayer;
import com.alvivel.android.media.srt.Subtitle;
import com.alvivel.android.utils.common.BaseUtil;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;

public class DubbingMediaPlayer extends Alo7MediaPlayer {

    /**
     * Stays null until a first track file that exists has been prepared, and is set back to null
     * by releaseVoiceTrackPlayer; the other two players follow the same rule for files 1 and 2.
     */
    protected MediaPlayer voiceTrackPlayer;
    protected MediaPlayer bgTrackPlayer;
    protected MediaPlayer recordedAudioPlayer;

    /**
     * These flags are read only by seekAllSoundTo to decide whether a track is restarted; setting
     * one neither starts nor stops a track by itself.
     */
    protected boolean playingVoiceTrack = false;
    protected boolean playingBackground = false;
    protected boolean playingRecordedFull = false;
    /**
     * Video position saved while not playing; -1 means none, so onStatePlaying seeks to
     * max(lastPosition, 0), and seekAllSoundTo sets it back to -1.
     */
    protected int lastPosition = -1;
    private String videoTitle;
    private String videoPath;

    public DubbingMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DubbingMediaPlayer(Context context) {
        this(context, null);
    }

    /**
     * reInitMediaPlayer casts mediaInterface to JZMediaIjkplayer; with another class that cast
     * fails and the failure is only logged.
     */
    @Override
    protected Class pickMediaInterface() {
        return JZMediaIjkplayer.class;
    }

    /**
     * The subtitle path goes through decodeSrt; null or empty track paths become null slots, and a
     * null slot keeps whatever player that slot already had.
     */
    public void setUp(String videoPath, String videoTitle, String srtPath, String... soundTrackPaths)
        throws MediaPlayerInitializeException {
        this.videoPath = videoPath;
        this.videoTitle = videoTitle;
        setUp(videoPath, videoTitle, decodeSrt(srtPath), convertPathArrayToFileArray(soundTrackPaths));
    }

    public void setUp(String videoPath, String videoTitle, Subtitle srt, String... soundTrackPaths)
        throws MediaPlayerInitializeException {
        this.videoPath = videoPath;
        this.videoTitle = videoTitle;
        setUp(videoPath, videoTitle, srt, convertPathArrayToFileArray(soundTrackPaths));
    }

    /**
     * The video is set up first through the inherited three-argument setUp, then the track players
     * are built, so a failing track throws MediaPlayerInitializeException after the video is
     * already set up.
     */
    public void setUp(String videoPath, String videoTitle, Subtitle srt, File... files)
        throws MediaPlayerInitializeException {
        this.videoPath = videoPath;
        this.videoTitle = videoTitle;
        setUp(videoPath, videoTitle, srt);
        initSoundPlayersFromFileArray(files);
    }

    /**
     * Returns null for a null or empty array; null or empty entries stay null so later entries
     * keep their index, e.g. {"a", "", "c"} gives {File a, null, File c}.
     */
    protected File[] convertPathArrayToFileArray(String[] soundTrackPaths) {
        File[] files = null;
        if (soundTrackPaths != null && soundTrackPaths.length > 0) {
            files = new File[soundTrackPaths.length];
            for (int i = 0; i < soundTrackPaths.length; i++) {
                if (soundTrackPaths[i] != null && soundTrackPaths[i].length() != 0) {
                    files[i] = new File(soundTrackPaths[i]);
                }
            }
        }
        return files;
    }

    /**
     * A track's role comes from its index: 0 voice, 1 background, 2 recorded. Players for slots
     * past the end of the array are released, e.g. two files rebuild voice and background and
     * release the recorded player, while null or empty input releases all three.
     */
    protected void initSoundPlayersFromFileArray(File... files) throws MediaPlayerInitializeException {
        if (files != null && files.length > 0) {
            // 至少有1个配音轨道
            voiceTrackPlayer = initMediaPlayer(voiceTrackPlayer, files[0]);
            if (files.length > 1) {
                // 有第2个背景音轨道
                bgTrackPlayer = initMediaPlayer(bgTrackPlayer, files[1]);
                if (files.length > 2) {
                    // 第3个：回放轨道
                    recordedAudioPlayer = initMediaPlayer(recordedAudioPlayer, files[2]);
                } else {
                    // 释放回放轨道播放器
                    releaseRecordedAudioPlayer();
                }
            } else {
                // 释放背景音轨道和回放轨道播放器
                releaseBackgroundTrackPlayer();
                releaseRecordedAudioPlayer();
            }
        } else {
            releaseVoiceTrackPlayer();
            releaseBackgroundTrackPlayer();
            releaseRecordedAudioPlayer();
        }
    }

    /**
     * Each player has its own try block so a failure on one does not skip the rest; after reset an
     * Android MediaPlayer is idle and needs a new data source and prepare before it can play.
     */
    protected void resetAllSoundPlayers() {
        try {
            if (voiceTrackPlayer != null) {
                voiceTrackPlayer.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (bgTrackPlayer != null) {
                bgTrackPlayer.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (recordedAudioPlayer != null) {
                recordedAudioPlayer.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same per-player isolation as resetAllSoundPlayers; a stopped Android MediaPlayer must be
     * prepared again before it can start.
     */
    protected void stopAllSoundPlayers() {
        try {
            if (voiceTrackPlayer != null) {
                voiceTrackPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (bgTrackPlayer != null) {
                bgTrackPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (recordedAudioPlayer != null) {
                recordedAudioPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isPlaying is checked first so players that are already paused are left alone; an exception
     * on one player does not stop the others from being paused.
     */
    protected void pauseAllSound() {
        try {
            if (null != voiceTrackPlayer && voiceTrackPlayer.isPlaying()) {
                voiceTrackPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (null != bgTrackPlayer && bgTrackPlayer.isPlaying()) {
                bgTrackPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (null != recordedAudioPlayer && recordedAudioPlayer.isPlaying()) {
                recordedAudioPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Aligns each track to the given position in milliseconds. If a track is shorter than that
     * position, it is parked on its last millisecond and paused, e.g. duration 30000 and position
     * 31000 seeks to 29999. Otherwise the track seeks, and it starts only if the video is in
     * STATE_PLAYING, its flag is on and it is not already playing.
     */
    protected void seekAllSoundTo(int position) {
        if (null != voiceTrackPlayer) {
            try {
                final int duration = voiceTrackPlayer.getDuration();
                if (position >= duration) {
                    voiceTrackPlayer.seekTo(duration - 1);
                    voiceTrackPlayer.pause();
                } else {
                    voiceTrackPlayer.seekTo(position);
                    if (state == STATE_PLAYING) {
                        // 只有在播放时才执行play, 否则就算调用了pause()，也会被这里覆盖掉
                        if (playingVoiceTrack && !voiceTrackPlayer.isPlaying()) {
                            voiceTrackPlayer.start();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (null != bgTrackPlayer) {
            try {
                final int duration = bgTrackPlayer.getDuration();
                if (position >= duration) {
                    bgTrackPlayer.seekTo(duration - 1);
                    bgTrackPlayer.pause();
                } else {
                    bgTrackPlayer.seekTo(position);
                    if (state == STATE_PLAYING) {
                        // 只有在播放时才执行play, 否则就算调用了pause()，也会被这里覆盖掉
                        if (playingBackground && !bgTrackPlayer.isPlaying()) {
                            bgTrackPlayer.start();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (null != recordedAudioPlayer) {
            try {
                final int duration = recordedAudioPlayer.getDuration();
                // The recorded track is neither seeked nor started unless playingRecordedFull is
                // set.
                if (playingRecordedFull) {
                    if (position >= duration) {
                        recordedAudioPlayer.seekTo(duration - 1);
                        recordedAudioPlayer.pause();
                    } else {
                        recordedAudioPlayer.seekTo(position);
                        if (state == STATE_PLAYING) {
                            // 只有在播放时才执行play, 否则就算调用了pause()，也会被这里覆盖掉
                            if (!recordedAudioPlayer.isPlaying()) {
                                recordedAudioPlayer.start();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Consumes the saved position, so a later onStatePlaying without a new pause or seek seeks
        // tracks to 0.
        lastPosition = -1;
    }

    /**
     * 释放现有的Player并用给定文件重新构造一个MediaPlayer
     */
    protected MediaPlayer initMediaPlayer(MediaPlayer mediaPlayer, File soundTrack)
        throws MediaPlayerInitializeException {
        // A null or missing file returns the given player untouched, neither released nor rebuilt.
        if (null != soundTrack && soundTrack.exists()) {
            if (null != mediaPlayer) {
                // 释放原有的播放器
                try {
                    // A failure to stop, such as on a player that was never prepared, is ignored,
                    // and release in finally runs either way.
                    mediaPlayer.stop();
                } catch (Exception e) {

                } finally {
                    mediaPlayer.release();
                }
            }

            String specificErrMsg = this.getClass().getSimpleName() + " Initialize media player failed";
            // 构造新的播放器，prepare成功后才使用
            MediaPlayer newMP = null;
            Uri uri = Uri.fromFile(soundTrack);
            // prepare is synchronous, so this blocks until the file is ready; newMP is set only if
            // prepare returns, and each catch appends the failure kind, message and URI to the
            // exception text.
            MediaPlayer player = new MediaPlayer();
            try {
                player.setDataSource(getContext(), uri);
                player.prepare();
                newMP = player;
            } catch (IOException e) {
                specificErrMsg += " : io " + e.getMessage() + " with uri is " + uri.toString();
            } catch (IllegalArgumentException e) {
                specificErrMsg += " : illegal argument " + e.getMessage() + " with uri is " + uri
                    .toString();
            } catch (IllegalStateException e) {
                specificErrMsg += " : illegal state " + e.getMessage() + " with uri is " + uri
                    .toString();
            } catch (SecurityException e) {
                specificErrMsg += " : security " + e.getMessage() + " with uri is " + uri.toString();

            }
            if (null != newMP) {
                // The listener is attached only after a successful prepare. Returning true marks
                // the error as handled, so Android does not follow it with OnCompletionListener.
                // The player is reset and prepared again from the same file but is not restarted.
                newMP.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                        Log.e(LOG_TAG, "MediaPlayer onError: what: " + what + " extra: " + extra);
                        Log.e(LOG_TAG, "Trying to reset this MediaPlayer");
                        JsonObject extras = new JsonObject();
                        extras.addProperty("video_title", videoTitle);
                        extras.addProperty("video_state", state);
                        extras.addProperty("stage", "init");
                        extras.addProperty("what", what);
                        extras.addProperty("extra", extra);
                        sendKibanaLogEvent("dubbing_media_player_error", extras);
                        try {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(soundTrack.getAbsolutePath());
                            mediaPlayer.prepare();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                });
                return newMP;
            } else {
                // The player that failed to prepare is released before the exception is thrown.
                player.release();
                throw new MediaPlayerInitializeException(specificErrMsg);
            }
        } else {
            // 文件不存在，不必构造MediaPlayer
            return mediaPlayer;
        }
    }

    /**
     * After the inherited start, reInitMediaPlayer prepares the interface again only if the IJK
     * player inside it is still null.
     */
    @Override
    public void startVideo() {
        super.startVideo();
        reInitMediaPlayer();
    }

    // 事件监听
    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    /**
     * With no saved position, lastPosition is -1 and clamps to 0, so the tracks start from their
     * beginning.
     */
    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        seekAllSoundTo(Math.max(lastPosition, 0));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
    }

    /**
     * The position is read before the inherited pause handling runs, and onStatePlaying later
     * seeks the tracks back to it.
     */
    @Override
    public void onStatePause() {
        // 记录暂停时视频的播放位置
        lastPosition = (int) mediaInterface.getCurrentPosition();
        super.onStatePause();
        pauseAllSound();
    }

    /**
     * Reset leaves the track players idle, so later seek or start calls on them fail inside their
     * catch blocks until setUp builds new players.
     */
    @Override
    public void onStateError() {
        Log.d(LOG_TAG, "onStateError");
        super.onStateError();
        resetAllSoundPlayers();
    }

    /**
     * Pausing rather than stopping keeps the tracks prepared, so a replay can seek and start them
     * without preparing them again.
     */
    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // 视频播放完毕，背景音全部停止
        pauseAllSound();
    }

    /**
     * Durations are logged only in debug mode and only for players that exist; the inherited
     * handling then runs, followed by the IJK player check in reInitMediaPlayer.
     */
    @Override
    public void onPrepared() {
        if (null != voiceTrackPlayer && BaseUtil.isDebugMode()) {
            try {
                Log.d(LOG_TAG, "voiceTrackPlayer duration-> " + voiceTrackPlayer.getDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != bgTrackPlayer && BaseUtil.isDebugMode()) {
            try {
                Log.d(LOG_TAG, "bgTrackPlayer duration-> " + bgTrackPlayer.getDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != recordedAudioPlayer && BaseUtil.isDebugMode()) {
            try {
                Log.d(LOG_TAG, "bgTrackPlayer duration-> " + recordedAudioPlayer.getDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onPrepared();
        reInitMediaPlayer();
    }

    /**
     * Errors on the video side are tagged with stage "playing", while errors from the track
     * listener in initMediaPlayer are tagged "init".
     */
    @Override
    public void onError(int what, int extra) {
        Log.e(LOG_TAG, "MediaPlayer onError what: " + what + " extra: " + extra);
        super.onError(what, extra);
        JsonObject extras = new JsonObject();
        extras.addProperty("video_title", videoTitle);
        extras.addProperty("video_state", state);
        extras.addProperty("stage", "playing");
        extras.addProperty("what", what);
        extras.addProperty("extra", extra);
        sendKibanaLogEvent("dubbing_media_player_error", extras);
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    protected void releaseVoiceTrackPlayer() {
        if (null != voiceTrackPlayer) {
            voiceTrackPlayer.release();
            voiceTrackPlayer = null;
        }
    }

    protected void releaseBackgroundTrackPlayer() {
        if (null != bgTrackPlayer) {
            bgTrackPlayer.release();
            bgTrackPlayer = null;
        }
    }

    protected void releaseRecordedAudioPlayer() {
        if (null != recordedAudioPlayer) {
            recordedAudioPlayer.release();
            recordedAudioPlayer = null;
        }
    }

    /**
     * While playing, the tracks jump to the new video position at once; otherwise the position is
     * saved for onStatePlaying to apply.
     */
    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        int position = (int) mediaInterface.getCurrentPosition();
        if (state == STATE_PLAYING) {
            seekAllSoundTo(position);
        } else {
            lastPosition = position;
        }
    }

    /**
     * The position is saved only in the playing or paused state; in any other state the previous
     * lastPosition is kept.
     */
    @Override
    public void pause() {
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            lastPosition = (int) mediaInterface.getCurrentPosition();
        }
        super.pause();
    }

    /**
     * Takes effect at the next seekAllSoundTo, on play or seek; it does not start or pause the
     * track now. The same holds for the two toggles below.
     */
    public void togglePlayingVoiceTrack(boolean playing) {
        playingVoiceTrack = playing;
    }

    public void togglePlayingBackground(boolean playing) {
        playingBackground = playing;
    }

    public void togglePlayingRecordedFull(boolean playing) {
        playingRecordedFull = playing;
    }

    /**
     * The track players are released and set to null after the inherited teardown, so setUp must
     * run again before any track exists.
     */
    @Override
    public void destroy() {
        super.destroy();
        releaseVoiceTrackPlayer();
        releaseBackgroundTrackPlayer();
        releaseRecordedAudioPlayer();
    }

    /******** 封装一层JZVideoPlayer中UI相关的操作，这里不做额外设计 ********/
    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    public void updateStartImage() {
        super.updateStartImage();
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
    }

    /**
     * Pauses only the video interface and leaves the tracks untouched; any exception, including
     * one from a null interface, is printed and swallowed.
     */
    protected void tryPauseMediaPlayer() {
        try {
            mediaInterface.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The extras are turned into a JSON string before sending; the callers here pass the title,
     * the state and the error codes.
     */
    public void sendKibanaLogEvent(String eventName, JsonObject extras) {
        KibanaLogEvent kibanaLogEvent = DefaultKibanaLogEvent.create().setName(eventName);
        kibanaLogEvent.setExtras(extras.toString());
        kibanaLogEvent.send(true);
    }

    /**
     * When the IJK player inside the interface is null, a log event is sent and prepare is called.
     * The cast, the event and prepare all run inside the try, so any failure among them is only
     * logged.
     */
    public void reInitMediaPlayer() {
        try {
            if (null != mediaInterface) {
                Log.d("DubbingMediaPlayer", "Preparing media player");
                JZMediaIjkplayer jzMediaIjkplayer = (JZMediaIjkplayer) mediaInterface;
                if (jzMediaIjkplayer.ijkMediaPlayer == null) {
                    JsonObject extras = new JsonObject();
                    extras.addProperty("video_player_name", "dubbing_media_player");
                    extras.addProperty("video_title", videoTitle);
                    extras.addProperty("video_state", state);
                    extras.addProperty("video_path", videoPath);
                    sendKibanaLogEvent("media_player_re_init", extras);
                    mediaInterface.prepare();
                    Log.d("DubbingMediaPlayer", "Re-init media player success");
                }
            }
        } catch (Exception e) {
            Log.e("DubbingMediaPlayer", "Failed to re-init media player", e);
        }
    }

}
