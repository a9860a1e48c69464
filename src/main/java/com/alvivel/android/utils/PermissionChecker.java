/*
 * Decides whether recording really works. If RECORD_AUDIO is not granted, denied is reported at
 * once. Otherwise tryRecord runs on a new thread: it opens a 16 kHz mono 16-bit AudioRecord and
 * reads for testMillis, and the outcome is posted back to the main looper. The listener is never
 * called synchronously from checkRecordAudio.
 */
package com.alvivel.android.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * Checks that the app can really record audio. Some systems report the permission as granted
 * yet hand out an empty recorder, so besides the permission a short test recording is made on
 * a worker thread; the listener is called on the main thread.
 */
public class PermissionChecker {

    public interface PermissionResultListener {
        void onGranted();

        void onDenied();
    }

    private static final int SAMPLE_RATE = 16000;

    /**
     * @param testMillis how long the test recording reads before it decides
     */
    public static void checkRecordAudio(final Activity activity, final PermissionResultListener listener, final int testMillis) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // Posting instead of calling directly keeps the callback asynchronous on the denied
            // path too, as it is on the recording path.
            mainHandler.post(listener::onDenied);
            return;
        }
        new Thread(() -> {
            final boolean canRecord = tryRecord(testMillis);
            mainHandler.post(() -> {
                if (canRecord) {
                    listener.onGranted();
                } else {
                    listener.onDenied();
                }
            });
        }, "record-permission-check").start();
    }

    private static boolean tryRecord(int testMillis) {
        AudioRecord record = null;
        try {
            int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            // getMinBufferSize returns a negative error code when the rate, channel or encoding is
            // unsupported on the device.
            if (bufferSize <= 0) {
                return false;
            }
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            // A recorder that can't reach the microphone may stay uninitialized instead of
            // throwing, so its state is checked.
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                return false;
            }
            record.startRecording();
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                return false;
            }
            byte[] buffer = new byte[bufferSize];
            // Negative durations are clamped to 0, and the do-while still makes one read; for
            // example, testMillis 0 decides on a single buffer.
            long end = System.currentTimeMillis() + Math.max(testMillis, 0);
            int total = 0;
            do {
                int read = record.read(buffer, 0, buffer.length);
                // Negative values are AudioRecord error codes such as ERROR_INVALID_OPERATION.
                if (read < 0) {
                    return false;
                }
                total += read;
            } while (System.currentTimeMillis() < end);
            // A recorder that delivers zero bytes over the whole window counts as unusable.
            return total > 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (record != null) {
                // stop can throw IllegalStateException when recording never started; that is
                // ignored so that release still runs.
                try {
                    record.stop();
                } catch (Exception ignored) {
                }
                record.release();
            }
        }
    }
}
