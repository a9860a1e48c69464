/*
 * Records microphone audio to AMR-NB files in one folder, with pause and resume and a five-minute
 * overall limit. getInstance hands out one shared manager, and prepareAudio starts a recorder on a
 * new randomly named file, then reports through AudioStateListener after a 300 ms check that data
 * is being written. setRecordingCallBack starts a countdown timer that reports elapsed time and
 * stops at the limit. Each pause closes and lists the current file, a later prepareAudio opens a
 * fresh one, and recordStop joins the pieces, deletes them and drops the shared instance.
 */
package com.alvivel.axt.im.view;

import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.google.common.collect.Lists;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class AudioManager {
    private MediaRecorder mMediaRecorder;
    private String mCurrentFilePath;
    /**
     * Set by getInstance and cleared by recordStop, so the next getInstance builds a new manager
     * with fresh state.
     */
    private static AudioManager mInstance;
    private AudioStateListener listener;
    private File dir;
    private long MAX_RECORD_TIME = 1000 * 60 * 5; // 300s
    private CountDownTimer timer;
    private RecordCallBack recordingCallBack;
    private long currentRecordTime;
    /**
     * Paths of finished segments, in recording order, waiting to be joined by recordStop.
     */
    private List<String> list = Lists.newArrayList();
    private boolean isPause = false;
    /**
     * Milliseconds still allowed. It carries across pauses, so each new timer starts from what is
     * left rather than from the full limit.
     */
    private long remainTime = MAX_RECORD_TIME;

    public interface AudioStateListener {
        // 准备完毕的回调
        void wellPrepare();

        // 准备失败的回调
        void failedPrepare();
    }

    public interface RecordCallBack {
        void recordingCallBack(long mTime);

        void recordComplete();
    }

    private AudioManager(String dirPath) {
        dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * dirPath only matters when no instance exists; while one is alive, a different folder
     * argument is ignored.
     */
    public static AudioManager getInstance(String dirPath) {
        if (mInstance == null) {
            synchronized (AudioManager.class) {
                if (mInstance == null) {
                    mInstance = new AudioManager(dirPath);
                }
            }
        }
        return mInstance;
    }

    public void setAudioStateListener(AudioStateListener listener) {
        this.listener = listener;
    }

    /**
     * 准备MediaRecorder，包括初始化设置信息
     */
    public void prepareAudio() {
        try {
            // 生成一个文件名
            String fileName = generateFileName();
            final File file = new File(dir, fileName);
            mCurrentFilePath = file.getAbsolutePath();

            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.reset();
            // 设置录音音频来源
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 设置录音的输出格式
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            // 设置文件输出路径
            mMediaRecorder.setOutputFile(mCurrentFilePath);
            // 设置音频编码格式
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isPause = false;
            // 准备完成
            if (!file.exists()) {
                notifyAndInvokeCallback();
            } else {
                // Otherwise wait 300 ms on the main thread and check that the file has grown; an
                // empty file means no audio is arriving.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!file.exists()){
                            release();
                            if (listener != null) {
                                listener.failedPrepare();
                            }
                            return;
                        }

                        long size = file.length();
                        if (size <= 0) {
                            notifyAndInvokeCallback();
                        } else {

                            if (listener != null) {
                                // The 300 ms already spent waiting is taken off the remaining
                                // time, never going below zero; for example 300000 becomes 299700.
                                // This only happens when a listener is set.
                                remainTime = remainTime > 300 ? remainTime - 300 : 0;
                                listener.wellPrepare();
                            }
                        }
                    }
                }, 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any setup error, such as prepare or start throwing, shows the microphone hint and
            // reports failedPrepare.
            notifyAndInvokeCallback();
        }
    }

    private void notifyAndInvokeCallback() {
        AxtDialogUtil.showToast(AxtApplication.getContext().getString(R.string.open_microphone_tip));
        release();

        if (listener != null) {
            listener.failedPrepare();
        }
    }

    // 随机生成文件的名称
    private String generateFileName() {
        return UUID.randomUUID().toString() + ".amr";
    }

    public String getFilePath() {
        return mCurrentFilePath;
    }

    /**
     * 释放资源
     */
    public void release() {
        if (mMediaRecorder != null) {
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured;
                // it is swallowed so that reset and release still run.
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
            }
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    public boolean  isNullOfMediaRecorder(){
        return  mMediaRecorder == null;
    }

    /*
    录音停止
     */
    public boolean recordStop() {
        boolean isNormalSaved = true;
        if (timer != null) {
            timer.cancel();
        }
        // When stop comes while paused, recordPause has already listed this path, so the check
        // keeps it from being joined twice.
        if (!list.contains(mCurrentFilePath)) {
            list.add(mCurrentFilePath);
        }
        release();
        // A single segment is kept as it is. Only two or more are joined, which also moves
        // mCurrentFilePath to the joined file.
        if (list.size() > 1) {
            isNormalSaved = audioSynthesis(list);
        }
        isPause = false;
        list.clear();
        recordingCallBack = null;
        listener = null;
        mInstance = null;
        return isNormalSaved;
    }

    /**
     * 取消
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
        release();
        list.clear();
        if (mCurrentFilePath != null) {
            File file = new File(mCurrentFilePath);
            if (file.exists()) {
                file.delete();
                mCurrentFilePath = null;
            }
        }
    }

    public void recordPause() {
        isPause = true;
        if (timer != null) {
            timer.cancel();
        }

        // Pausing closes the current file and lists it as a finished segment; resuming needs a new
        // prepareAudio call, which records to another file.
        list.add(mCurrentFilePath);
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /**
     * Joins the AMR segment files in list order into one new file. It returns false on any I/O
     * error, and in that case the segments are left in place.
     */
    public boolean audioSynthesis(List list) {
        File newFile = new File(dir, generateFileName());
        if (!newFile.exists()) {
            try {
                newFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(newFile);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // Every segment starts with the same 6-byte AMR file header, so only the first keeps it.
        // For example, segments of 1006 and 2006 bytes give 1006 + 2000 = 3006 bytes.
        int headerSize = 6; /** 根据amr文件格式得来 **/
        try {
            for (int i = 0; i < list.size(); i++) {
                File saveFile;
                String fileName = (String) list.get(i);
                Log.d("list的长度", list.size() + "");
                saveFile = new File(fileName);
                try {
                    int size;
                    fileInputStream = new FileInputStream(saveFile);
                    // The buffer is sized from available(), so one read is expected to take the
                    // whole segment.
                    byte[] buffer = new byte[fileInputStream.available()];
                    size = buffer.length;

                    if (i == 0) {
                        //第一段保留完整内容（含文件头）
                        while (((fileInputStream.read(buffer)) != -1)) {
                            fileOutputStream.write(buffer, 0, size);
                        }
                    } else {
                        //其它段只取内容部分
                        while (((fileInputStream.read(buffer)) != -1)) {
                            fileOutputStream.write(buffer, headerSize, size - headerSize);
                        }
                    }

                    fileOutputStream.flush();
                    fileInputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                        fileOutputStream.close();
                    } catch (IOException ignored) {
                    }
                    return false;
                }
            }
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // On success the joined file becomes the result path, and the source segments are deleted
        // through the still-filled list before recordStop clears it.
        mCurrentFilePath = newFile.getAbsolutePath(); //修正目标文件
        deleteListRecord();
        return true;
    }


    private void deleteListRecord() {
        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i));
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

    private void initCountDownTimer(long millisInFuture) {

        // Ticks every 500 ms. Elapsed time is measured from the full limit, so it stays continuous
        // across pauses: resuming with 120000 ms left, a tick at 119500 gives 300000 − 119500 =
        // 180500 ms.
        timer = new CountDownTimer(millisInFuture, 500) {
            public void onTick(long millisUntilFinished) {

                remainTime = millisUntilFinished;

                currentRecordTime = MAX_RECORD_TIME - millisUntilFinished;
                if (null != recordingCallBack)
                    recordingCallBack.recordingCallBack(currentRecordTime);

            }

            // At the limit the caller hears recordComplete before recordStop joins the segments
            // and clears the callback.
            public void onFinish() {
                if (null != recordingCallBack)
                    recordingCallBack.recordComplete();
                recordStop();

            }
        };
    }

    /**
     * Registering the callback is what starts the timer. Each call replaces the timer field with a
     * new one started from remainTime.
     */
    public void setRecordingCallBack(RecordCallBack recordingCallBack) {
        this.recordingCallBack = recordingCallBack;
        initCountDownTimer(remainTime);
        timer.start();
    }

    /**
     * cancel leaves remainTime as it is, so a caller reusing this instance restores the full limit
     * here.
     */
    public void resetTime(){
        this.remainTime = MAX_RECORD_TIME;
    }
    public long getCurrentRecordTime() {
        return this.currentRecordTime;
    }

}
