/*
 * Records microphone audio to AMR-NB files and plays files back through one shared instance, which
 * holds at most one MediaRecorder and one MediaPlayer. Starting either operation first stops any
 * earlier one of the same kind. recordStop and playStop both go through complete(), which cancels
 * the interval timer, runs the completion callback and clears both callbacks. The interval timer
 * only starts if an interval callback is already set when recording or playback begins. Playback
 * is tagged with a session ID that isPlaying compares against.
 */
package com.alvivel.axt.audio;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.util.Log;

import com.alvivel.android.utils.logger.LogUtil;
import com.alvivel.axt.AxtApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AudioUtil {
    /**
     * 300000 ms (five minutes). Reaching it raises MAX_DURATION_REACHED, and the info listener
     * then stops recording.
     */
    private static final int maxRecordDurationMs = 5 * 60 * 1000;
    /**
     * 172032 bytes, handled the same way through MAX_FILESIZE_REACHED.
     */
    private static final int maxRecordFileSizeBytes = 168 * 1024;
    private static AudioUtil instance = new AudioUtil();
    /**
     * Both player fields are volatile, and every write to them happens inside a synchronized
     * method.
     */
    private volatile MediaRecorder audioRecorder;
    private volatile MediaPlayer mediaPlayer;
    /**
     * complete() runs this once and then clears it, so it must be set again for each recording or
     * playback.
     */
    private Runnable completeCallback;
    private Runnable workIntervalCallback;
    // ID of the message whose recording is currently playing
    private String messageId;
    private Timer timer;
    /**
     * The playback completion listeners set this before playStop runs the completion callback, so
     * that callback can tell a natural end from a stop. setComplete clears it again.
     */
    private boolean isComplete = false;

    private AudioUtil() {
    }

    public static AudioUtil getInstance() {
        return instance;
    }

    public static boolean isRecordAudioPermissionAvailable(Context context) {
        return true;
    }

    /**
     * Any active recorder is stopped first, which also fires its completion callback.
     * MediaRecorder needs this order: source, format, encoder, output file, limits, then prepare
     * before start. Any failure is only logged.
     */
    public synchronized void recordStart(final String filename) {
        if (audioRecorder != null) {
            recordStop();
        }

        File file = new File(filename);
        // Only the parent directories are created here; the recorder writes the file itself.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            audioRecorder = new MediaRecorder();
            audioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            audioRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            audioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            audioRecorder.setOutputFile(filename);
            audioRecorder.setMaxDuration(maxRecordDurationMs);
            audioRecorder.setMaxFileSize(maxRecordFileSizeBytes);
            audioRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    recordStop();
                    Log.e("[录音错误]" + " what=" + what + ",extra=" + extra, "");
                }
            });
            audioRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    // Both limits end recording through recordStop, so the completion callback
                    // fires just as it does on a manual stop. Other info codes are only logged.
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED
                            || what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        recordStop();
                    }
                    LogUtil.d("[录音信息]" + " what=" + what + ",extra=" + extra);
                }
            });
            audioRecorder.prepare();
            audioRecorder.start();
            startIntervalCall();
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public synchronized void recordStop() {
        // complete() runs before the null check, so the timer is cancelled and the callbacks are
        // cleared even when no recorder exists.
        complete();
        if (audioRecorder == null) {
            return;
        }
        try {
            // stop() throws a RuntimeException when no valid audio was captured, for example when
            // it is called right after start. release in finally frees the recorder either way.
            audioRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            audioRecorder.release();
            audioRecorder = null;
        }
    }

    public int getMaxRecordDuration() {
        synchronized (this) {
            return maxRecordDurationMs;
        }
    }

    public int getRecorderAmplitude() {
        synchronized (this) {
            if (audioRecorder != null) {
                return audioRecorder.getMaxAmplitude();
            }
        }
        return -1;
    }

    /**
     * 录音振幅
     */
    public synchronized int getRecorderAmplitudeLevel(int maxLevel) {
        // A missing recorder returns -1, which clamps to 0. With maxLevel 10, amp 16384 gives
        // 10*16384/32767 = 5 by integer division, and amp 32767 gives 10.
        int amp = getRecorderAmplitude();
        if (amp < 0) {
            amp = 0;
        }
        if (amp > 32767) {
            amp = 32767;
        }
        int level = maxLevel * amp / 32767;

        return level;
    }


    public synchronized long playStart(String fileName) {
        return playStart(fileName, -1);
    }

    /**
     * 播放录音，并返回播放唯一ID
     */
    public synchronized long playStart(String filename, long sessionId) {
        // The old player is stopped with completeCallback cleared, so the callback does not fire
        // for the interrupted playback. Both callbacks are then restored, because complete()
        // inside playStop nulls them, and they carry over to the new playback.
        if (mediaPlayer != null) {
            Runnable nextComplete = completeCallback;
            Runnable nextInterval = workIntervalCallback;
            completeCallback = null;
            playStop();
            completeCallback = nextComplete;
            workIntervalCallback = nextInterval;
        }
        File f = new File(filename);
        if (!f.exists()) {
            return -1;
        }
        try {
            mediaPlayer = new MediaPlayer();
            // The descriptor may be closed as soon as setDataSource returns, since MediaPlayer
            // keeps its own reference.
            FileInputStream fis = new FileInputStream(f);
            try {
                mediaPlayer.setDataSource(fis.getFD());
            } finally {
                fis.close();
            }
            mediaPlayer.prepare();
            mediaPlayer.start();
            startIntervalCall();

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    playStop();
                    LogUtil.e("[播放信息]" + " 播放错误what=" + what + ",extra=" + extra);
                    return false;
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    isComplete = true;
                    playStop();
                    LogUtil.d("[播放信息]" + " 播放完成");
                }
            });
        } catch (Exception e) {
            LogUtil.e(e);
            // The partly set-up player is released so the next call starts fresh. -1 tells the
            // caller that nothing is playing.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            return -1;
        }
        // Without an explicit ID the filename hash is used, so two playStart calls on the same
        // path yield the same ID.
        playingSessionId = sessionId != -1 ? sessionId : filename.hashCode();
        return playingSessionId;
    }

    public boolean isCompletePlaying() {
        return isComplete;
    }

    public void setComplete() {
        isComplete = false;
    }


    public synchronized void playStop() {
        // messageId becomes empty rather than null, and a playingSessionId of 0 means no session
        // to isPlaying.
        messageId = "";
        complete();
        playingSessionId = 0;
        if (mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.stop();
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public boolean isPlaying(long sessionId) {
        synchronized (this) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    // 0 on either side never matches, so a stopped session reports false, as does
                    // a paused player through the else branch.
                    if (playingSessionId != 0 && sessionId != 0) {
                        return playingSessionId == sessionId;
                    }
                    return false;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    public synchronized void pause() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.pause();
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public synchronized void resume() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            int position = mediaPlayer.getCurrentPosition();
            mediaPlayer.seekTo(position);
            mediaPlayer.start();
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public int getDuration() {
        synchronized (this) {
            if (mediaPlayer != null) {
                return mediaPlayer.getDuration();
            }
        }
        return 0;
    }

    /**
     * Reads the duration in milliseconds from file metadata without touching the shared player. An
     * unreadable source or a missing value gives 0.
     */
    public synchronized int getDuration(String uriStr) {
        Uri uri = Uri.parse(uriStr);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            try {
                retriever.setDataSource(AxtApplication.getContext(), uri);
            } catch (RuntimeException e) {
                return 0;
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            try {
                // extractMetadata returns null when the key is absent, and Integer.parseInt(null)
                // throws NumberFormatException, so that case also returns 0.
                return Integer.parseInt(duration);
            } catch (NumberFormatException e) {
                return 0;
            }
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
            }
        }
    }

    public int currentPosition() {
        synchronized (this) {
            if (mediaPlayer != null) {
                return mediaPlayer.getCurrentPosition();
            }
        }
        return 0;
    }

    /**
     * 定位并播放
     */
    public synchronized void seekAndPlaying(String filename, int position) {
        // A new player is only prepared here, not started; the start happens below, after the
        // seek. An existing player is reused as it is, and the filename is then ignored.
        if (mediaPlayer == null) {
            File f = new File(filename);
            if (!f.exists()) {
                return;
            }
            try {
                mediaPlayer = new MediaPlayer();
                FileInputStream fis = new FileInputStream(f);
                try {
                    mediaPlayer.setDataSource(fis.getFD());
                } finally {
                    fis.close();
                }
                mediaPlayer.prepare();
                startIntervalCall();
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        playStop();
                        LogUtil.e("[播放信息]" + " 播放错误what=" + what + ",extra=" + extra);
                        return false;
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        isComplete = true;
                        playStop();
                        LogUtil.d("[播放信息]" + " 播放完成");
                    }
                });
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }

        try {
            // Positions at or past the end are ignored: with a 3000 ms file, position 3000 neither
            // seeks nor starts.
            if (position < mediaPlayer.getDuration()) {
                mediaPlayer.seekTo(position);
                mediaPlayer.start();
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }

    }

    public synchronized void seek(int seekWhere) {
        if (mediaPlayer == null) {
            return;
        }
        try {
            if (seekWhere < mediaPlayer.getDuration()) {
                mediaPlayer.seekTo(seekWhere);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public void setCompleteCallback(Runnable completeCallback) {
        this.completeCallback = completeCallback;
    }

    /**
     * The timer is cancelled before the callback runs, so no further ticks are scheduled after it.
     * Both callbacks are then cleared, so each fires at most once per recording or playback.
     */
    private void complete() {
        stopIntervalCall();
        if (this.completeCallback != null) {
            this.completeCallback.run();
        }

        this.completeCallback = null;
        workIntervalCallback = null;
    }

    public void setWorkIntervalCallback(Runnable workIntervalCallback) {
        this.workIntervalCallback = workIntervalCallback;
    }

    /**
     * Period in milliseconds: after the first 500 ms delay, the interval callback is scheduled
     * every 1 ms.
     */
    private int timerPeriod = 1;

    /**
     * The callback runs on a daemon Timer thread, not the caller's, so any view updates must be
     * posted to the main thread. It is copied into a local, so clearing the field later does not
     * stop the task; only cancelling the timer does.
     */
    public void startIntervalCall() {
        stopIntervalCall();
        if (workIntervalCallback != null) {
            timer = new Timer(true);
            final Runnable intervalCallback = workIntervalCallback;

            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    intervalCallback.run();
                }
            }, 500, timerPeriod);
        }
    }

    private void stopIntervalCall() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * volatile because getPlayingSessionId reads it without taking the lock.
     */
    private volatile long playingSessionId;

    public long getPlayingSessionId() {
        return this.playingSessionId;
    }

    public String getCurrentPlayMessageId() {
        return messageId;
    }

    public void setCurrentPlayMessageId(String messageId) {
        this.messageId = messageId;
    }
}
