/*
 * Posts stored JSON log lines to the configured URL asynchronously; the isSending flag tells
 * KibanaLogPersister to cache new events until the callback clears the flag and flushes them.
 */
package com.alvivel.android.kibana.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KibanaLogSender {

  private static final Logger LOGGER    = LoggerFactory
      .getLogger(KibanaLogSender.class);
  public static volatile boolean isSending = false;

  private static JsonArray toJsonArray(List<String> logList) {
    JsonArray jsonArray = new JsonArray();
    JsonElement jsonElement;
    for (String log : logList) {
      try {
        // Unparsable lines and JSON null are skipped, so one bad line does not drop the batch.
        jsonElement = Kibana.getGson().fromJson(log.trim(), JsonElement.class);
        if (jsonElement != null && !jsonElement.isJsonNull()) {
          jsonArray.add(jsonElement);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return jsonArray;
  }

  public static void send(List<String> logList, final boolean needClearFile) {
    KibanaApi api = Kibana.getRetrofit().create(KibanaApi.class);
    // The array is built twice, once for this check and once for the body; with no valid entries
    // no request is made and isSending stays unchanged.
    if (KibanaLogSender.toJsonArray(logList).size() > 0) {
      Call<JsonObject> call = api.sendKibanaLog(KibanaLogSender.toJsonArray(logList),
          Kibana.getLogSendUrl());
      isSending = true;
      call.enqueue(new Callback<JsonObject>() {
        @Override
        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
          // On an HTTP error the file is kept, so its lines go out again with the next batch.
          if (!response.isSuccessful()) {
            isSending = false;
            KibanaLogPersister.flushCacheLogs();
            LOGGER.error("Send Kibana log Failed, HTTP " + response.code());
            return;
          }
          LOGGER.error("Send Kibana log Successfully.");
          // Clearing before the flag drops and the cache is flushed keeps flushed events from
          // being wiped.
          if (needClearFile) {
            KibanaLogPersister.clearFile();
          }
          isSending = false;
          KibanaLogPersister.flushCacheLogs();
        }

        @Override
        public void onFailure(Call<JsonObject> call, Throwable t) {
          isSending = false;
          KibanaLogPersister.flushCacheLogs();
          LOGGER.error("Send Kibana log Failed", t);
        }
      });
    } else {
      LOGGER.error("No valid Kibana log to send.");
    }
  }
}
