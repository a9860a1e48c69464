/*
 * Adapts one download request to OkHttp for FileDownloader. Headers and method collect in a
 * Request.Builder; execute builds the Request and runs it synchronously, and the status, headers
 * and body stream are then read from the stored Response. execute must come before getResponseCode
 * or getInputStream, and ending closes the body and clears both request and response. Creator
 * builds the OkHttpClient lazily and gives it to every connection it creates.
 */
package com.alvivel.axt.downloader;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * FileDownloader connection over OkHttp 3.
 */
public class OkHttp3Connection implements FileDownloadConnection {

    private final OkHttpClient client;
    private final Request.Builder requestBuilder;
    private Request request;
    private Response response;

    public OkHttp3Connection(String url, OkHttpClient client) {
        this.requestBuilder = new Request.Builder().url(url);
        this.client = client;
    }

    @Override
    public void addHeader(String name, String value) {
        requestBuilder.addHeader(name, value);
    }

    @Override
    public boolean dispatchAddResumeOffset(String etag, long offset) {
        // Returning false means the resume offset is not handled here, so FileDownloader has to
        // add any resume headers itself through addHeader.
        return false;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // Before execute, or for a response without a body, reading fails with an IOException.
        if (response == null || response.body() == null) {
            throw new IOException("Please invoke #execute first!");
        }
        return response.body().byteStream();
    }

    @Override
    public Map<String, List<String>> getRequestHeaderFields() {
        if (request == null) {
            // Once the request is built here, later addHeader or setRequestMethod calls no longer
            // reach the request that execute sends.
            request = requestBuilder.build();
        }
        return request.headers().toMultimap();
    }

    @Override
    public Map<String, List<String>> getResponseHeaderFields() {
        // Before execute there are no response headers, and null is returned.
        return response == null ? null : response.headers().toMultimap();
    }

    @Override
    public String getResponseHeaderField(String name) {
        return response == null ? null : response.header(name);
    }

    @Override
    public boolean setRequestMethod(String method) throws ProtocolException {
        // A null body is passed, so OkHttp accepts only methods that take no body, such as GET or
        // HEAD; for POST it throws IllegalArgumentException.
        requestBuilder.method(method, null);
        return true;
    }

    @Override
    public void execute() throws IOException {
        if (request == null) {
            request = requestBuilder.build();
        }
        // Blocks the calling thread; on a network failure the IOException propagates and response
        // keeps its earlier value.
        response = client.newCall(request).execute();
    }

    @Override
    public int getResponseCode() throws IOException {
        if (response == null) {
            throw new IllegalStateException("Please invoke #execute first!");
        }
        return response.code();
    }

    @Override
    public void ending() {
        // Clearing request lets a later execute rebuild it from the builder, which still holds
        // every header added so far.
        request = null;
        if (response != null) {
            ResponseBody body = response.body();
            if (body != null) {
                // Closing the body hands the connection back to OkHttp.
                body.close();
            }
        }
        response = null;
    }

    /**
     * Makes one OkHttpClient on first use and shares it between all connections.
     */
    public static class Creator implements FileDownloadHelper.ConnectionCreator {

        private OkHttpClient client;
        private OkHttpClient.Builder builder;

        public Creator() {
        }

        public Creator(OkHttpClient.Builder builder) {
            this.builder = builder;
        }

        @Override
        public FileDownloadConnection create(String url) throws IOException {
            // The class lock is taken only while no client exists yet. It is shared by all Creator
            // instances, though each instance keeps its own client.
            if (client == null) {
                synchronized (Creator.class) {
                    if (client == null) {
                        client = builder != null ? builder.build() : new OkHttpClient();
                        // The builder is dropped once used, so it is built only once.
                        builder = null;
                    }
                }
            }
            return new OkHttp3Connection(url, client);
        }
    }
}
