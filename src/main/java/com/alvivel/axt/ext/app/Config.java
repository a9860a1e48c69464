/*
 * Holds a single constant, an HTTP request timeout of 15 * 1000 = 15000 milliseconds.
 */
package com.alvivel.axt.ext.app;

public interface Config {

    /**
     * Fields of an interface are implicitly public static final.
     */
    int HTTP_REQUEST_TIMEOUT_MILLISECONDS = 15 * 1000;
}
