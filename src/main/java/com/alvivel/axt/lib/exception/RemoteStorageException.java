/*
 * StorageException subtype that JsonResponseDeserializer throws to wrap any parse or reflection
 * failure, keeping the cause.
 */
package com.alvivel.axt.lib.exception;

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
