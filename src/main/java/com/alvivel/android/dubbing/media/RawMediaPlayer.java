/*
 * Plays a video inside a player view while separate sound players follow it: a voice track and a
 * background track loaded from files, or a raw recorded clip, limited to a start and end window in
 * milliseconds. The setUp overloads store the video and prepare the sound players. The startVideo
 * methods choose which tracks sound, set the window and seek the video. The callbacks
 * onStatePlaying, onSeekComplete, onInfo and onStatePause then move the sound players to the video
 * position, and onProgress pauses tracks and video at the window end or just before the video
 * ends, notifying ReachEndPositionListener. Errors are sent as JSON log events, and the underlying
 * ijk player is prepared again when it is found null.
 */
package com.alvivel.android.dubbing.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.kibana.model.DefaultKibanaLogEvent;
import com.alvivel.android.kibana.model.KibanaLogEvent;
import com.alvivel.android.library.media.Alo7MediaPlayer;
import com.alvivel.android.media.JZMediaIjkplayer;
import com.alvivel.android.media.srt.Subtitle;
import com.alvivel.android.recording.RawAudioPlayer;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class RawMediaPlayer extends Alo7MediaPlayer {

    /**
     * Default margin in milliseconds before the video's end at which onProgress stops playback
     * itself.
     */
    public static final int DEFAULT_PAUSE_BEFORE_END_DURATION = 40;

    /**
     * Which sound sources should sound with the video; read by seekAllSoundTo and onProgress, and
     * set by the startVideo and toggle methods.
     */
    protected boolean playingVoiceTrack = false;
    protected boolean playingBackground = false;
    protected boolean playingRecordedSegment = false;
    /**
     * Once set by disableAllControlsExceptBackProgress, the normal-screen UI shows only a reduced
     * control set; nothing shown here clears it.
     */
    protected boolean allControlsDisabledExceptBackProgress = false;
    protected boolean showReplayAfterAutoComplete = true;
    /**
     * False only for seeks started by startVideoAccordingState, so onSeekComplete leaves the sound
     * in place and lets onInfo handle it; onSeekComplete sets it back to true after each seek.
     */
    protected boolean progressChangedByUser = true;
    /**
     * Set by startVideoAccordingState; onInfo starts the video and the sound at the next
     * buffering-end event and then clears it.
     */
    protected boolean shouldPlayAfterVideoSeek = false;
    /**
     * Playback window in milliseconds; the defaults 0 and Integer.MAX_VALUE mean the whole video.
     */
    protected int playingStartPos = 0;
    protected int playingEndPos = Integer.MAX_VALUE;
    /**
     * 在结束前多少时间(ms)时自动暂停
     */
    protected int pauseVideoBeforeEndDuration = DEFAULT_PAUSE_BEFORE_END_DURATION;
    /**
     * Video position saved on pause, or -1 when none is saved; seekAllSoundTo resets it to -1.
     */
    protected int lastPosition = -1;
    protected ReachEndPositionListener reachEndPositionListener;
    protected MediaPlayer voiceTrackPlayer;
    protected MediaPlayer bgTrackPlayer;
    protected RawAudioPlayer recordedAudioPlayer;
    /**
     * Kept so startVideoWithVoiceTrack can apply the last chosen speed again and so error events
     * can report it.
     */
    private float currentSpeed = 1f;
    /**
     * Path and title kept only for the log events.
     */
    private String videoPath;
    private String videoTitle;
    private OnPlayerStateChangeListener stateChangeListener;

    public OnPlayerStateChangeListener getStateChangeListener() {
        return stateChangeListener;
    }

    public void setStateChangeListener(OnPlayerStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    public RawMediaPlayer(Context context) {
        this(context, null);
    }

    public RawMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Class pickMediaInterface() {
        return JZMediaIjkplayer.class;
    }

    /**
     * Decodes the subtitle file and turns the track paths into files, then runs the File overload.
     */
    public void setUp(String url, String title, String subtitlePath, String... backTracks)
            throws MediaPlayerInitializeException {
        videoPath = url;
        videoTitle = title;
        setUp(url, title, decodeSrt(subtitlePath), convertPathArrayToFileArray(backTracks));
    }

    /**
     * Paths are converted to File objects so the call resolves to the File varargs overload below.
     */
    public void setUp(String url, String title, Subtitle subtitle, String... backTracks)
            throws MediaPlayerInitializeException {
        videoPath = url;
        videoTitle = title;
        setUp(url, title, subtitle, convertPathArrayToFileArray(backTracks));
    }

    /**
     * @param backTracks
     *            0: mainAudioTrack, 1: otherAudioTrack
     */
    public void setUp(String url, String title, Subtitle subtitle, File... backTracks)
            throws MediaPlayerInitializeException {
        videoPath = url;
        videoTitle = title;
        // The video is set up before the sound players, so a MediaPlayerInitializeException from a
        // track comes after the video is already configured.
        setUp(url, title, subtitle);
        initSoundPlayersFromFileArray(backTracks);
    }

    /**
     * The speed is stored before the null checks, so it is remembered even when there is nothing
     * to apply it to yet.
     */
    public void setPlaybackSpeed(float speed) {
        this.currentSpeed = speed;
        if (mediaInterface == null) {
            return;
        }
        JZMediaIjkplayer jzMediaIjkplayer = (JZMediaIjkplayer)mediaInterface;
        IjkMediaPlayer ijkMediaPlayer = jzMediaIjkplayer.ijkMediaPlayer;
        if (ijkMediaPlayer == null) {
            return;
        }
        // The video speed is set first; if a sound player throws, the error is only logged.
        try {
            ijkMediaPlayer.setSpeed(speed);
            if (voiceTrackPlayer != null) {
                voiceTrackPlayer.setPlaybackParams(voiceTrackPlayer.getPlaybackParams().setSpeed(speed));
            }
            if (bgTrackPlayer != null) {
                bgTrackPlayer.setPlaybackParams(bgTrackPlayer.getPlaybackParams().setSpeed(speed));
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "Failed to set playback speed", e);
        } finally {
            // Whether or not the speed change works, the video and all sound are paused, so the
            // caller must start playback again.
            mediaInterface.pause();
            pauseAllSound();
        }
    }

    /**
     * Returns null for a null or empty array; a null or empty path leaves a null slot so indexes
     * still match, e.g. {"", "bg.mp3"} gives {null, File("bg.mp3")}.
     */
    protected File[] convertPathArrayToFileArray(String[] backTracks) {
        File[] backTrackFiles = null;
        if (backTracks != null && backTracks.length > 0) {
            backTrackFiles = new File[backTracks.length];
            for (int i = 0; i < backTracks.length; i++) {
                if (backTracks[i] != null && !backTracks[i].isEmpty()) {
                    backTrackFiles[i] = new File(backTracks[i]);
                }
            }
        }
        return backTrackFiles;
    }

    /**
     * @param backTracks
     *            index 0 is voiceTrack, index 1 is bgTrack
     */
    protected void initSoundPlayersFromFileArray(File... backTracks) throws MediaPlayerInitializeException {
        // No tracks means no sound: all three sound players are released and set to null.
        if (backTracks == null || backTracks.length <= 0) {
            releaseVoiceTrackPlayer();
            releaseBackgroundTrackPlayer();
            releaseRecordedAudioPlayer();
            return;
        }

        // A null or missing file at index 0 leaves the current voice player as it is (see
        // initMediaPlayer).
        voiceTrackPlayer = initMediaPlayer(voiceTrackPlayer, backTracks[0]);
        if (backTracks.length > 1) {
            bgTrackPlayer = initMediaPlayer(bgTrackPlayer, backTracks[1]);
        } else {
            // With a single track the background player and the recorded player are dropped; with
            // two or more tracks the recorded player is kept.
            releaseBackgroundTrackPlayer();
            releaseRecordedAudioPlayer();
        }
    }

    /**
     * Each player is reset in its own try block, so a failure in one does not stop the others from
     * being reset.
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
     * The isPlaying check skips pause on players that are not running; each player has its own try
     * block.
     */
    protected void pauseAllSound() {
        try {
            if (voiceTrackPlayer != null) {
                if (voiceTrackPlayer.isPlaying()) {
                    voiceTrackPlayer.pause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (bgTrackPlayer != null) {
                if (bgTrackPlayer.isPlaying()) {
                    bgTrackPlayer.pause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (recordedAudioPlayer != null) {
                if (recordedAudioPlayer.isPlaying()) {
                    recordedAudioPlayer.pause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves each sound player to video position p. When p is past a track's length the track is
     * parked on its last millisecond and paused, e.g. duration 30000 and p 31000 give
     * seekTo(29999). Otherwise the track is restarted only if the video is playing and its flag is
     * on.
     */
    protected void seekAllSoundTo(int p) {
        if (voiceTrackPlayer != null) {
            try {
                int duration = voiceTrackPlayer.getDuration();
                if (p >= duration) {
                    voiceTrackPlayer.seekTo(duration - 1);
                    voiceTrackPlayer.pause();
                } else {
                    voiceTrackPlayer.seekTo(p);
                    //video是playing状态且audio没有playing，audio需要播放
                    if (state == STATE_PLAYING && playingVoiceTrack && !voiceTrackPlayer.isPlaying()) {
                        voiceTrackPlayer.start();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bgTrackPlayer != null) {
            try {
                int duration = bgTrackPlayer.getDuration();
                if (p >= duration) {
                    bgTrackPlayer.seekTo(duration - 1);
                    bgTrackPlayer.pause();
                } else {
                    bgTrackPlayer.seekTo(p);
                    // The background track starts only while its flag is on, as with the voice
                    // track.
                    if (state == STATE_PLAYING && playingBackground && !bgTrackPlayer.isPlaying()) {
                        bgTrackPlayer.start();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (recordedAudioPlayer != null) {
            try {
                // The recorded clip always restarts from 0, whatever p is, because it covers only
                // the chosen window.
                if (playingRecordedSegment) {
                    recordedAudioPlayer.seekTo(0);
                    //video是playing状态且audio没有playing，audio需要播放
                    if (state == STATE_PLAYING && !recordedAudioPlayer.isPlaying()) {
                        recordedAudioPlayer.start(null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Clears the saved pause position so onStatePlaying does not use it again.
        lastPosition = -1;
    }

    /**
     * 根据当前的播放状态，播放视频，同时seekto playingStartPos
     */
    protected void startVideoAccordingState() {
        // Playing and paused states seek the already prepared video and wait for onInfo to start
        // it and the sound; the other states set a seek target for after prepare and start the
        // video from scratch.
        if (state == STATE_PLAYING) {
            // Marks this seek as programmatic so onSeekComplete does not resync the sound before
            // buffering ends.
            progressChangedByUser = false;
            shouldPlayAfterVideoSeek = true;
            mediaInterface.seekTo(playingStartPos);
        } else if (state == STATE_PAUSE) {
            progressChangedByUser = false;
            shouldPlayAfterVideoSeek = true;
            mediaInterface.seekTo(playingStartPos);
        } else if (state == STATE_AUTO_COMPLETE) {
            positionToSeekToAfterPrepared = playingStartPos;
            startVideo();
        } else {
            positionToSeekToAfterPrepared = playingStartPos;
            startVideo();
        }
    }

    protected MediaPlayer initMediaPlayer(MediaPlayer player, File backTrack)
            throws MediaPlayerInitializeException {
        // A null or missing file is skipped and the given player is returned unchanged, which may
        // be null.
        if (backTrack == null || !backTrack.exists()) {
            return player;
        }

        // The old player is stopped and then always released, even if stop throws, before a new
        // one is made.
        if (player != null) {
            try {
                player.stop();
            } catch (Exception ignored) {
            } finally {
                player.release();
            }
        }

        String failedMessage = this.getClass().getSimpleName() + " Initialize media player failed";
        MediaPlayer mediaPlayer = null;
        Uri uri = Uri.fromFile(backTrack);
        // prepare runs synchronously, so the player is ready to seek and start when this returns.
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(getContext(), uri);
            mediaPlayer.prepare();
        } catch (IOException e) {
            releaseQuietly(mediaPlayer);
            mediaPlayer = null;
            failedMessage = failedMessage + " : io " + e.getMessage()
                    + " with uri is " + uri.toString();
        } catch (IllegalArgumentException e) {
            releaseQuietly(mediaPlayer);
            mediaPlayer = null;
            failedMessage = failedMessage + " : illegal argument " + e.getMessage()
                    + " with uri is " + uri.toString();
        } catch (IllegalStateException e) {
            releaseQuietly(mediaPlayer);
            mediaPlayer = null;
            failedMessage = failedMessage + " : illegal state " + e.getMessage()
                    + " with uri is " + uri.toString();
        } catch (SecurityException e) {
            releaseQuietly(mediaPlayer);
            mediaPlayer = null;
            failedMessage = failedMessage + " : security " + e.getMessage()
                    + " with uri is " + uri.toString();
        }

        if (mediaPlayer == null) {
            throw new MediaPlayerInitializeException(failedMessage);
        }
        // On an error the listener sends an event with stage "init", then resets and prepares the
        // player again from the same file; returning true tells MediaPlayer the error was handled.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(LOG_TAG, "MediaPlayer onError: what: " + what + " extra: " + extra);
                Log.e(LOG_TAG, "Trying to reset this MediaPlayer");
                JsonObject extras = new JsonObject();
                extras.addProperty("video_title", videoTitle);
                extras.addProperty("video_state", state);
                extras.addProperty("current_speed", currentSpeed);
                extras.addProperty("stage", "init");
                extras.addProperty("what", what);
                extras.addProperty("extra", extra);
                sendKibanaLogEvent("raw_media_player_error", extras);

                try {
                    mp.reset();
                    mp.setDataSource(backTrack.getAbsolutePath());
                    mp.prepare();
                } catch (Exception err) {
                    err.printStackTrace();
                }
                return true;
            }
        });

        return mediaPlayer;
    }

    /**
     * Turns all sound flags off and prepares the ijk player again if it is missing before seeking
     * to the window start.
     */
    public void startVideoOnly(int startPos, int endPos) {
        playingVoiceTrack = false;
        playingBackground = false;
        playingRecordedSegment = false;
        reInitMediaPlayer();
        setPlayingStartEndPosition(startPos, endPos);

        startVideoAccordingState();
    }

    public void startVideoWithVoiceTrack() {
        startVideoWithVoiceTrack(0, Integer.MAX_VALUE);
    }

    /**
     * startPos and endPos in milliseconds
     */
    public void startVideoWithVoiceTrack(int startPos, int endPos) {
        // Applies the stored speed again to the video and both tracks; this also pauses
        // everything, and startVideoAccordingState then starts playback again.
        setPlaybackSpeed(currentSpeed);

        playingVoiceTrack = true;
        playingBackground = false;
        playingRecordedSegment = false;
        setPlayingStartEndPosition(startPos, endPos);

        startVideoAccordingState();
    }

    /**
     * 仅支持1.0f倍速，暂不支持2.0f倍速
     */
    public void startVideoWithRecordedTrack(int sampleRate, int bitsPerSample, int channels,
            String recordedAudioPath, int startPos, int endPos) {
        // A null or empty path returns at once and changes no state.
        if (recordedAudioPath == null || recordedAudioPath.isEmpty()) {
            return;
        }

        // Each call builds a fresh RawAudioPlayer for the given format and releases the previous
        // one.
        releaseRecordedAudioPlayer();
        recordedAudioPlayer = new RawAudioPlayer(recordedAudioPath, sampleRate, bitsPerSample,
                channels);
        playingRecordedSegment = true;
        playingVoiceTrack = false;
        playingBackground = true;
        setPlayingStartEndPosition(startPos, endPos);

        startVideoAccordingState();
        // Sets the video to normal speed after the start is requested.
        mediaInterface.setSpeed(1.0f);
    }

    /**
     * An empty or reversed window falls back to the whole video, e.g. (5000, 3000) or (4000, 4000)
     * give 0 and Integer.MAX_VALUE.
     */
    protected void setPlayingStartEndPosition(int playingStartPos, int playingEndPos) {
        if (playingStartPos >= playingEndPos) {
            this.playingStartPos = 0;
            this.playingEndPos = Integer.MAX_VALUE;
        } else {
            this.playingStartPos = playingStartPos;
            this.playingEndPos = playingEndPos;
        }
    }

    /**
     * Keeps the sound tracks in sync with the video: seeks them to playingStartPos,
     * or to the last paused position when no start position is set.
     */
    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        seekAllSoundTo(playingStartPos < 0 ? lastPosition : playingStartPos);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);

    }

    @Override
    public void onStatePause() {
        // The position is read before the state changes, so a later onStatePlaying can seek the
        // sound back to it.
        lastPosition = (int)mediaInterface.getCurrentPosition();
        super.onStatePause();
        pauseAllSound();
    }

    @Override
    public void onStateError() {
        Log.d(LOG_TAG, "onStateError");
        super.onStateError();
        // Resetting leaves the sound players in their idle state, so they must be set up again
        // before they can play.
        resetAllSoundPlayers();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        pauseAllSound();
    }

    @Override
    public void onPrepared() {
        // A negative start is clamped to 0 before the superclass uses it.
        if (playingStartPos < 0) {
            playingStartPos = 0;
        }
        super.onPrepared();
        // Prepares the ijk player again only when it has become null (see reInitMediaPlayer).
        reInitMediaPlayer();
    }

    @Override
    public void onError(int what, int extra) {
        Log.e(LOG_TAG, "MediaPlayer onError what: " + what + " extra: " + extra);
        super.onError(what, extra);

        JsonObject extras = new JsonObject();
        extras.addProperty("video_title", videoTitle);
        extras.addProperty("video_state", state);
        extras.addProperty("current_speed", currentSpeed);
        extras.addProperty("stage", "playing");
        extras.addProperty("what", what);
        extras.addProperty("extra", extra);
        sendKibanaLogEvent("raw_media_player_error", extras);
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        if (shouldPlayAfterVideoSeek && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            onStatePlaying();
            mediaInterface.start();
            shouldPlayAfterVideoSeek = false;
        }
    }

    private void releaseQuietly(MediaPlayer player) {
        if (player != null) {
            try {
                player.release();
            } catch (Exception ignored) {
            }
        }
    }

    protected void releaseVoiceTrackPlayer() {
        if (voiceTrackPlayer != null) {
            voiceTrackPlayer.release();
            voiceTrackPlayer = null;
        }
    }

    protected void releaseBackgroundTrackPlayer() {
        if (bgTrackPlayer == null) {
            return;
        }
        bgTrackPlayer.release();
        bgTrackPlayer = null;
    }

    protected void releaseRecordedAudioPlayer() {
        if (recordedAudioPlayer != null) {
            recordedAudioPlayer.release();
            recordedAudioPlayer = null;
        }
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        int currentPosition = (int)mediaInterface.getCurrentPosition();
        if (progressChangedByUser) {
            if (state == STATE_PLAYING) {
                seekAllSoundTo(currentPosition);
            } else {
                lastPosition = currentPosition;
            }
        }
        // The next seek counts as the user's again unless startVideoAccordingState clears this
        // first.
        progressChangedByUser = true;
    }

    @Override
    public void pause() {
        if(mediaInterface==null) return;
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            lastPosition = (int)mediaInterface.getCurrentPosition();
        }
        super.pause();
        changeUiToPauseShow();
    }

    public ReachEndPositionListener getReachEndPositionListener() {
        return reachEndPositionListener;
    }

    public void setReachEndPositionListener(ReachEndPositionListener l) {
        reachEndPositionListener = l;
    }

    /**
     * Changes only the flag; it takes effect at the next seek, play or progress callback.
     */
    public void togglePlayingVoiceTrack(boolean voiceTrackEnabled) {
        playingVoiceTrack = voiceTrackEnabled;
    }

    public void togglePlayingBackground(boolean backgroundEnabled) {
        playingBackground = backgroundEnabled;
    }

    public void togglePlayingRecordedSegment(boolean recordedEnabled) {
        playingRecordedSegment = recordedEnabled;
    }

    @Override
    public void destroy() {
        super.destroy();
        releaseVoiceTrackPlayer();
        releaseBackgroundTrackPlayer();
        releaseRecordedAudioPlayer();
    }

    public void disableAllControlsExceptBackProgress() {
        allControlsDisabledExceptBackProgress = true;
    }

    @Override
    public void changeUiToPlayingShow() {
        // In the normal screen with reduced controls, a fixed set of controls is shown instead of
        // the superclass layout; the listener is told either way.
        if (screen == SCREEN_NORMAL && allControlsDisabledExceptBackProgress) {
            setAllControlsVisiblity(VISIBLE, VISIBLE, GONE, GONE, GONE, GONE, GONE);
        } else {
            super.changeUiToPlayingShow();
        }

        if (stateChangeListener == null) {
            return;
        }

        stateChangeListener.onPlayingShow();
    }

    @Override
    public void changeUiToPauseShow() {
        if (screen == SCREEN_NORMAL && allControlsDisabledExceptBackProgress) {
            setAllControlsVisiblity(VISIBLE, VISIBLE, GONE, GONE, GONE, GONE, GONE);
        } else {
            super.changeUiToPauseShow();
        }

        // With no listener or no interface, only the UI change is applied.
        if (stateChangeListener == null || mediaInterface==null) {
            return;
        }
        JZMediaIjkplayer jzMediaIjkplayer = (JZMediaIjkplayer)mediaInterface;
        // A missing ijk player is reported, prepared again, and no pause callback is sent.
        if(jzMediaIjkplayer.ijkMediaPlayer == null){
            JsonObject extras = new JsonObject();
            extras.addProperty("video_title", videoTitle);
            extras.addProperty("video_state", state);
            extras.addProperty("current_speed", currentSpeed);
            this.sendKibanaLogEvent("raw_media_player_is_null", extras);
            reInitMediaPlayer();
            return;
        }
        if (!jzMediaIjkplayer.ijkMediaPlayer.isPlaying()) {
            // No pause callback when the video stands exactly at the window start, e.g. right
            // after seeking there.
            if (playingStartPos == getCurrentPositionWhenPlaying()) {
                return;
            }
            stateChangeListener.onPauseShow();
        }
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
        // Reduced controls also apply in full screen here, unlike the playing and pause layouts.
        if (allControlsDisabledExceptBackProgress && (screen == SCREEN_NORMAL || screen == SCREEN_FULLSCREEN)) {
            setAllControlsVisiblity(VISIBLE, INVISIBLE, GONE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
            updateStartImage();
        } else {
            super.changeUiToNormal();
        }
    }

    @Override
    public void updateStartImage() {
        // With replay turned off, the auto-complete state hides both the start button and the
        // replay text.
        if (state == STATE_AUTO_COMPLETE && !showReplayAfterAutoComplete) {
            startButton.setVisibility(GONE);
            replayTextView.setVisibility(GONE);
        } else {
            super.updateStartImage();
        }
    }

    public boolean isShowReplayAfterAutoComplete() {
        return showReplayAfterAutoComplete;
    }

    public void setShowReplayAfterAutoComplete(boolean replay) {
        showReplayAfterAutoComplete = replay;
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);

        try {
            // This return leaves the whole method, so the end checks below also run only while the
            // video plays.
            if (state != STATE_PLAYING) {
                return;
            }

            if (playingVoiceTrack) {
                if (voiceTrackPlayer != null && voiceTrackPlayer.isPlaying()) {
                    int voiceTrackDuration = voiceTrackPlayer.getDuration();
                    // Example: end 8000 and voice position 8010 pause the voice track while the
                    // video keeps going until its own check.
                    if (voiceTrackPlayer.getCurrentPosition() >= playingEndPos
                            || voiceTrackPlayer.getCurrentPosition() >= voiceTrackDuration) {
                        voiceTrackPlayer.pause();
                        Log.d("JZVD","onProgress: voiceTrackPlayer pause");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (playingBackground) {
                if (bgTrackPlayer != null && bgTrackPlayer.isPlaying()) {
                    int bgTrackDuration = bgTrackPlayer.getDuration();
                    if (bgTrackPlayer.getCurrentPosition() >= (playingEndPos)
                            || bgTrackPlayer.getCurrentPosition() >= bgTrackDuration) {
                        bgTrackPlayer.pause();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // reached the requested end position
        if (getCurrentPositionWhenPlaying() >= (playingEndPos)) {
            tryPauseMediaPlayer();
            this.onStatePause();
            if (reachEndPositionListener != null) {
                reachEndPositionListener.onReachEndPosition();
            }
        }
        // play finish
        else if (getDuration() - getCurrentPositionWhenPlaying() <= pauseVideoBeforeEndDuration) {
            tryPauseMediaPlayer();
            // Whether replay is shown decides between the auto-complete state and a plain pause.
            if (showReplayAfterAutoComplete) {
                this.onStateAutoComplete();
            } else {
                this.onStatePause();
            }
            if (reachEndPositionListener != null) {
                reachEndPositionListener.onReachEndPosition();
            }
        }
    }

    /**
     * Unlike pauseAllSound, this pauses the voice and background players without checking
     * isPlaying or catching errors, and leaves the recorded player alone.
     */
    public void tryPauseAudioPlayer() {
        if (voiceTrackPlayer != null) {
            voiceTrackPlayer.pause();
        }
        if (bgTrackPlayer != null) {
            bgTrackPlayer.pause();
        }
    }

    /**
     * Errors from the video pause are only printed, so the end-of-window handling that follows
     * still runs.
     */
    protected void tryPauseMediaPlayer() {
        try {
            if (mediaInterface != null) {
                mediaInterface.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.poster && state == STATE_NORMAL) {
            return;
        }
        super.onClick(v);
    }

    /**
     * Builds a named event, attaches the extras as a JSON string and sends it.
     */
    public void sendKibanaLogEvent(String name, JsonObject extras) {
        KibanaLogEvent event = DefaultKibanaLogEvent.create().setName(name);
        event.setExtras(extras.toString());
        event.send(true);
    }

    /**
     * Acts only when an interface exists but its ijk player is null: it sends an event with the
     * path and title, then calls prepare; any exception is logged and not thrown.
     */
    public void reInitMediaPlayer() {
        try {
            if (this.mediaInterface != null) {
                Log.d("RawMediaPlayer", "Preparing media player");
                if (((JZMediaIjkplayer)this.mediaInterface).ijkMediaPlayer == null) {
                    JsonObject extras = new JsonObject();
                    extras.addProperty("video_player_name", "raw_media_player");
                    extras.addProperty("video_title", videoTitle);
                    extras.addProperty("video_state", state);
                    extras.addProperty("video_path", videoPath);
                    sendKibanaLogEvent("media_player_re_init", extras);
                    this.mediaInterface.prepare();
                    Log.d("RawMediaPlayer", "Re-init media player success");
                }
            }
        } catch (Exception e) {
            Log.e("RawMediaPlayer", "Failed to re-init media player", e);
        }
    }

    /**
     * Called from onProgress each time playback stops at the window end or near the end of the
     * video.
     */
    public interface ReachEndPositionListener {
        void onReachEndPosition();
    }

    /**
     * onPlayingShow follows every changeUiToPlayingShow; onPauseShow is sent only when the ijk
     * player exists, is not playing and is away from the window start.
     */
    public interface OnPlayerStateChangeListener {
        void onPlayingShow();

        void onPauseShow();
    }
}
