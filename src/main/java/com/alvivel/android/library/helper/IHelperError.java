/*
 * Read-only view of a request error: message, HTTP code, exception, content and error-category
 * checks.
 */
package com.alvivel.android.library.helper;

public interface IHelperError {

    String getMessage();
    int getHTTPCode();
    Exception getHttpException();

    boolean isForceUpgrade();
    boolean isLogout();
    boolean isServerError();
    boolean isNetworkError();
    String getContent();

}
