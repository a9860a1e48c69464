package com.alvivel.axt.ext.lib.exception;

/**
 * A failure to read or write stored data, on this device or on the server.
 */
public class StorageException extends Exception {

    public StorageException(String detailMessage) {
        super(detailMessage);
    }

    public StorageException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public StorageException(Throwable throwable) {
        super(throwable);
    }
}
