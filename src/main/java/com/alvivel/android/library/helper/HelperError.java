/*
 * Wraps an exception from a request and pulls out the HTTP status code and error content when the
 * exception, or its cause, is an HttpRequestException. Every status check compares that stored
 * code, which stays 0 when no HttpRequestException was found. In that case every code check is
 * false.
 */
package com.alvivel.android.library.helper;

import com.alvivel.android.library.exception.HttpRequestException;

import java.net.HttpURLConnection;
import java.util.Map;

public class HelperError<T> implements IHelperError{

    public static final int HTTPCODE_401 = HttpURLConnection.HTTP_UNAUTHORIZED;
    public static final int HTTPCODE_403 = HttpURLConnection.HTTP_FORBIDDEN;
    public static final int HTTPCODE_404 = HttpURLConnection.HTTP_NOT_FOUND;
    public static final int HTTPCODE_410 = HttpURLConnection.HTTP_GONE;
    public static final int HTTPCODE_412 = HttpURLConnection.HTTP_PRECON_FAILED;
    public static final int HTTPCODE_413 = HttpURLConnection.HTTP_ENTITY_TOO_LARGE;
    public static final int HTTPCODE_414 = HttpURLConnection.HTTP_REQ_TOO_LONG;
    private static final int HTTPCODE_MIN_SERVERERROR = 500;

    private int httpcode;
    private String errorContent;
    private HttpRequestException httpe = null;
    private Exception e;

    public HelperError(Exception e) {
        // The cause is checked first, then the exception itself. AbsHelper's failure path wraps
        // errors in a plain Exception, so only the cause check can match there.
        if (e != null && (e.getCause() instanceof HttpRequestException)) {
            this.httpe = (HttpRequestException) e.getCause();
        }

        if (e instanceof HttpRequestException) {
            this.httpe = (HttpRequestException) e;
        }

        if (this.httpe != null) {
            this.httpcode = this.httpe.errorCode;
            this.errorContent = this.httpe.errorContent;
        }

        this.e = e;
    }

    public String getErrorCode() {
        return null;
    }

    public Map<String, Object> getErrorMeta() {
        return null;
    }

    public boolean isRemote() {
        return true;
    }

    public boolean isConflict() {
        // True only for status 400 whose body text is exactly the version_outdated JSON, with no
        // extra whitespace.
        return this.httpcode == 400 && "{\"error_code\":\"version_outdated\"}".equals(this.errorContent);
    }

    public boolean isHTTPNotFound() {
        return HTTPCODE_404 == this.httpcode;
    }


    public boolean isHttpCode409() {
        return this.httpcode == 409;
    }


    @Override
    public String getMessage() {
        // Returns the HTTP error content (which may be null) if present. Otherwise it returns the
        // cause's message, then the exception's own message, then "".
        if (httpe != null) {
            return httpe.errorContent;
        } else if (e != null) {
            Throwable throwable = e.getCause();
            return throwable != null ? throwable.getMessage() : e.getMessage();
        }
        return "";
    }

    public int getHTTPCode() {
        return this.httpcode;
    }

    @Override
    public String getContent() {
        return errorContent;
    }

    public boolean isHttpCode403() {
        return this.httpcode == HTTPCODE_403;
    }

    public boolean isHttpCode414() {
        return this.httpcode == HTTPCODE_414;
    }

    public boolean isHttpCode412() {
        return this.httpcode == HTTPCODE_412;
    }

    public boolean isHttpCode413() {
        return this.httpcode == HTTPCODE_413;
    }

    public String getErrorDetail() {
        return null;
    }

    public Exception getException() {
        return this.e;
    }

    public Exception getHttpException() {
        // Falls back to the original exception when no HttpRequestException was found.
        return httpe == null ? e : httpe;
    }

    @Override
    public boolean isLogout() {
        return this.httpcode == HTTPCODE_401;
    }

    // Token is invalid or expired.
    public boolean isNotAwjUser() {
        return this.httpcode == 401;
    }

    // If the client's version is outdated, force to upgrade.
    @Override
    public boolean isForceUpgrade() {
        return this.httpcode == HTTPCODE_410;
    }

    @Override
    public boolean isServerError() {
        // Any code of 500 or above counts; the default 0 does not.
        return this.httpcode >= HTTPCODE_MIN_SERVERERROR;
    }

    public boolean isTokenExpired() {
        return this.httpcode == 401;
    }

    public boolean isNetworkError() {

        // 404, 409 and the 400 version conflict are never network errors.
        if (isHTTPNotFound() || isConflict() || isHttpCode409()) {
            return false;
        }

        // Checks only the exception's own class, not its cause. A java.net.SocketTimeoutException
        // passed in directly gives true.
        return e != null && e.getClass().getPackage().getName().startsWith("java.net");
    }

    /**
     * Changes only the code used by the checks; the error content and wrapped exceptions stay as
     * they were.
     */
    public void setHttpcode(int httpCode) {
        this.httpcode = httpCode;
    }
}
