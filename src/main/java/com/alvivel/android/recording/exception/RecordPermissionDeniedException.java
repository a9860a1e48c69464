/*
 * Unchecked exception built on RuntimeException, so callers need not declare it. Its four
 * constructors pass an optional detail message and cause to the superclass.
 */
package com.alvivel.android.recording.exception;

public class RecordPermissionDeniedException extends RuntimeException {
  private static final long serialVersionUID = -354089077911905029L;

  public RecordPermissionDeniedException() {
  }

  public RecordPermissionDeniedException(String detailMessage) {
    super(detailMessage);
  }

  public RecordPermissionDeniedException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }

  public RecordPermissionDeniedException(Throwable throwable) {
    super(throwable);
  }
}
