/*
 * An immutable outcome built only through the ok() and err() factories, which RetValue callers
 * test by errId.
 */
package com.lanvatia.aiengine;

/**
 * Result of an engine call: errId 0 means success, otherwise errId and error tell what failed.
 */
public class RetValue {

    public final int errId;
    public final String error;
    public final Throwable cause;

    private RetValue(int errId, String error, Throwable cause) {
        this.errId = errId;
        this.error = error;
        this.cause = cause;
    }

    public static RetValue ok() {
        // Success carries an empty error string, not null.
        return new RetValue(0, "", null);
    }

    public static RetValue err(int errId, String error) {
        return new RetValue(errId, error, null);
    }

    public static RetValue err(int errId, String error, Throwable cause) {
        return new RetValue(errId, error, cause);
    }

    @Override
    public String toString() {
        // The cause is added only when one was given.
        return "errId=" + errId + ", error=" + error + (cause != null ? ", cause=" + cause : "");
    }
}
