package com.lanvatia.aiengine.inner;

/**
 * A failure of a file or asset helper.
 */
public class BaseException extends Exception {

    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
