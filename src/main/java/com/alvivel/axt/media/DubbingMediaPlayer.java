/*
 * Plays a video through the inherited player while keeping up to three separate audio tracks, each
 * in its own android MediaPlayer, lined up with the video position. The setUp overloads turn paths
 * into files and create players for array slots 0, 1 and 2 in order, and trailing slots that are
 * missing release their players. Video state callbacks drive the audio. Pausing stores the video
 * position in lastPosition and pauses every track. When a seek completes, the tracks are seeked at
 * once if the video is playing; otherwise the position is stored. Entering the playing state seeks
 * each track to lastPosition, or to 0 when it is -1. The three toggle flags decide which tracks
 * may restart during a seek.
 */
package com.alvivel.axt.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.SeekBar;

import com.alvivel.android.media.JZMediaIjkplayer;
import com.alvivel.android.media.srt.Subtitle;
import com.alvivel.android.utils.common.BaseUtil;

import java.io.File;

public class DubbingMediaPlayer extends AxtMediaPlayer {

    /**
     * Player for the first sound file; seekAllSoundTo restarts it only while playingVoiceTrack is
     * set.
     */
    protected MediaPlayer voiceTrackPlayer;

    /**
     * Player for the second sound file, created only when the file array has at least two entries.
     */
    protected MediaPlayer bgTrackPlayer;

    /**
     * Player for the third sound file; unlike the other two, seekAllSoundTo does not touch it at
     * all unless playingRecordedFull is set.
     */
    protected MediaPlayer recordedAudioPlayer;

    protected boolean playingVoiceTrack = false;

    protected boolean playingBackground = false;

    protected boolean playingRecordedFull = false;

    /**
     * Video position saved on pause, or on a seek while not playing, and applied by the next
     * onStatePlaying; -1 means nothing is saved.
     */
    protected int lastPosition = -1;

    public DubbingMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DubbingMediaPlayer(Context context) {
        this(context, null);
    }

    @Override
    protected Class pickMediaInterface() {
        return JZMediaIjkplayer.class;
    }

    /**
     * Parses the subtitle file with decodeSrt first; null or empty sound paths become null slots,
     * and initMediaPlayer keeps the existing player for a null slot.
     */
    public void setUp(String url, String title, String subtitlePath, String... soundUrls) throws MediaPlayerInitializeException {
        setUp(url, title, decodeSrt(subtitlePath), convertPathArrayToFileArray(soundUrls));
    }

    public void setUp(String url, String title, Subtitle subtitle, String... soundUrls) throws MediaPlayerInitializeException {
        setUp(url, title, subtitle, convertPathArrayToFileArray(soundUrls));
    }

    /**
     * The video is set up before the sound players, so a MediaPlayerInitializeException from a
     * track arrives after the video is already configured and after players in earlier slots have
     * been replaced.
     */
    public void setUp(String url, String title, Subtitle subtitle, File... fileUrls) throws MediaPlayerInitializeException {
        setUp(url, title, subtitle);
        initSoundPlayersFromFileArray(fileUrls);
    }

    /**
     * Maps paths to files index by index so each slot keeps its meaning, e.g. {"a.mp3", "",
     * "c.mp3"} gives {a.mp3, null, c.mp3}; a null or empty array returns null, which releases all
     * three players downstream.
     */
    protected File[] convertPathArrayToFileArray(String[] soundUrls) {
        File[] fileUrls = null;
        if (soundUrls != null && soundUrls.length > 0) {
            fileUrls = new File[soundUrls.length];
            for (int i = 0; i < soundUrls.length; i++) {
                if (soundUrls[i] != null && soundUrls[i].length() != 0) {
                    fileUrls[i] = new File(soundUrls[i]);
                }
            }
        }
        return fileUrls;
    }

    /**
     * Index 0 feeds voiceTrackPlayer, 1 bgTrackPlayer and 2 recordedAudioPlayer; a shorter array
     * releases the players of the missing slots, e.g. two files replace voice and background and
     * release the recorded player.
     */
    protected void initSoundPlayersFromFileArray(File... fileUrls) throws MediaPlayerInitializeException {
        if (fileUrls != null && fileUrls.length > 0) {

            this.voiceTrackPlayer = initMediaPlayer(voiceTrackPlayer, fileUrls[0]);

            if (fileUrls != null && fileUrls.length > 1) {
                this.bgTrackPlayer = initMediaPlayer(bgTrackPlayer, fileUrls[1]);

                if (fileUrls != null && fileUrls.length > 2) {
                    this.recordedAudioPlayer = initMediaPlayer(recordedAudioPlayer, fileUrls[2]);
                } else {
                    releaseRecordedAudioPlayer();
                }
            } else {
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
     * Each player is reset in its own try block so a failure on one track still lets the others
     * reset.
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
     * Stops each track independently, catching failures per player.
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
     * Pauses only tracks that report playing, with a separate catch per track so one bad player
     * does not block the rest.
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
     * Lines up every loaded track with a video position. A position at or past a track's duration
     * parks that track one millisecond before its end and pauses it, e.g. a 30000 ms background
     * track asked for 31000 is seeked to 29999. Otherwise the track seeks to the position and
     * starts only while the video is in the playing state and the track's flag is set.
     */
    protected void seekAllSoundTo(int position) {
        if (voiceTrackPlayer != null) {
            try {
                final int voiceTrackDuration = voiceTrackPlayer.getDuration();
                if (position >= voiceTrackDuration) {
                    voiceTrackPlayer.seekTo(voiceTrackDuration - 1);
                    voiceTrackPlayer.pause();
                } else {
                    voiceTrackPlayer.seekTo(position);
                    if (state == STATE_PLAYING && playingVoiceTrack) {
                        if (!voiceTrackPlayer.isPlaying()) {
                            voiceTrackPlayer.start();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        if (bgTrackPlayer != null) {
            try {
                final int backgroundTrackDuration = bgTrackPlayer.getDuration();
                if (position >= backgroundTrackDuration) {
                    bgTrackPlayer.seekTo(backgroundTrackDuration - 1);
                    bgTrackPlayer.pause();
                } else {
                    bgTrackPlayer.seekTo(position);
                    if (state == STATE_PLAYING && playingBackground) {
                        if (!bgTrackPlayer.isPlaying()) {
                            bgTrackPlayer.start();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        if (recordedAudioPlayer != null) {
            try {
                final int recordedAudioDuration = recordedAudioPlayer.getDuration();
                // When playingRecordedFull is false the recorded track is neither seeked nor
                // paused; when it is true, the playing state alone is enough to start it.
                if (playingRecordedFull) {
                    if (position >= recordedAudioDuration) {
                        recordedAudioPlayer.seekTo(recordedAudioDuration - 1);
                        recordedAudioPlayer.pause();
                    } else {
                        recordedAudioPlayer.seekTo(position);
                        if (state == STATE_PLAYING) {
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
        // Clears the saved position, so a later entry into the playing state with no new pause or
        // stored seek starts the tracks from 0.
        lastPosition = -1;
    }

    /**
     * Stops and releases the old player, then builds a new one for mediaFile; a null or missing
     * file returns the old player unchanged. MediaPlayer.create returns a prepared player or null,
     * and null becomes MediaPlayerInitializeException, by which point the old player has already
     * been released.
     */
    protected MediaPlayer initMediaPlayer(MediaPlayer player, final File mediaFile) throws MediaPlayerInitializeException {

        if (mediaFile != null && mediaFile.exists()) {
            if (player != null) {
                try {
                    player.stop();
                } catch (Exception e) {
                    // Ignored; the old player is released below anyway.
                } finally {
                    player.release();
                }
            }
            MediaPlayer currentPlayer = MediaPlayer.create(getContext(), Uri.fromFile(mediaFile));
            if (currentPlayer == null) {
                throw new MediaPlayerInitializeException("Initialize media player failed.");
            }
            // On a playback error the listener resets the player and prepares it again from the
            // same file; returning true marks the error as handled, so MediaPlayer does not go on
            // to call a completion listener.
            currentPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.e(LOG_TAG, "MediaPlayer onError: what: " + what + " extra: " + extra);
                    Log.e(LOG_TAG, "Trying to reset this MediaPlayer");
                    try {
                        mp.reset();
                        mp.setDataSource(mediaFile.getAbsolutePath());
                        mp.prepare();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            });
            return currentPlayer;
        }

        return player;
    }


    @Override
    public void startVideo() {
        super.startVideo();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void onStatePlaying() {

        super.onStatePlaying();

        // Uses the position saved by a pause or a non-playing seek, or 0 when none is saved, as on
        // a fresh start.
        int seekToPosition = 0;
        if (lastPosition >= 0) {
            seekToPosition = lastPosition;
        }
        seekAllSoundTo(seekToPosition);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public void onStatePause() {
        // Saved so the next onStatePlaying resumes the tracks at the point where the video
        // stopped.
        lastPosition = (int) mediaInterface.getCurrentPosition();
        super.onStatePause();
        pauseAllSound();

    }

    @Override
    public void onStateError() {
        Log.d(LOG_TAG,"onStateError");
        super.onStateError();
        // After reset the track players are idle and cannot play until
        // initSoundPlayersFromFileArray creates new ones.
        resetAllSoundPlayers();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // Completion pauses the tracks but leaves their positions as they are.
        pauseAllSound();
    }

    @Override
    public void onPrepared() {

        // Track durations are logged only in debug mode, with each read guarded on its own.
        if (BaseUtil.isDebugMode()) {
            if (voiceTrackPlayer != null) {
                try {
                    Log.d(LOG_TAG, "voiceTrackPlayer duration-> " + voiceTrackPlayer.getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bgTrackPlayer != null) {
                try {
                    Log.d(LOG_TAG, "bgTrackPlayer duration-> " + bgTrackPlayer.getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (recordedAudioPlayer != null) {
                try {
                    Log.d(LOG_TAG, "recordedAudioPlayer duration-> " + recordedAudioPlayer.getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        super.onPrepared();
    }

    @Override
    public void onError(int what, int extra) {
        Log.e(LOG_TAG, "MediaPlayer onError what: " + what + " extra: " + extra);
        super.onError(what, extra);
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    /**
     * Frees the voice player's native resources; the field still refers to that player afterwards.
     */
    protected void releaseVoiceTrackPlayer() {
        if (voiceTrackPlayer != null) {
            voiceTrackPlayer.release();
        }
    }

    protected void releaseBackgroundTrackPlayer() {
        if (bgTrackPlayer != null) {
            bgTrackPlayer.release();
        }
    }

    protected void releaseRecordedAudioPlayer() {
        if (recordedAudioPlayer != null) {
            recordedAudioPlayer.release();
        }
    }

    /**
     * While playing, the tracks follow the video at once; otherwise the position is stored for
     * onStatePlaying, e.g. seeking to 12000 while paused sets lastPosition to 12000.
     */
    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        int seekToPosition = (int) mediaInterface.getCurrentPosition();
        if (state == STATE_PLAYING) {
            seekAllSoundTo(seekToPosition);
        } else {
            lastPosition = seekToPosition;
        }
    }

    @Override
    public void pause() {
        // Captures the position before super.pause runs, and only in the playing or paused state.
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            lastPosition = (int) mediaInterface.getCurrentPosition();
        }
        super.pause();
    }

    /**
     * Takes effect at the next seekAllSoundTo; clearing the flag does not stop a track that is
     * already playing.
     */
    public void togglePlayingVoiceTrack(boolean playVoiceTrack) {
        this.playingVoiceTrack = playVoiceTrack;
    }

    public void togglePlayingBackground(boolean playingBackground) {
        this.playingBackground = playingBackground;
    }

    public void togglePlayingRecordedFull(boolean playRecordedFull) {
        this.playingRecordedFull = playRecordedFull;
    }

    @Override
    public void destroy() {
        // The video is torn down first, then each sound player is released.
        super.destroy();
        releaseVoiceTrackPlayer();
        releaseBackgroundTrackPlayer();
        releaseRecordedAudioPlayer();
    }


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
     * Pauses only the video backend, leaving the tracks alone, and swallows any failure.
     */
    protected void tryPauseMediaPlayer() {
        try {
            mediaInterface.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
