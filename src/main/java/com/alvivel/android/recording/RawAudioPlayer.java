/*
 * Plays a file's bytes as raw PCM through a streaming AudioTrack, with the sample format fixed at
 * construction. start builds the track, applies the stored speed and launches a worker thread that
 * copies the file in chunks into the track and posts start, volume, progress and failure events to
 * the main looper. The volatile playing flag is shared between callers and that thread: stop
 * clears it, the loop ends, and the thread itself pauses, flushes and releases the track and
 * closes the file. reset, seekTo and getDuration move the same RandomAccessFile pointer the worker
 * reads from.
 */
package com.alvivel.android.recording;

import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.alvivel.android.recording.exception.InitializationException;
import com.alvivel.android.recording.util.RecordingUtil;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * 音频播放器 使用AudioTrack(MODE_STREAM)流模式
 */
public class RawAudioPlayer {

    protected final String LOG_TAG = getClass().getSimpleName();
    /**
     * Chunk size for each read in the playback loop; it is static, so the constructor's shrink to
     * the track buffer size carries over to every instance created afterwards.
     */
    protected static int IO_BUFFER_SIZE = 1024;
    protected RandomAccessFile fileSource;
    protected String audioFilePath;
    /**
     * Written by stop and by the playback thread and read in the loop condition; volatile so the
     * worker sees stop's write.
     */
    protected volatile boolean playing;

    protected Thread playThread;
    protected AudioPlayerListener listener;

    protected AudioTrack audioPlayer;
    protected int sampleRate;
    protected int sampleSizeInBit = 16;
    protected int channelCount = 1;
    protected int channelConfiguration;
    protected int audioEncoding;
    protected int audioTrackBufferSize;
    /**
     * Kept so a speed set before start, when no track exists yet, is applied once the track is
     * created.
     */
    private float currentSpeed = 1f;

    public RawAudioPlayer(String filePath) {
        // Default format: 44100 Hz, 16-bit, stereo.
        this(filePath, 44100, 16, 2);
    }

    /**
     * Constructor
     *
     * @param filePath      要播放的音频文件路径
     * @param sampleRate    采样频率,单位Hz,通常为8000(电话采用的低保真采样频率),22050(无线电广播用的FM调频频率),44100(音频CD,也常用于MPEG-1音频VCD/SVCD/MP3）,48000(miniDV、数字电视、DVD、DAT、电影和专业音频）
     * @param bitRate       量化位数,通常为8bit or 16bit
     * @param channelCount  声道数量,1-mono单声道 2-stereo双声道
     */
    public RawAudioPlayer(String filePath, int sampleRate, int bitRate, int channelCount) {

        if (bitRate != 8 && bitRate != 16) {
            throw new IllegalArgumentException("Currently only 8 Bit or 16 Bit sample size is supported!");
        }

        playing = false;

        this.audioFilePath = filePath;
        this.sampleSizeInBit = bitRate;

        if (this.audioFilePath == null || this.audioFilePath.length() == 0 || !new File(this.audioFilePath).exists()) {
            throw new IllegalArgumentException("File does not exist");
        }

        try {
            // If opening fails the exception is only logged and fileSource stays null, which reset
            // and getDuration check for.
            this.fileSource = new RandomAccessFile(this.audioFilePath, "r");
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.channelConfiguration = RecordingUtil.getAudioChannelOutConfig(channelCount);
        this.audioEncoding = RecordingUtil.getAudioEncodingConfig(bitRate);

        // 根据采样频率，采样精度，单双声道来得到frame的大小
        this.audioTrackBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfiguration, audioEncoding);

        // 兼容异常情况
        if (audioTrackBufferSize <= 0){
            // getMinBufferSize returns a negative error code for unsupported parameters; the
            // fallback is 200 ms of audio, e.g. 44100 * 0.2 * 2 * 16 / 8 = 35280 bytes for 16-bit
            // stereo.
            audioTrackBufferSize = (int)(sampleRate * 0.2f * channelCount * bitRate / 8f);
        }

        // 兼容小缓冲区
        IO_BUFFER_SIZE = Math.min(IO_BUFFER_SIZE, audioTrackBufferSize);
    }

    /**
     * The worker closes fileSource when it finishes, so calling start again on the same instance
     * hits a closed file and reports it through onPlayerFail. On track creation failure the file
     * is closed and onPlayerFail is posted instead.
     */
    public void start(AudioPlayerListener listener) {

        this.listener = listener;

        this.audioPlayer = createAudioTrack();

        if (audioPlayer == null || AudioTrack.STATE_INITIALIZED != audioPlayer.getState()) {
            closeFileSource();
            handleAudioTrackInitializationFailure();
            return;
        }

        initListeners();

        initPlayerThread();

        // Applied before play so the stored speed is in effect from the first written sample.
        setSpeed(currentSpeed);

        audioPlayer.play();

        // Set before the thread starts so its loop condition is true on the first check.
        playing = true;
        playThread.start();
    }

    private void closeFileSource() {
        try {
            if (fileSource != null) {
                fileSource.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 35 and above, a failed construction releases any previous track and, if there was one,
     * retries. Otherwise it returns null.
     */
    protected AudioTrack createAudioTrack() {
        try {
            return new AudioTrack(AudioManager.STREAM_MUSIC,
                    sampleRate, channelConfiguration,
                    audioEncoding, audioTrackBufferSize, AudioTrack.MODE_STREAM);
        } catch (Exception e) {
            // 高版本系统上释放旧实例后重试
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // Retries only when an earlier track exists; that track is nulled before
                // recursing, so the retry happens at most once.
                if (audioPlayer != null) {
                    audioPlayer.release();
                    audioPlayer = null;

                    return createAudioTrack();
                }
            }
        }

        return null;
    }

    /**
     * Empty hook that start calls after the track is created and before the thread starts.
     */
    protected void initListeners() {
    }

    protected void handleAudioTrackInitializationFailure() {
        if (listener == null) {
            return;
        }

        postResultToMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onPlayerFail(new InitializationException("AudioTrack initialize failed"));
            }
        });
    }

    protected void initPlayerThread() {
        playThread = new Thread(new Runnable() {

            @Override
            public void run() {

                if (listener != null) {
                    postResultToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPlayerStart();
                        }
                    });
                }

                byte[] audioData = new byte[IO_BUFFER_SIZE];
                try {
                    long fileTotalSize = new File(audioFilePath).length();
                    long readSize = 0;

                    // Ends when playing is cleared or the pointer reaches the end; since at least
                    // one byte remains, read returns a positive count inside the loop.
                    while (playing && fileSource.length() - fileSource.getFilePointer() > 0) {

                        int bytesread = fileSource.read(audioData);

                        readSize += bytesread;

                        // The blocking write in stream mode waits for room in the track buffer,
                        // which paces the loop at playback rate.
                        audioPlayer.write(audioData, 0, bytesread);

                        if (listener == null) {
                            continue;
                        }

                        Pair<Float, Float> volume;
                        if (sampleSizeInBit == 16) {
                            volume = RecordingUtil.calculateVolumeFor16BitPCM(audioData);
                        } else {
                            volume = RecordingUtil.calculateVolumeFor8BitPCM(audioData);
                        }

                        // Pointer over the file size taken when the thread started, e.g. 1024 of
                        // 4096 bytes gives 0.25; delivery clamps it to 1.
                        final float progress = (fileSource.getFilePointer() * 1.0f) / fileTotalSize;

                        postResultToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onPlayerVolume(volume.first, volume.second);
                                listener.onPlayerProgress(progress > 1 ? 1 : progress);
                            }
                        });
                    }

                } catch (final Exception e) {
                    e.printStackTrace();

                    if (listener != null) {
                        postResultToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onPlayerFail(e);
                            }
                        });
                    }

                }
                // Reached after normal end, stop or an exception; clearing the flag first lets
                // isPlaying report false during cleanup.
                playing = false;

                // release
                try {
                    // Each cleanup step has its own try so a failure in one does not skip closing
                    // the file or releasing the track.
                    audioPlayer.pause();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (fileSource != null) {
                        fileSource.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    audioPlayer.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    audioPlayer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (listener != null) {
                    // Called directly on the playback thread rather than posted to the main
                    // looper, and also after a failure.
                    listener.onPlayerComplete();
                }

            }
        });
    }

    /**
     * Only signals the worker: the track is paused here but flushed and released by the playback
     * thread, and audioPlayer stays non-null afterwards.
     */
    public void stop() {
        do {
            if (!playing) {
                break;
            }

            playing = false;

            if (audioPlayer == null) {
                break;
            }

            if (AudioTrack.STATE_UNINITIALIZED == audioPlayer.getState()) {
                break;
            }

            if (AudioTrack.PLAYSTATE_PLAYING == audioPlayer.getPlayState()) {
                audioPlayer.pause();
            }

            try {
                // The loop checks playing, not the interrupt status, so clearing the flag above is
                // what ends it.
                playThread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } while (false);
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * A new Handler bound to the main Looper per post, so callbacks run on the main thread
     * whatever thread calls this.
     */
    protected void postResultToMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * 重新开始播放
     */
    public void reset() {

        do {
            if (fileSource == null) {
                break;
            }

            // 需要catch住
            try {
                // During playback the worker's next read then starts from the first byte and
                // reported progress drops accordingly.
                fileSource.seek(0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } while (false);

    }

    /**
     * Pauses only the track; playing and the worker thread are left as they are, so isPlaying
     * still returns true.
     */
    public void pause() {

        do {
            if (audioPlayer == null) {
                break;
            }

            if (AudioTrack.STATE_UNINITIALIZED == audioPlayer.getState()) {
                break;
            }

            if (AudioTrack.PLAYSTATE_PLAYING != audioPlayer.getPlayState()) {
                break;
            }

            audioPlayer.pause();
        } while (false);
    }

    /**
     * Whole milliseconds of audio, e.g. 110250 bytes * 1000 / (44100 * 1 * 16 / 8) = 1250 ms.
     */
    public int getDuration(){

        do{
            if (fileSource == null) {
                break;
            }

            try {
                long audioFileLength = fileSource.length();
                // Bytes per second form the divisor; the long product keeps large files from
                // overflowing before the cast to int.
                return (int) (audioFileLength * 1000 / (sampleRate * channelCount * sampleSizeInBit / 8));

            } catch (Exception e) {
                e.printStackTrace();

            }

        } while(false);

        return 0;
    }

    /**
     * position is in the same units as getDuration (milliseconds). The byte offset is that of the
     * whole frame at position, clamped to [0, length - 1].
     */
    public void seekTo(int position){

        long duration = getDuration();
        // Zero covers a null fileSource, a length read error and files shorter than one
        // millisecond, so fileSource is non-null below.
        if (duration <= 0){
            return;
        }

        try {

            // E.g. 1250 ms at 44100 Hz mono 16-bit: 1250 * 44100 / 1000 = 55125 frames, times 2
            // bytes = 110250, which for a 110250-byte file is clamped to 110249.
            long seekPointInFile = (long) position * sampleRate / 1000 * (channelCount * sampleSizeInBit / 8);

            if (seekPointInFile <= 0) {
                fileSource.seek(0);

            } else if (seekPointInFile >= fileSource.length()) {
                fileSource.seek(fileSource.length() - 1);

            } else {

                fileSource.seek(seekPointInFile);
            }

        }catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * While playing it only calls stop and leaves closing and releasing to the worker thread;
     * otherwise it closes the file here and, if a usable track exists, releases it and drops the
     * reference.
     */
    public void release(){
        do {
            if (playing) {
                stop();
                break;
            }

            closeFileSource();

            if (audioPlayer == null) {
                break;
            }

            if (AudioTrack.STATE_UNINITIALIZED == audioPlayer.getState()) {
                break;
            }

            if (AudioTrack.PLAYSTATE_PLAYING == audioPlayer.getPlayState()) {
                audioPlayer.pause();
            }

            audioPlayer.flush();
            audioPlayer.release();

            audioPlayer = null;

        } while (false);

    }

    public void setSpeed(float speed) {

        // Stored first so a speed given without a track survives until start applies it.
        currentSpeed = speed;

        if (audioPlayer == null) {
            return;
        }

        audioPlayer.setPlaybackParams(audioPlayer.getPlaybackParams().setSpeed(speed));
    }

    public float getSpeed() {

        // Without a track this reports 1, not the stored currentSpeed.
        if (audioPlayer == null) {
            return 1f;
        }

        return audioPlayer.getPlaybackParams().getSpeed();
    }

    /**
     * Every callback except onPlayerComplete is delivered on the main thread.
     */
    public interface AudioPlayerListener {
        void onPlayerVolume(float leftChannelVolume, float rightChannelVolume);

        void onPlayerStart();

        void onPlayerProgress(float progress);

        void onPlayerFail(Throwable error);

        void onPlayerComplete();
    }
}
