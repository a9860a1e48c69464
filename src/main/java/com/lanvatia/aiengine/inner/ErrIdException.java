package com.lanvatia.aiengine.inner;

/**
 * An engine error: the error id the caller reports (see RetValue) and its message.
 */
public class ErrIdException extends Exception {

    public final int errId;
    public final String error;

    private ErrIdException(int errId, String error, Throwable cause) {
        super("errId=" + errId + ", error=" + error, cause);
        this.errId = errId;
        this.error = error;
    }

    public static ErrIdException e(int errId, String error) {
        return new ErrIdException(errId, error, null);
    }

    public static ErrIdException e(int errId, String error, Throwable cause) {
        return new ErrIdException(errId, error, cause);
    }
}
