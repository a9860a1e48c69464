/*
 * Buffers log events as JSON lines in a local file and sends the file as one batch once enough
 * lines build up. While KibanaLogSender reports a send in flight, persist parks events in an
 * in-memory cache instead; the send callbacks clear the file on success and then flush that cache
 * back into it.
 */
package com.alvivel.android.kibana.util;

import com.alvivel.android.kibana.model.KibanaLogEvent;
import com.alvivel.android.kibana.model.KibanaLogMap;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.google.common.io.FileWriteMode;
import com.google.common.io.Files;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KibanaLogPersister {

  private static final Logger LOGGER            = LoggerFactory
      .getLogger(KibanaLogPersister.class);
  private static final Charset CHARSET          = Charset.defaultCharset();
  private static final String LINE_SEPARATOR    = System.getProperty("line.separator");
  /**
   * Read during class initialization, so Kibana.with() must have run before this class is first
   * used.
   */
  private static final File LOG_FILE            = Kibana.getLocalFile();
  public static volatile List<KibanaLogEvent> LOG_MAPS_CACHE =
      new CopyOnWriteArrayList<KibanaLogEvent>();
  /**
   * Starts at zero in each process, so lines left from an earlier run are not counted.
   */
  public static volatile int LOG_COUNT;

  static {
    if (!LOG_FILE.getParentFile().exists()) {
      LOG_FILE.getParentFile().mkdirs();
    }
  }

  public synchronized static void persist(KibanaLogEvent log) {
    // While a send is in flight, new logs are cached and flushed to the file afterwards
    if (KibanaLogSender.isSending) {
      saveToCache(log);
    } else {
      saveToFile(log);
      sendIfNecessary();
    }
  }

  private static void saveToCache(KibanaLogEvent log) {
    LOG_MAPS_CACHE.add(log);
    LOGGER.debug("Sending Kibana Log, cache new incoming log. Log data: {}",
        log.toString());
  }

  private static void saveToFile(KibanaLogEvent log) {
    KibanaLogMap logMap = log.toLogMap();
    String logString = Kibana.getGson()
        .toJson(logMap, KibanaLogMap.class);
    try {
      // One event per line is what fetch and the sender rely on to split entries; the count rises
      // only when the write succeeds.
      Files.asCharSink(LOG_FILE, CHARSET, FileWriteMode.APPEND).write(logString + LINE_SEPARATOR);
      LOG_COUNT++;
    } catch (IOException e) {
      LOGGER.error("Write Kibana Log Failed", e);
    }
  }

  private static void saveToFile(List<KibanaLogEvent> logMaps) {
    if (CollectionUtil.isNotEmpty(logMaps)) {
      for (KibanaLogEvent logMap : logMaps) {
        saveToFile(logMap);
      }
    }
  }

  private static void resetLogCount() {
    LOG_COUNT = 0;
  }

  static void flushCacheLogs() {
    // Copies the cache, writes the copy, then removes that many entries from the front, so events
    // cached during the write stay for the next flush.
    List<KibanaLogEvent> flushed = new ArrayList<KibanaLogEvent>(LOG_MAPS_CACHE);
    saveToFile(flushed);
    LOGGER.debug("Flush logs to log file. Flushed log size: {}", flushed);
    for (int i = 0; i < flushed.size(); i++) {
      LOG_MAPS_CACHE.remove(0);
    }
  }

  private static void sendIfNecessary() {
    // With a batch size of 30, the 30th successful append reads the whole file and sends it as one
    // batch.
    if (LOG_COUNT >= Kibana.getCachedLogMaxSize()) {
      try {
        List<String> logList = fetch();
        if (null == logList || logList.size() == 0) {
          return;
        }
        KibanaLogSender.send(logList, true);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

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

  /**
   * Opening the writer truncates the file; the count resets only if that succeeds.
   */
  public static void clearFile() {
    try (BufferedWriter writer = Files.newWriter(LOG_FILE, CHARSET)) {
      writer.write("");
      resetLogCount();
    } catch (IOException e) {
      LOGGER.error("Clear Kibana Log new Failed", e);
    }
  }
}
