/*
 * A checked exception with Exception's four constructors (none, message, message and cause,
 * cause), each passing its arguments unchanged to the matching Exception constructor.
 */
package com.alvivel.android.library.exception;

/**
 * Base of this library's checked exceptions.
 */
public class BaseException extends Exception {

    private static final long serialVersionUID = 1L;

    public BaseException() {
        super();
    }

    public BaseException(String detailMessage) {
        super(detailMessage);
    }

    public BaseException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public BaseException(Throwable throwable) {
        super(throwable);
    }
}
