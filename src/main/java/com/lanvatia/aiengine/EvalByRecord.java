/*
 * Records the microphone on its own thread and passes each frame both to the engine and to a wav
 * file in the cache dir. onStarted() turns mParam into an AudioRecord, opens the wav file and
 * starts the "lanvatia-record" thread. That thread reads 100 ms frames until mRecording is
 * cleared, a read fails or feedAudio() returns an error. It then stops and releases the recorder
 * and writes the final wav header. stop() and cancel() clear mRecording and wait for that thread
 * before they end or cancel the eval, and decorateResult() reads the file that openWavFile() set
 * in mRecFile.
 */
package com.lanvatia.aiengine;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.lanvatia.aiengine.inner.AILog;
import com.lanvatia.aiengine.inner.ErrIdException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An eval that records the microphone itself: PCM is read on its own thread, fed to the engine and
 * written to a wav file, whose path comes with every result (recFilePath). stop() ends the
 * recording and then the audio; feed() is refused.
 */
class EvalByRecord extends Eval {

    /**
     * Sets the size of each read: at 16000 Hz, 2 sample bytes and 1 channel a frame is
     * 16000*2*1*100/1000 = 3200 bytes.
     */
    private static final int READ_FRAME_MS = 100;

    private final AudioSrc.RecordParam mParam;
    /**
     * Written by the caller's thread and read in the record thread's loop, so it is volatile and
     * the loop sees the change.
     */
    private volatile boolean mRecording = false;
    private Thread mRecordThread;
    /**
     * Set only once the wav file has been created; while it is null, results carry no recFilePath.
     */
    private File mRecFile;

    EvalByRecord(Engine engine, AudioSrc.InnerRecorder recorder, Context context) {
        super(engine, context);
        mParam = recorder.recordParam;
    }

    /**
     * Without an "audio" node, the start params get one that describes the recorded PCM.
     */
    @Override
    protected void prepareParams(JSONObject params) throws ErrIdException {
        // An "audio" node the caller already gave is left exactly as it is.
        if (params.optJSONObject("audio") != null) {
            return;
        }
        try {
            JSONObject audio = new JSONObject();
            audio.put("audioType", "wav");
            audio.put("channel", mParam.channel);
            audio.put("sampleBytes", mParam.sampleBytes);
            audio.put("sampleRate", mParam.sampleRate);
            params.put("audio", audio);
        } catch (JSONException e) {
            throw ErrIdException.e(900004, "make audio param fail", e);
        }
    }

    @Override
    protected RetValue onStarted() {
        // Any channel value other than 2 records mono, and any sampleBytes other than 1 records
        // 16-bit PCM.
        final int channelConfig = mParam.channel == 2
                ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        final int encoding = mParam.sampleBytes == 1
                ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
        final int frameBytes = mParam.sampleRate * mParam.sampleBytes * mParam.channel * READ_FRAME_MS / 1000;
        final int minBuffer = AudioRecord.getMinBufferSize(mParam.sampleRate, channelConfig, encoding);
        // getMinBufferSize() returns a negative error code for a rate or format the device
        // rejects. frameBytes is 0 when the rate is too low for a 100 ms frame, e.g. 9 Hz, 1 byte,
        // 1 channel gives 900/1000 = 0.
        if (minBuffer <= 0 || frameBytes <= 0) {
            return RetValue.err(900011, "record param not supported");
        }
        final AudioRecord audioRecord;
        try {
            // The buffer holds at least two frames, so one frame can fill while the previous one
            // is fed. For 3200-byte frames that is 6400 bytes, unless the device minimum is
            // larger.
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, mParam.sampleRate,
                    channelConfig, encoding, Math.max(minBuffer, frameBytes * 2));
        } catch (IllegalArgumentException | SecurityException e) {
            return RetValue.err(900012, "create recorder fail: " + e.getMessage(), e);
        }
        // A recorder can be built without an exception yet stay uninitialized; it is released so
        // the microphone is not held.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            return RetValue.err(900012, "recorder init fail, no record permission?");
        }
        // May be null; recording then goes on without a file.
        final RandomAccessFile wav = openWavFile();
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            audioRecord.release();
            // Closing with 0 data bytes still writes a header, so the file left behind is an empty
            // but well-formed wav.
            closeWav(wav, 0);
            return RetValue.err(900012, "start recording fail: " + e.getMessage(), e);
        }
        // Set before the thread starts, so the loop's first check sees true.
        mRecording = true;
        mRecordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buf = new byte[frameBytes];
                long written = 0;
                while (mRecording) {
                    // read() blocks until the frame has data; a negative return is an AudioRecord
                    // error code.
                    int n = audioRecord.read(buf, 0, buf.length);
                    if (n < 0) {
                        AILog.e(LOG_TAG, "EvalByRecord: read fail " + n);
                        break;
                    }
                    // An empty read just rechecks mRecording.
                    if (n == 0) {
                        continue;
                    }
                    // A failed write is only logged and the frame is still fed. written counts
                    // only the bytes that reached the file, so the header matches the data.
                    if (wav != null) {
                        try {
                            wav.write(buf, 0, n);
                            written += n;
                        } catch (IOException e) {
                            AILog.e(LOG_TAG, "EvalByRecord: write wav fail " + e.getMessage());
                        }
                    }
                    // buf is reused, so the next read overwrites what was fed here.
                    RetValue ret = feedAudio(buf, n);
                    if (ret.errId != 0) {
                        AILog.e(LOG_TAG, "EvalByRecord: feed fail " + ret);
                        break;
                    }
                }
                // stop() can throw when the recorder is not recording. It is ignored so that
                // release() and the header still run.
                try {
                    audioRecord.stop();
                } catch (IllegalStateException ignored) {
                }
                audioRecord.release();
                closeWav(wav, written);
            }
        }, "lanvatia-record");
        // Returns at once; from here the audio reaches the engine only through the record thread.
        mRecordThread.start();
        return RetValue.ok();
    }

    @Override
    RetValue feed(byte[] buf, int bufSize) {
        return RetValue.err(900002, "don't call 'feed' when the engine records the audio");
    }

    /**
     * Waits for the recording thread to hand on the last audio, then ends the audio.
     */
    @Override
    RetValue stop() {
        // The record thread must end first, so that no frame is fed after stopAudio().
        stopRecording();
        return stopAudio();
    }

    @Override
    void cancel() {
        // Same order as stop(): recording ends before the eval is cancelled.
        stopRecording();
        cancelEval();
    }

    @Override
    protected void decorateResult(EvalResult result) {
        if (mRecFile != null) {
            result.setRecFilePath(mRecFile.getAbsolutePath());
        }
    }

    private void stopRecording() {
        mRecording = false;
        Thread thread = mRecordThread;
        // A thread cannot join itself; it would only wait out the timeout.
        if (thread != null && thread != Thread.currentThread()) {
            try {
                // Waits at most 1 s. If a read is still blocked, stopping goes on without the
                // thread.
                thread.join(1000);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that join() cleared.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * A wav file in the cache dir with room for the 44-byte header; null when it can't be made
     * (the eval then runs without a file).
     */
    private RandomAccessFile openWavFile() {
        try {
            File dir = new File(mContext.getCacheDir(), "lanvatia_record");
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            File file = new File(dir, "rec_" + System.currentTimeMillis() + ".wav");
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            // Empties any earlier file of the same name, then reserves 44 zero bytes that
            // closeWav() overwrites with the real header.
            raf.setLength(0);
            raf.write(new byte[44]);
            mRecFile = file;
            return raf;
        } catch (IOException e) {
            AILog.e(LOG_TAG, "EvalByRecord: create wav fail " + e.getMessage());
            return null;
        }
    }

    private void closeWav(RandomAccessFile wav, long dataBytes) {
        if (wav == null) {
            return;
        }
        try {
            // Goes back to the start to replace the placeholder header.
            wav.seek(0);
            wav.write(wavHeader(dataBytes));
        } catch (IOException e) {
            AILog.e(LOG_TAG, "EvalByRecord: write wav header fail " + e.getMessage());
        } finally {
            // Closes the file even when the header write failed.
            try {
                wav.close();
            } catch (IOException ignored) {
            }
        }
    }

    private byte[] wavHeader(long dataBytes) {
        final int channels = mParam.channel;
        final int sampleRate = mParam.sampleRate;
        final int bitsPerSample = mParam.sampleBytes * 8;
        // Bytes per second, e.g. 16000 Hz * 1 channel * 2 bytes = 32000.
        final long byteRate = (long) sampleRate * channels * mParam.sampleBytes;
        // The RIFF size counts everything after its own 8 bytes: the 36 remaining header bytes
        // plus the data.
        final long riffSize = 36 + dataBytes;
        byte[] h = new byte[44];
        putAscii(h, 0, "RIFF");
        putLe(h, 4, riffSize, 4);
        putAscii(h, 8, "WAVE");
        putAscii(h, 12, "fmt ");
        // A 16-byte fmt chunk; format code 1 is PCM.
        putLe(h, 16, 16, 4);
        putLe(h, 20, 1, 2);
        putLe(h, 22, channels, 2);
        putLe(h, 24, sampleRate, 4);
        putLe(h, 28, byteRate, 4);
        // Block align: bytes per sample frame, e.g. 2 for mono 16-bit.
        putLe(h, 32, (long) channels * mParam.sampleBytes, 2);
        putLe(h, 34, bitsPerSample, 2);
        putAscii(h, 36, "data");
        putLe(h, 40, dataBytes, 4);
        return h;
    }

    private static void putAscii(byte[] b, int off, String s) {
        for (int i = 0; i < s.length(); i++) {
            // The char is cast to byte, which keeps its low 8 bits; this is exact only for ASCII
            // text.
            b[off + i] = (byte) s.charAt(i);
        }
    }

    private static void putLe(byte[] b, int off, long v, int len) {
        for (int i = 0; i < len; i++) {
            // Writes little-endian, e.g. 32000 (0x7D00) in 4 bytes gives 00 7D 00 00. Bytes above
            // len are dropped.
            b[off + i] = (byte) (v >>> (8 * i) & 0xFF);
        }
    }
}
