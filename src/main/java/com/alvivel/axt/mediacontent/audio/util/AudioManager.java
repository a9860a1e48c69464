/*
 * Records microphone audio into AMR-NB files in one directory, splits a take into segment files on
 * pause and joins them into one file on stop. getInstance creates a single shared instance, and
 * recordStop discards it. The order of calls is prepareAudio, then setRecordingCallBack to start
 * the countdown. recordPause ends a segment, and a later prepareAudio plus setRecordingCallBack
 * resumes with the remaining time. When the timer finishes, it calls recordStop by itself.
 */
package com.alvivel.axt.mediacontent.audio.util;

import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.utils.ToastUtil;
import com.google.common.collect.Lists;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class AudioManager {
    private MediaRecorder mMediaRecorder;
    private String mCurrentFilePath;
    private RecordCallBack recordingCallBack;
    /**
     * The limit in milliseconds (300000 ms is five minutes), and the base from which
     * currentRecordTime is computed.
     */
    private long MAX_RECORD_TIME = 300000L;
    private CountDownTimer timer;
    /**
     * Paths of finished segments in recording order; recordPause appends to it, and recordStop
     * merges and clears it.
     */
    private List<String> list = Lists.newArrayList();
    private long currentRecordTime;
    private boolean isPause = false;
    /**
     * Countdown left across pauses; each tick updates it, and it is passed to the next timer.
     */
    private long remainTime = MAX_RECORD_TIME;
    private File dir;
    private static AudioManager mInstance;
    private AudioStateListener listener;

    private AudioManager(String dir) {
        this.dir = new File(dir);
        if (!this.dir.exists()) {
            this.dir.mkdirs();
        }
    }

    /**
     * The dir argument is used only when a new instance is made. After recordStop clears
     * mInstance, the next call builds a fresh object with a full time limit.
     */
    public static AudioManager getInstance(String dir) {
        if (mInstance == null) {
            synchronized (AudioManager.class) {
                if (mInstance == null) {
                    mInstance = new AudioManager(dir);
                }
            }
        }
        return mInstance;
    }

    public interface AudioStateListener {
        void wellPrepare();
        void failedPrepare();
    }

    public void setAudioStateListener(AudioStateListener listener) {
        this.listener = listener;
    }

    /**
     * Each call starts a new segment in a new UUID-named file and replaces mCurrentFilePath. If
     * the file is missing right after start, preparation fails at once. Otherwise a check 300 ms
     * later on the main looper chooses between failedPrepare and wellPrepare.
     */
    public void prepareAudio() {
        try {
            String fileName = generateFileName();
            final File file = new File(dir, fileName);
            mCurrentFilePath = file.getAbsolutePath();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.reset();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setOutputFile(mCurrentFilePath);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isPause = false;
            if (!file.exists()) {
                notifyAndInvokeCallback();
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!file.exists()) {
                            release();
                            if (listener != null) {
                                listener.failedPrepare();
                            }
                        } else if (file.length() <= 0){
                            notifyAndInvokeCallback();
                        } else if (listener != null){
                            // The 300 ms already recorded is charged to the limit, floored at
                            // zero: 300000 becomes 299700, and 200 becomes 0. With no listener
                            // set, this deduction is skipped.
                            remainTime = remainTime > 300 ? (remainTime - 300) : 0;
                            listener.wellPrepare();
                        }
                    }
                }, 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyAndInvokeCallback();
        }
    }

    private void notifyAndInvokeCallback() {
        ToastUtil.showToast(AxtApplication.getContext().getString(R.string.open_microphone_tip));
        release();
        if (listener != null) {
            listener.failedPrepare();
        }
    }

    private String generateFileName() {
        return UUID.randomUUID().toString() + ".amr";
    }

    public String getFilePath() {
        return mCurrentFilePath;
    }

    public void release() {
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
                mMediaRecorder.reset();
                mMediaRecorder.release();
            } catch (RuntimeException e) {
                // stop() may fail if recording barely started; the recorder is dropped anyway
            }
            mMediaRecorder = null;
        }
    }

    public boolean isNullOfMediaRecorder(){
        return mMediaRecorder == null;
    }

    /**
     * Adds the current segment unless recordPause already did, then merges only when more than one
     * segment exists; a single take keeps its own file. The next getInstance returns a new object,
     * while getFilePath on this one still reports the merged or single file.
     */
    public boolean recordStop() {
        if (timer != null) {
            timer.cancel();
        }
        if (!list.contains(mCurrentFilePath)) {
            list.add(mCurrentFilePath);
        }
        release();
        boolean result = true;
        if (list.size() > 1) {
            result = audioSynthesis(list);
        }
        release();
        isPause = false;
        list.clear();
        recordingCallBack = null;
        listener = null;
        mInstance = null;
        return result;
    }

    /**
     * Deletes only the current segment file. remainTime is left as is, and resetTime restores the
     * full limit.
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
        release();
        list.clear();
        if (mCurrentFilePath != null && new File(mCurrentFilePath).exists()) {
            new File(mCurrentFilePath).delete();
            mCurrentFilePath = null;
        }
    }

    /**
     * The timer is cancelled without touching remainTime, which keeps the last tick's value for
     * the next setRecordingCallBack.
     */
    public void recordPause() {
        isPause = true;
        if (timer != null) {
            timer.cancel();
        }
        list.add(mCurrentFilePath);
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                // stop() may fail if recording barely started
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /**
     * Writes the segments in list order into a new file: the first in full and later ones without
     * their leading 6 bytes, leaving a single AMR header. On success mCurrentFilePath points to
     * the merged file, and the files named in the field list are deleted, so the argument is
     * expected to be that list. On failure the segments stay and false is returned.
     */
    public boolean audioSynthesis(List list) {
        final File totalFile = new File(dir, generateFileName());

        if (!totalFile.exists()) {
            try {
                totalFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        FileOutputStream outputStream;
        try {
            outputStream = new FileOutputStream(totalFile);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            final File segmentFile = new File((String) list.get(i));
            Log.d("list的长度", "" + list.size());
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(segmentFile);
                int length = inputStream.available();
                byte[] buffer = new byte[length];
                if (i == 0) {
                    while (inputStream.read(buffer) != -1) {
                        outputStream.write(buffer, 0, length);
                    }
                } else {
                    // later segments skip their 6-byte AMR header
                    while (inputStream.read(buffer) != -1) {
                        outputStream.write(buffer, 6, length - 6);
                    }
                }
                outputStream.flush();
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                closeQuietly(inputStream);
                closeQuietly(outputStream);
                return false;
            }
        }
        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        mCurrentFilePath = totalFile.getAbsolutePath();
        deleteListRecord();
        return true;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void deleteListRecord() {
        for (int i = 0; i < list.size(); i++) {
            final File file = new File(list.get(i));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public void deleteCurrentRecordFile() {
        File file = new File(mCurrentFilePath);
        if (file.exists()) {
            file.delete();
        }
    }

    public boolean isPause() {
        return isPause;
    }

    private void initCountDownTimer(long min) {
        // Ticks every 500 ms. currentRecordTime is measured from MAX_RECORD_TIME rather than from
        // this timer's start, so it counts total time across pauses: 240000 ms left gives 60000 ms
        // recorded.
        timer = new CountDownTimer(min, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainTime = millisUntilFinished;
                currentRecordTime = MAX_RECORD_TIME - millisUntilFinished;
                if (recordingCallBack != null) {
                    recordingCallBack.recordingCallBack(currentRecordTime);
                }
            }

            @Override
            public void onFinish() {
                if (recordingCallBack != null) {
                    recordingCallBack.recordComplete();
                }
                recordStop();
            }
        };
    }

    /**
     * Starting each new timer from remainTime is what carries the limit over a pause.
     */
    public void setRecordingCallBack(RecordCallBack recordingCallBack) {
        this.recordingCallBack = recordingCallBack;
        initCountDownTimer(remainTime);
        timer.start();
    }

    public long getCurrentRecordTime() {
        return currentRecordTime;
    }

    public void resetTime() {
        remainTime = MAX_RECORD_TIME;
    }

    public interface RecordCallBack {
        void recordingCallBack(long recordTime);
        void recordComplete();
    }
}
