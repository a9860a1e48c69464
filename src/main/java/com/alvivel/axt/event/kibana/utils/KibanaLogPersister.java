/*
 * Stores Kibana logs in a file under the app data path. persist appends each log as one JSON line,
 * fetch reads all lines back, and clear truncates the file. The class has only static members and
 * a private constructor, so it is never instantiated.
 */
package com.alvivel.axt.event.kibana.utils;

import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.event.kibana.model.KibanaLogMap;
import com.alvivel.axt.AXT;
import com.alvivel.axt.utils.AxtUtil;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.List;

import org.slf4j.Logger;

public class KibanaLogPersister {

    private static final Logger LOGGER = LoggerFactory.getLogger(KibanaLogPersister.class);

    private static final String FILE_NAME = ".kibananew.log";
    /**
     * The path is computed once, when the class loads, from the app data path at that moment.
     */
    private static final String FILE_PATH = AxtApplication.getSdCardAppDataPath() + File.separator + FILE_NAME;
    private static final File LOG_FILE = new File(FILE_PATH);

    /**
     * The same charset is used for appending, reading and clearing, so lines read back decode as
     * they were written.
     */
    private static final Charset CHARSET = Charset.defaultCharset();

    private KibanaLogPersister() {}

    public static void persist(KibanaLogMap log) {
        String jsonLog = AXT.getGson().toJson(log, KibanaLogMap.class);
        try {
            // A line separator follows each entry so that fetch's readLines yields one JSON
            // document per line. An IOException is logged and swallowed, and that entry is lost.
            Files.append(jsonLog + AxtUtil.LINE_SEPARATOR, LOG_FILE, CHARSET);
        } catch (IOException e) {
            LOGGER.error("Write Kibana Log Failed", e);
        }
    }

    /**
     * Returns null when the file does not exist or reading fails, and an empty list when the file
     * exists but is empty.
     */
    public static List<String> fetch() {
        try {
            if (LOG_FILE.exists()) {
                return Files.readLines(LOG_FILE, CHARSET);
            }
        } catch (IOException e) {
            LOGGER.error("Read Kibana Log new Failed", e);
        }
        return null;
    }

    public static void clear() {
        // newWriter opens the file without append, creating it if absent, so writing nothing
        // leaves it zero-length.
        try (Writer writer = Files.newWriter(LOG_FILE, CHARSET)) {
            writer.write("");
        } catch (IOException e) {
            LOGGER.error("Clear Kibana Log new Failed", e);
        }
    }
}
