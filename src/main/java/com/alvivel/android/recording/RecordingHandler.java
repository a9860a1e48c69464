/*
 * Records audio to raw PCM files named by random UUIDs, replays them, and encodes them into ADPCM
 * (.wav) or AAC files in the same directory. A Builder sets the audio format and the storage
 * directory, and build() fills in a default directory and clears out existing files. startRecord
 * adds each UUID-to-path entry to fileMap, and the replay, query, encode and delete methods look
 * paths up from it. One recorder and one player are held at a time, and starting either one stops
 * the previous one.
 */
package com.alvivel.android.recording;

import android.content.Context;

import com.alvivel.android.recording.util.RecordingUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RecordingHandler {

    public static final int STANDARD_SAMPLE_RATE = 44100;
    public static final int DEFAULT_SAMPLE_RATE = 16000;
    public static final int DEFAULT_SAMPLE_SIZE = 16;
    public static final int DEFAULT_CHANNEL_COUNT = 1;

    private static final String LOG_TAG = "RecordingHandler";
    private static final String PCM_SUFFIX = ".pcm";
    private static final String ADPCM_SUFFIX = ".wav";
    private static final String AAC_SUFFIX = ".aac";
    private static final int DEFAULT_AAC_BIT_RATE = 32000;

    private final Context context;
    /**
     * The recorder, the player and both encoders all read these format fields. Changing them after
     * a recording makes replay and encoding read that raw file with different parameters.
     */
    private int sampleRate = DEFAULT_SAMPLE_RATE;
    private int sampleSize = DEFAULT_SAMPLE_SIZE;
    private int channelCount = DEFAULT_CHANNEL_COUNT;
    private int aacBitRate = DEFAULT_AAC_BIT_RATE;

    private boolean debugMode = false;

    private File fileDirectory;
    /**
     * Maps each UUID to its raw PCM path. No method here removes entries, so a UUID can still be
     * queried after deleteFileByUUID.
     */
    private final HashMap<String, String> fileMap;
    private RawAudioRecorder rawAudioRecorder;
    private RawAudioPlayer rawAudioPlayer;

    private RecordingHandler(Context context) {
        this.context = context;
        fileMap = new HashMap<>();
    }

    /**
     * The context comes from the Builder as the application context, so a handler made through
     * build() always has one.
     */
    public Context getContext() {
        if (context == null) {
            throw new IllegalStateException("RecordingHandler not initialized");
        }
        return context;
    }

    /**
     * Each call makes a fresh UUID and returns it even when setup fails. The map entry is added
     * before recording starts, so a start that fails still leaves a mapping. A constructor failure
     * leaves none.
     */
    public String startRecord(int maxDuration, RawAudioRecorder.AudioRecordListener listener) {
        String uuid = UUID.randomUUID().toString();
        if (rawAudioRecorder != null) {
            rawAudioRecorder.stopRecord();
        }
        try {
            rawAudioRecorder = new RawAudioRecorder(sampleRate, sampleSize, channelCount);
            String outputPath = getRawPCMFilePathByUUID(uuid);
            fileMap.put(uuid, outputPath);
            rawAudioRecorder.startRecord(outputPath, maxDuration, listener);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onRecordFail(e);
            }
        }

        return uuid;
    }

    /**
     * Stops whichever recorder is current, whatever UUID is passed.
     */
    public void stopRecord(String uuid) {
        if (rawAudioRecorder != null) {
            rawAudioRecorder.stopRecord();
        }
    }

    /**
     * checkUUID does nothing, so an unknown UUID hands a null path to RawAudioPlayer. Any
     * exception is reported through onPlayerFail.
     */
    public void startReplay(String uuid, RawAudioPlayer.AudioPlayerListener listener) {
        if (rawAudioPlayer != null) {
            rawAudioPlayer.stop();
        }

        checkUUID(uuid);

        try {
            rawAudioPlayer = new RawAudioPlayer(fileMap.get(uuid),
                    sampleRate,
                    sampleSize,
                    channelCount);
            rawAudioPlayer.start(listener);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onPlayerFail(e);
            }
        }
    }

    public void stopReplay(String uuid) {
        if (rawAudioPlayer != null) {
            rawAudioPlayer.stop();
        }
    }

    /**
     * A linear scan over fileMap. A null filePath matches only a null value, and a miss returns
     * null.
     */
    public String queryUUIDByFilePath(String filePath) {
        for (Map.Entry<String, String> entry : fileMap.entrySet()) {
            if (filePath == null) {
                if (entry.getValue() == null) {
                    return entry.getKey();
                }
            } else if (filePath.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    public String queryFilePathByUUID(String uuid) {
        return fileMap.get(uuid);
    }

    /**
     * The ADPCM and AAC paths are derived from the UUID, not stored, so all three files can be
     * found from the map entry alone. An unknown UUID deletes nothing.
     */
    public void deleteFileByUUID(String uuid) {
        if (fileMap.containsKey(uuid)) {
            File rawPCMFile = new File(fileMap.get(uuid));
            if (rawPCMFile.exists()) {
                rawPCMFile.delete();
            }

            File encodedADPCMFile = new File(getADPCMFilePathByUUID(uuid));
            if (encodedADPCMFile.exists()) {
                encodedADPCMFile.delete();
            }

            File encodedAACFile = new File(getAACFilePathByUUID(uuid));
            if (encodedAACFile.exists()) {
                encodedAACFile.delete();
            }
        }
    }

    /**
     * Encodes from the raw file on every call and returns the .wav path. It returns an empty
     * string if the UUID is unknown or encoding throws.
     */
    public String getEncodedADPCMByUUID(String uuid) {
        checkUUID(uuid);
        if (fileMap.containsKey(uuid)) {
            String srcFilePath = fileMap.get(uuid);
            String outputFilePath = generateFilePathByUUID(uuid, ADPCM_SUFFIX);
            try {
                RecordingUtil.encodePCMAsADPCM(srcFilePath,
                        outputFilePath,
                        sampleRate,
                        sampleSize,
                        channelCount);
                return outputFilePath;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Works like the ADPCM case but also passes aacBitRate, 32000 unless the Builder changed it.
     */
    public String getEncodedAACByUUID(String uuid) {
        checkUUID(uuid);
        if (fileMap.containsKey(uuid)) {
            String srcFilePath = fileMap.get(uuid);
            String outputFilePath = generateFilePathByUUID(uuid, AAC_SUFFIX);
            try {
                RecordingUtil.encodePCMAsAAC(srcFilePath,
                        outputFilePath,
                        sampleRate,
                        sampleSize,
                        channelCount,
                        aacBitRate);
                return outputFilePath;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String getVersion() {
        return "5.0.0";
    }

    /**
     * Probes support by building a throwaway recorder with the current format. The held recorder
     * is not touched.
     */
    public boolean isCurrentParametersSupported() {
        return new RawAudioRecorder(sampleRate, sampleSize, channelCount)
                .isCurrentParametersSupported();
    }

    /**
     * Releases the recorder and player but keeps fileMap and the files, so startRecord and
     * startReplay still work afterward by creating new objects.
     */
    public void free() {
        if (rawAudioRecorder != null) {
            if (rawAudioRecorder.isRecording()) {
                rawAudioRecorder.stopRecord();
            }
            rawAudioRecorder = null;
        }
        if (rawAudioPlayer != null) {
            if (rawAudioPlayer.isPlaying()) {
                rawAudioPlayer.stop();
            }
            rawAudioPlayer = null;
        }
    }

    /**
     * Depth-first: children are deleted before their parent, since a directory must be empty for
     * delete to succeed.
     */
    private static void deleteFileRecursively(File targetFile) {
        if (targetFile == null) {
            return;
        }

        if (targetFile.isDirectory()) {
            File[] files = targetFile.listFiles();
            for (File file : files) {
                deleteFileRecursively(file);
            }
        }

        targetFile.delete();
    }

    private String getRawPCMFilePathByUUID(String uuid) {
        return generateFilePathByUUID(uuid, PCM_SUFFIX);
    }

    public String getADPCMFilePathByUUID(String uuid) {
        return generateFilePathByUUID(uuid, ADPCM_SUFFIX);
    }

    private String getAACFilePathByUUID(String uuid) {
        return generateFilePathByUUID(uuid, AAC_SUFFIX);
    }

    /**
     * For example, a directory ending in recording, UUID abc and suffix .pcm give
     * recording/abc.pcm. fileDirectory must have been set by build().
     */
    private String generateFilePathByUUID(String uuid, String postfix) {
        return fileDirectory.getAbsolutePath() + File.separator + uuid + postfix;
    }

    // UUID validation is currently a no-op.
    private void checkUUID(String uuid) {
    }

    /**
     * instance is a field of each Builder, so it is null in every constructor call, and each new
     * Builder creates its own RecordingHandler.
     */
    public static class Builder {

        RecordingHandler instance;

        public Builder(Context context) {
            if (instance == null) {
                synchronized (RecordingHandler.class) {
                    if (instance == null) {
                        instance = new RecordingHandler(context.getApplicationContext());
                    }
                }
            }
        }

        public Builder debug(boolean debug) {
            instance.debugMode = debug;
            return this;
        }

        public Builder filePath(File filePath) {
            instance.fileDirectory = filePath;
            return this;
        }

        public Builder sampleRate(int sampleRate) {
            instance.sampleRate = sampleRate;
            return this;
        }

        public Builder sampleSize(int sampleSize) {
            instance.sampleSize = sampleSize;
            return this;
        }

        public Builder channelCount(int channelCount) {
            instance.channelCount = channelCount;
            return this;
        }

        public Builder aacBitRate(int aacBitRate) {
            instance.aacBitRate = aacBitRate;
            return this;
        }

        /**
         * The setters write directly to instance, so build only completes the directory setup and
         * returns that same object.
         */
        public RecordingHandler build() {

            // A missing or empty path is replaced by "recording" under getFilesDir().
            if (instance.fileDirectory == null || instance.fileDirectory.getPath().length() == 0) {
                instance.fileDirectory = new File(instance.getContext().getFilesDir(), "recording");
            }

            // An existing directory is emptied on every build. Files from earlier handlers are
            // lost, and the new handler's empty fileMap could not reach them anyway.
            if (!instance.fileDirectory.exists()) {
                instance.fileDirectory.mkdirs();
            } else {
                File[] files = instance.fileDirectory.listFiles();
                for (File file : files) {
                    RecordingHandler.deleteFileRecursively(file);
                }
            }

            return instance;
        }
    }
}
