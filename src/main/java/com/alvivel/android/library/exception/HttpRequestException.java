package com.alvivel.android.library.exception;

import java.util.List;
import java.util.Map;

/**
 * An HTTP error answer: status code, error body and response headers. Same as the app's
 * com.alvivel.axt.lib.exception.HttpRequestException, under the name this library's helpers
 * throw and test for.
 */
public class HttpRequestException extends com.alvivel.axt.lib.exception.HttpRequestException {

    public HttpRequestException(int errorCode, String errorContent, Map<String, List<String>> headers) {
        super(errorCode, errorContent, headers);
    }
}
