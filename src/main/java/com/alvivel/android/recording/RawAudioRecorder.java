/*
 * Records raw PCM audio from the voice-communication microphone source into a file on a background
 * thread, and reports start, progress, volume, raw buffers and the final result to a listener on
 * the main thread. The constructor fixes the format and buffer sizes. startRecord then prepares
 * the output file and stream, creates and checks the AudioRecord, installs a periodic position
 * listener that checks permission, builds the record thread, sets isRecording and starts the
 * thread. The thread loops reading chunks into the file until the byte limit is reached or
 * isRecording is cleared. stopRecord(Throwable) releases the recorder and reports success or
 * failure only once per session, and failures are also sent to RecordErrorKibanaUtils with a
 * code_position tag.
 */
package com.alvivel.android.recording;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import com.alvivel.android.recording.exception.InitializationException;
import com.alvivel.android.recording.exception.RecordPermissionDeniedException;
import com.alvivel.android.recording.util.RecordErrorKibanaUtils;
import com.alvivel.android.recording.util.RecordingUtil;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * 录音类(RawAudioRecorder)
 */
public class RawAudioRecorder {

    /**
     * Uses the runtime class name, so subclasses log under their own name.
     */
    protected final String LOG_TAG = this.getClass().getSimpleName();

    /**
     * Milliseconds of captured audio after which the periodic listener checks that the file is
     * non-empty; at 100 ms per notification this is the third notification.
     */
    protected static final int PERMISSION_CHECK_DURATION = 300;
    /**
     * Divisor that turns durationInMs into a sample count when maxBytes is computed.
     */
    protected static final int MILL_IN_ONE_SEC = 1000;

    /**
     * Passed as durationInMs, maxBytes becomes 2147483647 * 44100 / 1000 * 2 * 2 ≈ 3.8e11 bytes
     * for the defaults, so the limit is in practice never reached; the long arithmetic keeps this
     * from overflowing.
     */
    public static final int DURATION_INFINITE = Integer.MAX_VALUE;
    /**
     * Number of bytes requested per read. It is static and only ever lowered by decideBufferSize,
     * so a smaller value set by one instance stays in effect for every later instance.
     */
    protected static int IO_BUFFER_SIZE = 1024;
    /**
     * Start delay used by the three-argument startRecord.
     */
    protected static final int DEFAULT_RECORDER_START_DELAY = 200;

    /**
     * Used both as the AudioRecord internal buffer size and as the length of the read array in the
     * record thread.
     */
    protected int audioRecordBufferSize;
    protected AudioRecord audioRecord;
    protected FileOutputStream outStream;
    protected Thread recordThread;
    protected AudioRecordListener listener;
    /**
     * Volatile because it is set by startRecord and stopRecord on the calling thread and polled by
     * the record loop on the background thread.
     */
    protected volatile boolean isRecording = false;

    // samples audio per sec
    protected int sampleRate;
    // AudioFormat channel config derived from channelCount
    protected int channelConfiguration;
    // ENCODING_PCM_16BIT or ENCODING_PCM_8BIT;
    // currently only PCM 16Bit and PCM 8Bit are explicitly supported,
    protected int audioEncoding;

    /**
     * Milliseconds counted by the periodic notification, used only until the permission check has
     * run.
     */
    protected int recordedDuration = 0;
    protected int channelCount = 2;
    protected int sampleSizeInBit = 16; // could be 8 or 16

    /**
     * Set once the permission check has run, so later periodic notifications return immediately.
     */
    protected boolean checkedPermission = false;
    /**
     * Path of the current session, passed to onRecordStart and onRecordSuccess and used by the
     * permission check.
     */
    protected String recordedFilePath = null;

    /**
     * Audio effects are created on the record thread after startRecording and released in
     * tryStopMediaRecorder.
     */
    protected AcousticEchoCanceler acousticEchoCanceler;
    protected NoiseSuppressor noiseSuppressor;

    // report progress listener switch
    protected boolean enableProgressReporting = true;
    /**
     * Volume computation is on by default and raw buffer delivery is off; together with progress,
     * these flags decide whether the loop posts anything per chunk.
     */
    protected boolean enableVolumeCalculating = true;
    protected boolean enableBufferReporting = false;

    /**
     * Every callback is delivered on the main thread through postResultToMainThread.
     * onRecordProgress receives the fraction of maxBytes written, clamped to at most 1.
     */
    public interface AudioRecordListener {
        /**
         * 录音成功时的回调
         *
         * @param filePath 保存录音内容的文件
         */
        void onRecordSuccess(String filePath);

        /**
         * 开始录音成功的回调
         *
         * @param filePath 保存录音内容的文件
         */
        void onRecordStart(String filePath);

        /**
         * 录音失败时的回调
         *
         * @param t 失败原因
         */
        void onRecordFail(Throwable t);

        /**
         * 录音进度
         *
         * @param progress 当前时长百分比
         */
        void onRecordProgress(float progress);

        /**
         * 录音分贝
         *
         * @param volume 声音的rms
         * @param peak 声音的peak
         */
        void onRecordVolume(float volume, float peak);
    }

    /**
     * 录音内容回调监听器
     */
    public interface RecordStatusListener extends AudioRecordListener {
        /**
         * 录音获取到内容时的回调
         *
         * @param buffer
         * @param offset
         * @param length
         */
        void onRecordBuffer(byte[] buffer, int offset, int length);
    }

    /**
     * Defaults to 44100 Hz, 16-bit, stereo.
     */
    public RawAudioRecorder() {
        this(44100, 16, 2);
    }

    /**
     * 构造函数
     *
     * @param sampleRate 采样率
     * @param sampleSizeInBit 采样位数 8Bit or 16Bit, 目前只支持8Bit和16Bit.
     * @param channelCount 声道数 1 for mono 或者 2 for stereo.
     */
    public RawAudioRecorder(int sampleRate, int sampleSizeInBit, int channelCount) {
        // Only the sample size is validated; sampleRate and channelCount are passed on unchecked
        // and only fail later, when the AudioRecord is built.
        if (sampleSizeInBit != 8 && sampleSizeInBit != 16) {
            throw new IllegalArgumentException("Currently only 8 Bit or 16 Bit sample size is supported!");
        }

        this.sampleRate = sampleRate;
        this.sampleSizeInBit = sampleSizeInBit;
        this.channelCount = channelCount;

        // Both configs are derived by RecordingUtil from the counts given above.
        this.channelConfiguration = RecordingUtil.getAudioChannelInConfig(channelCount);
        this.audioEncoding = RecordingUtil.getAudioEncodingConfig(sampleSizeInBit);

        // Must run after the rate, channel and encoding fields are set, because it queries the
        // minimum buffer size with them.
        decideBufferSize();
    }

    /**
     * Same as the four-argument form with the 200 ms default start delay.
     */
    public void startRecord(String recordedFilePath, int durationInMs, AudioRecordListener listener) {
        startRecord(recordedFilePath, durationInMs, DEFAULT_RECORDER_START_DELAY, listener);
    }

    /**
     * 开始录音
     *
     * @param recordedFilePath 录音生成的本地原始pcm文件的路径
     * @param durationInMs 录音保存时长，单位毫秒
     * @param recorderStartDelay 录音延迟开始的时间，单位毫秒,该参数用于防止录音首尾部分杂音。
     * @param listener  录音回调
     */
    public void startRecord(String recordedFilePath, int durationInMs, int recorderStartDelay, final AudioRecordListener listener) {
        // Marks the start of the sequence; the matching "startRecord_end" step is sent only when
        // the thread is actually started.
        RecordErrorKibanaUtils.getInstance().sendStep("startRecord_begin");
        // Stored before anything can fail, so postFailToListener and the file-length reports see
        // the current listener and path.
        this.listener = listener;
        this.recordedFilePath = recordedFilePath;
        File recordedFile = new File(recordedFilePath);

        // A missing file is created together with its parent directories. An existing file is
        // deleted instead and recreated by the FileOutputStream below, so no earlier audio stays
        // in it.
        if (!recordedFile.exists()) {
            recordedFile.getParentFile().mkdirs();
            try {
                recordedFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                // Reports 0 as the length when the file does not exist.
                long length = recordedFile.exists() ? recordedFile.length() : 0;
                JsonObject params = new JsonObject();
                params.addProperty("code_position", "RawAudioRecorder.startRecord.file_create_failed");
                params.addProperty("error_message", e.getMessage() != null ? e.getMessage() : "file create failed");
                params.addProperty("audio_file_path", recordedFilePath != null ? recordedFilePath : "unknown_path");
                params.addProperty("audio_file_length", String.valueOf(length));
                RecordErrorKibanaUtils.getInstance().send(params);
                // isRecording is still false here. stopRecord only releases the recorder and
                // returns, so the failure is posted to the listener directly. If audioRecord is
                // null, the exception is caught inside tryStopMediaRecorder.
                stopRecord(e);
                postFailToListener(e);
                return;
            }
        } else {
            recordedFile.delete();
        }

        try {
            // Opened in overwrite mode; the record thread writes to it and closes it when the loop
            // ends.
            outStream = new FileOutputStream(recordedFilePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            long length = recordedFile.exists() ? recordedFile.length() : 0;
            JsonObject params = new JsonObject();
            params.addProperty("code_position", "RawAudioRecorder.startRecord.output_stream_failed");
            params.addProperty("error_message", e.getMessage() != null ? e.getMessage() : "file output stream create failed");
            params.addProperty("audio_file_path", recordedFilePath != null ? recordedFilePath : "unknown_path");
            params.addProperty("audio_file_length", String.valueOf(length));
            RecordErrorKibanaUtils.getInstance().send(params);
            // As in the create-failure branch, isRecording is still false, so stopRecord only
            // releases the recorder and postFailToListener delivers the failure.
            stopRecord(e);
            postFailToListener(e);
            return;
        }

        // The AudioRecord constructor throws IllegalArgumentException for invalid parameters,
        // which is not caught here and reaches the caller of startRecord.
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                this.sampleRate, this.channelConfiguration, this.audioEncoding, this.audioRecordBufferSize);

        // Construction can also fail without throwing, leaving the object in STATE_UNINITIALIZED,
        // so the state is checked explicitly.
        int audioRecordState = audioRecord.getState();
        // 录音初始化失败时的回调
        if (audioRecordState != AudioRecord.STATE_INITIALIZED) {
            long length = recordedFile.exists() ? recordedFile.length() : 0;
            JsonObject params = new JsonObject();
            params.addProperty("code_position", "RawAudioRecorder.startRecord.init_failed");
            params.addProperty("error_message", "AudioRecord initialize failed, maybe sampleRate " + sampleRate + " is not supported on this device?");
            params.addProperty("audio_file_path", recordedFilePath != null ? recordedFilePath : "unknown_path");
            params.addProperty("audio_file_length", String.valueOf(length));
            RecordErrorKibanaUtils.getInstance().send(params);
            // Releases the uninitialized recorder and closes the stream; isRecording stays false,
            // so nothing else will report this failure.
            tryStopMediaRecorder();
            closeOutStream();
            if (this.listener == null) {
                return;
            }
            // The failure is posted directly because stopRecord would post nothing while
            // isRecording is false.
            postResultToMainThread(new Runnable() {
                @Override
                public void run() {
                    RawAudioRecorder.this.listener.onRecordFail(new InitializationException("AudioRecord initialize failed, maybe sampleRate " + sampleRate + " is not supported on this device?"));
                }
            });
            return;
        }

        // The listener and thread are prepared before isRecording is set and the thread starts.
        initListeners(durationInMs);
        initRecorderThread(durationInMs, recorderStartDelay);
        // Set before start() so that the thread's early isRecording check sees true unless a stop
        // happens during the start delay.
        isRecording = true;
        recordThread.start();
        RecordErrorKibanaUtils.getInstance().sendStep("startRecord_end");
    }

    /**
     * 判断当前录音参数是否满足设备要求
     *
     * @return 录音参数是否满足设备要求
     */
    public boolean isCurrentParametersSupported() {
        // Probes the current parameters with a throwaway AudioRecord held in a local variable, so
        // the field used by an ongoing recording is untouched. Returns false both for an
        // uninitialized state and for a constructor that throws IllegalArgumentException.
        boolean result = false;
        try {
            AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                    sampleRate, channelConfiguration, audioEncoding, audioRecordBufferSize);

            int audioRecordState = audioRecord.getState();
            // Released at once so the probe does not keep the microphone.
            audioRecord.release();

            result = (audioRecordState == AudioRecord.STATE_INITIALIZED);
        } catch (IllegalArgumentException e) {
            // unsupported parameters
        }

        return result;
    }

    /**
     * 初始化监听器
     */
    protected void initListeners(int durationInMs) {
        // The period is in frames, so sampleRate / 10 is 0.1 s of audio; at 44100 Hz a
        // notification comes every 4410 frames.
        audioRecord.setPositionNotificationPeriod(audioRecord.getSampleRate() / 10);
        audioRecord.setRecordPositionUpdateListener(new AudioRecord.OnRecordPositionUpdateListener() {
            @Override
            public void onPeriodicNotification(AudioRecord audioRecord) {
                // The permission check runs only once per instance.
                if (checkedPermission) {
                    return;
                }

                // notified every 0.1s
                recordedDuration += 100;
                // After three notifications (300 ms) the file written so far is checked.
                if (recordedDuration >= PERMISSION_CHECK_DURATION) {
                    try {
                        // Flushed so that the bytes written so far count in the file length
                        // checked below.
                        outStream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    checkedPermission = true;
                    // An empty file after 300 ms is taken as a denied record permission.
                    // stopRecord clears isRecording, so the loop exits and onRecordFail receives
                    // RecordPermissionDeniedException.
                    if (!isValidFile(recordedFilePath)) {
                        stopRecord(new RecordPermissionDeniedException("No record permission"));
                    }
                }
            }

            @Override
            public void onMarkerReached(AudioRecord audioRecord)  {
                // Ignore
            }
        });
    }

    /**
     * 初始化录音线程
     *
     * @param durationInMs 录音保存时长，单位毫秒
     * @param recorderStartDelay 录音延迟开始的时间，单位毫秒,该参数用于防止录音首尾部分杂音。
     */
    protected void initRecorderThread(final int durationInMs, final int recorderStartDelay) {
        // Runs the whole session: delay, start, effects, read loop, completion report, and finally
        // flushing and closing the file.
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // A zero or negative delay is skipped; an interrupt only ends the sleep early.
                if (recorderStartDelay > 0) { //录音延迟开始
                    try {
                        Thread.sleep(recorderStartDelay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Sized to the full AudioRecord buffer, although each read asks for at most
                // IO_BUFFER_SIZE bytes, which is no more than half of it.
                final byte[] buffer = new byte[audioRecordBufferSize];
                // Byte limit for durationInMs. For 10000 ms at 44100 Hz, stereo, 16-bit: 10000 *
                // 44100 / 1000 = 441000 frames, times 2 * 16 / 8 = 1764000 bytes. The long cast
                // keeps values like 60000 * 44100 from overflowing int.
                final long maxBytes = (long) durationInMs * sampleRate / MILL_IN_ONE_SEC *
                        channelCount * sampleSizeInBit / 8;

                // isRecording is set by startRecord before this thread starts. If the public
                // stopRecord() ran during the start delay, it is false now and recording does not
                // start.
                if (!isRecording) {
                    // The loop and the final close below are skipped on this path, so the stream
                    // is closed here.
                    closeOutStream();
                    return;
                }

                // onRecordStart is posted before startRecording, so a listener can receive it and
                // then onRecordFail if starting fails.
                if (listener != null) {
                    postResultToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRecordStart(recordedFilePath);
                        }
                    });
                }

                try {
                    // startRecording can throw IllegalStateException, which is handled by the
                    // catch below.
                    audioRecord.startRecording();

                    // 增加回声抑制功能
                    if (AcousticEchoCanceler.isAvailable()) {
                        // Effects attach to this recorder's audio session; create can return null,
                        // in which case no effect is used.
                        acousticEchoCanceler = AcousticEchoCanceler.create(audioRecord.getAudioSessionId());
                        if (acousticEchoCanceler != null) {
                            acousticEchoCanceler.setEnabled(true);
                            Log.d(LOG_TAG, "AcousticEchoCanceler enabled");
                        }
                    }

                    // 增加噪声抑制功能
                    if (NoiseSuppressor.isAvailable()) {
                        noiseSuppressor = NoiseSuppressor.create(audioRecord.getAudioSessionId());
                        if (noiseSuppressor != null) {
                            noiseSuppressor.setEnabled(true);
                            Log.d(LOG_TAG, "NoiseSuppressor enabled");
                        }
                    }

                } catch (Exception e) {
                    // isRecording is still true here, so stopRecord(e) clears it and posts
                    // onRecordFail; the stream is closed because the final close below is not
                    // reached.
                    e.printStackTrace();
                    long length = (recordedFilePath != null && new File(recordedFilePath).exists()) ? new File(recordedFilePath).length() : 0;
                    JsonObject params = new JsonObject();
                    params.addProperty("code_position", "RawAudioRecorder.recordThread.start_recording_failed");
                    params.addProperty("error_message", e.getMessage() != null ? e.getMessage() : "start recording failed");
                    params.addProperty("audio_file_path", recordedFilePath != null ? recordedFilePath : "unknown_path");
                    params.addProperty("audio_file_length", String.valueOf(length));
                    RecordErrorKibanaUtils.getInstance().send(params);
                    stopRecord(e);
                    closeOutStream();
                    return;
                }

                // Counts the bytes written to the file in this session and drives both progress
                // and the maxBytes stop.
                long recordedBytes = 0;
                try {
                    while (isRecording) {
                        if (audioRecord == null) {
                            continue;
                        }
                        // Blocking read of at most IO_BUFFER_SIZE bytes; a negative result is an
                        // AudioRecord error code, and 0 means nothing was available.
                        int bytesRead = audioRecord.read(buffer, 0, IO_BUFFER_SIZE);
                        if (bytesRead < 0) {
                            // If some error occurred, simple stop the recorder
                            stopRecord(new IOException("AudioRecord read failed with code " + bytesRead));
                            break;
                        } else if (bytesRead == 0) {
                            // If nothing get from the recorder, continue the next recording operation
                            continue;
                        } else {
                            // Only the bytes actually read are written.
                            outStream.write(buffer, 0, bytesRead);
                            recordedBytes += bytesRead;

                            // 回调信息
                            if (listener != null && (enableBufferReporting || enableProgressReporting || enableVolumeCalculating)) {
                                // Chooses the 16-bit or 8-bit volume routine from the sample size;
                                // the result is null when volume calculation is off.
                                final Pair<Float, Float> volumePair = enableVolumeCalculating ? (sampleSizeInBit == 16
                                        ? RecordingUtil.calculateVolumeFor16BitPCM(buffer)
                                        : RecordingUtil.calculateVolumeFor8BitPCM(buffer)) : null;
                                // A float fraction of maxBytes, e.g. 441000 of 1764000 bytes gives
                                // 0.25.
                                final float progress = (enableProgressReporting ? 1.0f * recordedBytes / maxBytes : 0);

                                final int bytesRecorded = bytesRead;
                                // A copy is needed because the next read overwrites buffer before
                                // the posted Runnable runs on the main thread.
                                final byte[] bufferCopy = Arrays.copyOf(buffer, bytesRead);

                                postResultToMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The flags are read again on the main thread, so a toggle
                                        // made after capture still takes effect; raw data goes
                                        // only to a RecordStatusListener.
                                        if (enableBufferReporting && listener instanceof RecordStatusListener) {// 判断是否回调原始录音内容
                                            ((RecordStatusListener) listener).onRecordBuffer(bufferCopy, 0, bytesRecorded);
                                        }
                                        if (enableVolumeCalculating && volumePair != null) {// 判断是否回调录音分贝信息
                                            listener.onRecordVolume(volumePair.first, volumePair.second);
                                        }
                                        if (enableProgressReporting) {// 判断是否回调进度信息
                                            // The last chunk can push recordedBytes past maxBytes,
                                            // so the value is clamped to 1.
                                            listener.onRecordProgress(Math.min(progress, 1f));
                                        }
                                    }
                                });
                            }

                            // The chunk that crosses the limit is kept whole, so the file can be
                            // slightly longer than durationInMs.
                            if (recordedBytes >= maxBytes) {
                                Log.e(LOG_TAG, "Reached maximum bytes should recorded");
                                break;
                            }
                        }
                    }
                    // Reached when maxBytes is hit or isRecording was cleared. In the first case
                    // this posts onRecordSuccess; otherwise an earlier stopRecord has already
                    // reported, so this call only releases the recorder again.
                    stopRecord(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    long length = (recordedFilePath != null && new File(recordedFilePath).exists()) ? new File(recordedFilePath).length() : 0;
                    JsonObject params = new JsonObject();
                    params.addProperty("code_position", "RawAudioRecorder.recordThread.record_loop_failed");
                    params.addProperty("error_message", e.getMessage() != null ? e.getMessage() : "record loop failed");
                    params.addProperty("audio_file_path", recordedFilePath != null ? recordedFilePath : "unknown_path");
                    params.addProperty("audio_file_length", String.valueOf(length));
                    RecordErrorKibanaUtils.getInstance().send(params);
                    // Covers write failures in the loop; onRecordFail is posted only if no earlier
                    // stop has cleared isRecording.
                    stopRecord(e);
                }

                // Every path that leaves the loop, whether normal or by exception, finishes by
                // flushing and closing the file here.
                if (outStream != null) {
                    try {
                        outStream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        long length = (recordedFilePath != null && new File(recordedFilePath).exists()) ? new File(recordedFilePath).length() : 0;
                        JsonObject params = new JsonObject();
                        params.addProperty("code_position", "RawAudioRecorder.recordThread.stream_flush_failed");
                        params.addProperty("error_message", e.getMessage() != null ? e.getMessage() : "stream flush failed");
                        params.addProperty("audio_file_path", recordedFilePath != null ? recordedFilePath : "unknown_path");
                        params.addProperty("audio_file_length", String.valueOf(length));
                        RecordErrorKibanaUtils.getInstance().send(params);
                    }
                    try {
                        outStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        long length = (recordedFilePath != null && new File(recordedFilePath).exists()) ? new File(recordedFilePath).length() : 0;
                        JsonObject params = new JsonObject();
                        params.addProperty("code_position", "RawAudioRecorder.recordThread.stream_close_failed");
                        params.addProperty("error_message", e.getMessage() != null ? e.getMessage() : "stream close failed");
                        params.addProperty("audio_file_path", recordedFilePath != null ? recordedFilePath : "unknown_path");
                        params.addProperty("audio_file_length", String.valueOf(length));
                        RecordErrorKibanaUtils.getInstance().send(params);
                    }
                }
            }
        });
    }

    /**
     * Uses twice the platform minimum buffer. getMinBufferSize returns a negative error code for
     * unsupported parameters, which makes the doubled value non-positive and triggers the
     * fallback.
     */
    protected void decideBufferSize() {
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfiguration, audioEncoding);
        audioRecordBufferSize = minBufferSize * 2;

        // fall back to a 0.2s buffer when the min buffer size query fails
        if (audioRecordBufferSize <= 0) {
            // 0.2 s of audio, e.g. 44100 * 0.2 * 2 * 16 / 8 = 35280 bytes.
            audioRecordBufferSize = (int) (sampleRate * 0.2f * channelCount * sampleSizeInBit / 8f);
        }

        int ioBufferSize = audioRecordBufferSize / 2;

        // The per-read size never exceeds half the AudioRecord buffer, e.g. a minimum of 3584
        // gives a buffer of 7168, half of 3584, and min(1024, 3584) = 1024.
        IO_BUFFER_SIZE = Math.min(IO_BUFFER_SIZE, ioBufferSize);
    }

    /**
     * Does nothing when no session is running; otherwise ends the session and reports it as a
     * success.
     */
    public void stopRecord() {
        if (!isRecording) {
            return;
        }

        stopRecord(null);
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * The recorder is released on every call, even when not recording, which the failure paths in
     * startRecord rely on. Only a call made while isRecording is true reports a result, so a
     * session reports at most once.
     */
    protected void stopRecord(final Throwable t) {
        tryStopMediaRecorder();

        if (!isRecording) {
            return;
        }

        // Clearing the flag makes the record loop exit after its current read.
        isRecording = false;

        if (listener == null) {
            return;
        }

        postResultToMainThread(new Runnable() {
            @Override
            public void run() {
                if (t == null) {
                    listener.onRecordSuccess(recordedFilePath);
                } else {
                    listener.onRecordFail(t);
                }
            }
        });
    }

    /**
     * 停止并释放 AudioRecord 及回声抑制、噪声抑制资源
     */
    protected void tryStopMediaRecorder() {
        // Calls on a null or already released recorder throw, and are caught and logged. The
        // effects are released in the same block, so this happens only when stop() returns
        // normally.
        try {
            audioRecord.stop();
            if (acousticEchoCanceler != null) {
                acousticEchoCanceler.release();
                acousticEchoCanceler = null;
            }
            if (noiseSuppressor != null) {
                noiseSuppressor.release();
                noiseSuppressor = null;
            }
        } catch (Exception e) {
            Log.d(LOG_TAG, "Exception might be occurred when multiple call to tryStopMediaRecorder, no action needed");
            e.printStackTrace();
        }

        try {
            // Kept in its own try so release runs even when stop() threw.
            audioRecord.release();
        } catch (Exception e) {
            Log.d(LOG_TAG, "Exception might be occurred when multiple call to tryStopMediaRecorder, no action needed");
            e.printStackTrace();
        }
    }

    /**
     * Posts to the main looper, so all listener callbacks run on the main thread in the order they
     * were posted.
     */
    protected void postResultToMainThread(Runnable runnable) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
    }

    /**
     * Captures the listener at call time; used where stopRecord would post nothing because
     * isRecording is false.
     */
    private void postFailToListener(final Throwable t) {
        final AudioRecordListener currentListener = listener;
        if (currentListener == null) {
            return;
        }
        postResultToMainThread(new Runnable() {
            @Override
            public void run() {
                currentListener.onRecordFail(t);
            }
        });
    }

    /**
     * Closes without clearing the field, so the record thread's later close may act on an already
     * closed stream.
     */
    private void closeOutStream() {
        if (outStream == null) {
            return;
        }
        try {
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null path makes new File throw NullPointerException, which is caught and gives false;
     * otherwise the result is true only for an existing, non-empty file.
     */
    protected boolean isValidFile(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
        } catch (Exception e) {
            // ignore
            e.printStackTrace();
        }

        return file != null && file.exists() && file.length() > 0;
    }

    /**
     * 获取当前的 AudioSessionId
     * @return AudioSessionId, if the recorder is not created, return -1
     */
    public int getAudioSessionId() {
        // Returns -1 only before any recorder has been created.
        return audioRecord == null ? -1 : audioRecord.getAudioSessionId();
    }

    /**
     * 是否启用对录音进度的回调，默认开启
     *
     */
    public void toggleProgressReporting(boolean toggle) {
        this.enableProgressReporting = toggle;
    }

    /**
     * 是否启用对录音分贝的回调，默认开启
     *
     */
    public void toggleVolumeCalculating(boolean toggle) {
        this.enableVolumeCalculating = toggle;
    }

    /**
     * 是否启用对原始录音数据的回调，默认不开启
     *
     */
    public void toggleBufferReporting(boolean toggle) {
        // Raw buffers are delivered only when the listener also implements RecordStatusListener.
        this.enableBufferReporting = toggle;
    }
}
