/*
 * Downloads one URL to a file on a background thread and reports progress, success or failure to
 * registered listeners. The constructor prepares a single OkHttp call. startDownload runs it
 * through an AsyncTask: the worker thread streams the body to the file, and the progress and
 * completion callbacks reach listeners on the main thread. Listeners added after the task ends get
 * nothing, because the result is delivered once from onPostExecute.
 */
package com.alvivel.axt.utils;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpDownload {
    private static final String TAG = "OkHttpDownload";
    /**
     * Built once in the constructor, and an OkHttp call can be executed only once, so each
     * instance performs at most one download.
     */
    private Call call;
    private File file;
    /**
     * Stays null until the first startDownload; once set, it blocks any further start.
     */
    private AsyncDownloader mDownloader;
    private List<DownloadListener> downloadListeners = new ArrayList<>(); ;

    public OkHttpDownload(String downloadUrl, File file) {
        this.file = file;
        // A new client is created for each instance, and only the request is built here; nothing
        // is sent until doInBackground executes the call.
        call = new OkHttpClient().newCall(new Request.Builder().url(downloadUrl).get().build());
    }

    public OkHttpDownload addListener(DownloadListener listener) {
        downloadListeners.add(listener);
        return this;
    }

    public OkHttpDownload removeListener(DownloadListener listener) {
        downloadListeners.remove(listener);
        return this;
    }

    public OkHttpDownload startDownload() {
        // Later calls return without starting a second task, which would try to execute the
        // already-used call again.
        if (mDownloader == null) {
            mDownloader = new AsyncDownloader();
            mDownloader.execute();
        }
        return this;
    }

    private class AsyncDownloader extends AsyncTask<Void, Long, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // Runs synchronously on the AsyncTask worker thread; a network or I/O error falls
                // into the catch and the result becomes false.
                Response response = call.execute();
                if (response.isSuccessful()) {
                    return writeResponseBodyToDisk(response.body());
                } else {
                    // A non-2xx response is closed without reading its body, and the download
                    // counts as failed.
                    response.close();
                    return false;
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onProgressUpdate(Long... params) {
            // params[0] holds the bytes written so far and params[1] the content length, which is
            // -1 when the server sends none; such updates are dropped rather than divided by a
            // non-positive total.
            if (params[1] <= 0) {
                return;
            }
            for (DownloadListener listener : downloadListeners) {
                // The product is computed in long before dividing, so large files do not overflow;
                // 2048 of 8192 bytes gives 2048*100/8192 = 25.
                listener.downloadProgress((int) (params[0] * 100 / params[1]));
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Runs on the main thread, so listeners may update views directly.
            if (success) {
                for (DownloadListener listener : downloadListeners) {
                    listener.downloadSuccess(file);
                }
            } else {
                for (DownloadListener listener : downloadListeners) {
                    listener.downloadFailure();
                }
            }
        }

        private boolean writeResponseBodyToDisk(ResponseBody body) {
            try {
                InputStream inputStream = null;
                OutputStream outputStream = null;

                try {
                    // Copies in 4096-byte chunks and publishes progress after every chunk, so
                    // listeners may get many updates with the same percentage.
                    byte[] fileReader = new byte[4096];

                    long fileSize = body.contentLength();
                    long fileSizeDownloaded = 0;

                    inputStream = body.byteStream();
                    outputStream = new FileOutputStream(file);

                    while (true) {
                        int read = inputStream.read(fileReader);

                        if (read == -1) {
                            break;
                        }

                        outputStream.write(fileReader, 0, read);

                        fileSizeDownloaded += read;
                        publishProgress(fileSizeDownloaded, fileSize);
                        Log.d(TAG, "file download: " + fileSizeDownloaded + " of " + fileSize);
                    }

                    outputStream.flush();

                    return true;
                } catch (IOException e) {
                    return false;
                } finally {
                    // Streams are closed even when a read or write fails; an IOException while
                    // closing escapes to the outer catch and also yields false.
                    if (inputStream != null) {
                        inputStream.close();
                    }

                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            } catch (IOException e) {
                return false;
            }
        }
    }

    public interface DownloadListener {
        /**
         * Receives a percentage from 0 to 100, only when the total size is known.
         */
        void downloadProgress(int progress);

        void downloadSuccess(File destination);

        void downloadFailure();
    }
}
