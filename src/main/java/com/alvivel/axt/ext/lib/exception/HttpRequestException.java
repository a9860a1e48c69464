/*
 * Checked exception carrying a numeric HTTP error code plus an optional error key, response body
 * text and response headers. The shorter constructors delegate to the four-argument one and leave
 * the missing parts null, so callers must null-check errorKey, errorContent and headers.
 */
package com.alvivel.axt.ext.lib.exception;

import java.util.List;
import java.util.Map;

public class HttpRequestException extends Exception {

    public final int errorCode;
    public final String errorKey;
    public final String errorContent;
    public final Map<String, List<String>> headers;

    public HttpRequestException(int errorCode) {
        this(errorCode, null, null, null);
    }

    public HttpRequestException(int errorCode, String errorContent, Map<String, List<String>> headers) {
        this(errorCode, null, errorContent, headers);
    }

    public HttpRequestException(int errorCode, String errorKey, String errorContent, Map<String, List<String>> headers) {
        this.errorCode = errorCode;
        this.errorKey = errorKey;
        this.errorContent = errorContent;
        this.headers = headers;
    }
}
