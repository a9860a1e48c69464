/*
 * StorageException subtype for failures on the local side. Each constructor hands its message and
 * cause straight to the parent.
 */
package com.alvivel.axt.ext.lib.exception;

public class LocalStorageException extends StorageException {

    public LocalStorageException(String detailMessage) {
        super(detailMessage);
    }

    public LocalStorageException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public LocalStorageException(Throwable throwable) {
        super(throwable);
    }
}
