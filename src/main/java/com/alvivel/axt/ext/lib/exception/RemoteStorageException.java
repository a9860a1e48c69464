/*
 * StorageException subtype for failures on the remote side. Each constructor hands its message and
 * cause straight to the parent.
 */
package com.alvivel.axt.ext.lib.exception;

public class RemoteStorageException extends StorageException {

    public RemoteStorageException(String detailMessage) {
        super(detailMessage);
    }

    public RemoteStorageException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public RemoteStorageException(Throwable throwable) {
        super(throwable);
    }
}
