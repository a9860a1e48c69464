/*
 * OkHttp interceptor that retries a request when it throws an IOException or returns a non-2xx
 * response, sleeping retryInterval ms between tries. doRequest turns either kind of failure into a
 * null response and records any exception in thread-local state. intercept reads that state to
 * decide whether to retry and what to throw. The thread-locals are cleared at the start and end of
 * each intercept, so one instance can serve calls on several threads.
 */
package com.lanvatia.aiengine.tun;

import com.lanvatia.aiengine.third.okhttp3.Interceptor;
import com.lanvatia.aiengine.third.okhttp3.Request;
import com.lanvatia.aiengine.third.okhttp3.Response;

import java.io.IOException;
import java.io.InterruptedIOException;

public class RetryRequestIntercept implements Interceptor {

    /**
     * Counts retries after the first attempt, not total attempts, so the default 2 allows up to 3
     * requests.
     */
    public int executionCount;
    private long retryInterval;
    private IOException exception;
    private final ThreadLocal<IOException> lastException = new ThreadLocal<IOException>();
    private final ThreadLocal<Boolean> canceled = new ThreadLocal<Boolean>();

    private RetryRequestIntercept(Builder builder) {
        executionCount = builder.executionCount;
        retryInterval = builder.retryInterval;
    }

    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        lastException.remove();
        canceled.remove();

        Response response = doRequest(chain, request);
        int retryCount;
        // The loop ends on the first non-null response, after executionCount retries, or once
        // doRequest marks the call canceled; executionCount 0 means a single attempt.
        for (retryCount = 0; response == null && retryCount < executionCount
                && !Boolean.TRUE.equals(canceled.get()); retryCount++) {
            XLog.d("RetryRequestByFaild",
                   "intercept Request is not successful - " + retryCount);

            long waitMillis = getRetryInterval();

            try {
                XLog.d("RetryRequestByFaild",
                       "Wait for " + waitMillis);
                // The wait is the same before every retry; it does not grow.
                Thread.sleep(waitMillis);
            } catch (final InterruptedException e) {
                // Restores the interrupt flag before turning the interruption into an IOException
                // that OkHttp callers handle.
                Thread.currentThread().interrupt();
                throw new InterruptedIOException();
            }

            response = doRequest(chain, request);
        }

        IOException lastError = lastException.get();
        lastException.remove();
        canceled.remove();
        if (response == null) {
            // Throws the most recently recorded IOException, even if it came from an earlier
            // attempt. If every attempt only returned a non-2xx status, a generic IOException is
            // thrown instead.
            throw lastError != null ? lastError : new IOException("Request is not successful");
        }

        return response;
    }

    private Response doRequest(Chain chain, Request request) {
        Response response = null;
        try {
            response = chain.proceed(request);

            if (!response.isSuccessful()) {
                // Closes the unsuccessful response to release its body before a retry, so callers
                // only ever see a success or an exception.
                response.close();
                response = null;
            }
        } catch (IOException e) {
            // A "Canceled" IOException marks this request as canceled, so its retry loop ends at once.
            if ("Canceled".equals(e.getMessage())) {
                XLog.d("RetryRequestByFaild",
                       "Request is canceled");
                canceled.set(Boolean.TRUE);
            }
            lastException.set(e);
        }

        return response;
    }

    public long getRetryInterval() {
        return retryInterval;
    }

    public static final class Builder {
        private int executionCount = 2;
        private long retryInterval = 1000;

        public Builder executionCount(int count) {
            this.executionCount = count;
            return this;
        }

        public Builder retryInterval(long time) {
            this.retryInterval = time;
            return this;
        }

        public RetryRequestIntercept build() {
            return new RetryRequestIntercept(this);
        }
    }
}
