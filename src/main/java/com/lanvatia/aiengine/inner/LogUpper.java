package com.lanvatia.aiengine.inner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Collects the engine's call trace (one line per call and result) and uploads it in batches when
 * log upload is enabled. Lines are kept only while enabled; a batch is sent when 100 lines have
 * gathered and on flush(). Uploads run on the shared work executor.
 */
public class LogUpper {

    private static final int BATCH_SIZE = 100;

    private static final LogUpper INSTANCE = new LogUpper();

    private final ArrayList<String> lines = new ArrayList<>();
    private volatile boolean enable = false;
    private volatile String appKey = "";
    private volatile String deviceId = "";
    private volatile String userId = "";

    private LogUpper() {
    }

    public static LogUpper singleton() {
        return INSTANCE;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * Turning upload off drops the lines not yet sent.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
        if (!enable) {
            synchronized (lines) {
                lines.clear();
            }
        }
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey == null ? "" : appKey;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId == null ? "" : deviceId;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    /**
     * Adds "time,appKey,deviceId,userId,tag,msg"; a null msg is written empty.
     */
    public void append(String tag, String msg) {
        if (!enable) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        String line = time + "," + appKey + "," + deviceId + "," + userId + "," + tag + ","
                + (msg == null ? "" : msg.replace('\n', ' ').replace('\r', ' '));
        boolean full;
        synchronized (lines) {
            lines.add(line);
            full = lines.size() >= BATCH_SIZE;
        }
        if (full) {
            flush();
        }
    }

    /**
     * Sends the gathered lines in the background. A batch that fails to upload is dropped.
     */
    public void flush() {
        final ArrayList<String> batch;
        synchronized (lines) {
            if (lines.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(lines);
            lines.clear();
        }
        SharedExecutor.workExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (!new LogUpTask(batch).upload()) {
                    AILog.e("lanvatia", "LogUpper.flush(): upload fail, " + batch.size() + " lines dropped");
                }
            }
        });
    }
}
