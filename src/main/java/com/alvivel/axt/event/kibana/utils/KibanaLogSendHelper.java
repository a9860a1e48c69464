/*
 * Sends stored log lines to the collector. The lines are parsed into one JSON array and posted
 * asynchronously through Retrofit. The persisted file is cleared only when the reply has a 2xx
 * status, so after a failure the same lines can be sent again. A new Retrofit instance and API
 * proxy are built on every call.
 */
package com.alvivel.axt.event.kibana.utils;

import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.axt.AXT;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.List;

import org.slf4j.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class KibanaLogSendHelper {

    private static final Logger LOGGER = LoggerFactory.getLogger(KibanaLogSendHelper.class);

    private static final String KIBANA_BASE_URL = "http://collector.example/";

    /**
     * Each line is trimmed and parsed on its own. A line that fails to parse is logged and
     * skipped, so one corrupt entry does not block the rest; for example, three lines with a
     * broken middle one give a two-element array.
     */
    private static JsonArray toJsonArray(List<String> logs) {

        JsonArray jsonArray = new JsonArray();

        for (String log : logs) {
            JsonElement element;
            try {
                element = AXT.getGson().fromJson(log.trim(), JsonElement.class);
            } catch (JsonParseException e) {
                LOGGER.warn("Skipping unparsable Kibana log line", e);
                continue;
            }
            jsonArray.add(element);
        }
        return jsonArray;

    }

    /**
     * Expects a non-null list, such as a non-null result of KibanaLogPersister.fetch. It returns
     * at once, and the outcome arrives later in the callback.
     */
    public static void send(List<String> logs) {
        // The converter uses its own default Gson, not AXT.getGson(), but a JsonArray body is
        // written out as it stands.
        final Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .baseUrl(KIBANA_BASE_URL).build();
        KibanaApi kibanaApi = retrofit.create(KibanaApi.class);

        kibanaApi.sendKibanaLog(toJsonArray(logs)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Retrofit calls onResponse for any HTTP reply, including non-2xx statuses; the
                // file is kept for those, as on a failure.
                if (!response.isSuccessful()) {
                    LOGGER.error("Send Kibana new log Failed, HTTP " + response.code());
                    return;
                }
                LOGGER.error("Send Kibana new log Successfully.");
                // Clearing happens only on this branch, so both non-2xx replies and failures leave
                // the file for a later send.
                KibanaLogPersister.clear();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Reached when no HTTP reply arrives, for example on a network error; the file is
                // kept.
                LOGGER.error("Send Kibana new log Failed", t);
            }
        });
    }

}
