/*
 * Joins log lines into one CRLF-separated body at construction and uploads it with a single HTTPS
 * POST as UTF-8 CSV text. upload() returns true only on a 200 response, or when there is nothing
 * to send. Any connection or write error is logged and gives false. Each call opens and closes its
 * own connection, so calling upload() again retries the same body.
 */
package com.lanvatia.aiengine.inner;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

class LogUpTask {
    private String logs = null;

    public LogUpTask(ArrayList<String> lines) {
        // A null or empty list leaves logs null, which upload treats as already done.
        if (null != lines && !lines.isEmpty()) {
            StringBuilder builder = new StringBuilder(4096);
            Iterator<String> iterator = lines.iterator();
            // Joined without a trailing separator, so ["a","b"] becomes "a\r\nb".
            if (iterator.hasNext()) {
                builder.append(iterator.next());
            }
            while (iterator.hasNext()) {
                builder.append("\r\n");
                builder.append(iterator.next());
            }
            this.logs = builder.toString();
        }
    }

    boolean upload() {
        if (null == logs || logs.isEmpty()) {
            return true;
        }
        URL completeUrl;
        try {
            completeUrl = new URL("https://trace.logs.example:444/upload");
        } catch (MalformedURLException ex) {
            AILog.e("lanvatia", ex.getMessage());
            return false;
        }
        HttpURLConnection httpUrlConnection = null;
        OutputStreamWriter outputStreamWriter = null;
        boolean r = false;
        try {
            httpUrlConnection = (HttpURLConnection) completeUrl.openConnection();
            httpUrlConnection.setRequestMethod("POST");
            httpUrlConnection.setRequestProperty("Content-type", "text/csv");
            httpUrlConnection.setDoOutput(true);
            httpUrlConnection.setDoInput(true);
            httpUrlConnection.setUseCaches(false);
            int timeout = 20000; //20秒
            httpUrlConnection.setConnectTimeout(timeout);
            httpUrlConnection.connect();

            outputStreamWriter = new OutputStreamWriter(httpUrlConnection.getOutputStream(), "UTF-8");
            outputStreamWriter.write(logs);
            outputStreamWriter.flush();

            // getResponseCode waits for the server's reply; any status other than 200, including
            // other 2xx codes, counts as failure.
            int rc = httpUrlConnection.getResponseCode();
            r = rc == 200;
        } catch (IOException ex) {
            AILog.e("lanvatia", ex.getMessage());
        } finally {
            // The writer and the connection are released on both success and failure.
            if (null != outputStreamWriter) {
                try {
                    outputStreamWriter.close();
                } catch (IOException ignored) {
                }
            }
            if (null != httpUrlConnection) {
                httpUrlConnection.disconnect();
            }
        }
        return r;
    }
}
