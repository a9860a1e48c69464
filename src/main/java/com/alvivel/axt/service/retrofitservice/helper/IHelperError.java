/*
 * Read-only view of a failed request: its message, HTTP code, body content and cause, plus flags
 * that classify the failure.
 */
package com.alvivel.axt.service.retrofitservice.helper;

public interface IHelperError {
    String getMessage();

    boolean isNetworkError();

    Exception getHttpException();

    String getContent();

    boolean isForceUpgrade();

    boolean isServerError();

    boolean isLogout();

    int getHTTPCode();

    Object getLocalModel();
}
