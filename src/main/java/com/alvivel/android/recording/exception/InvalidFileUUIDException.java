/*
 * Unchecked exception built on RuntimeException, so it can be thrown without a throws clause. Its
 * constructors just forward an optional message and cause.
 */
package com.alvivel.android.recording.exception;

public class InvalidFileUUIDException extends RuntimeException {
  private static final long serialVersionUID = 4599201894033796820L;

  public InvalidFileUUIDException() {
  }

  public InvalidFileUUIDException(String detailMessage) {
    super(detailMessage);
  }

  public InvalidFileUUIDException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }

  public InvalidFileUUIDException(Throwable throwable) {
    super(throwable);
  }
}
