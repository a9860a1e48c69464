/*
 * Checked exception that callers must catch or declare. Its constructors only pass an optional
 * detail message and cause on to Exception.
 */
package com.alvivel.android.recording.exception;

public class InitializationException extends Exception {
  private static final long serialVersionUID = -886509217423452247L;

  public InitializationException() {
  }

  public InitializationException(String detailMessage) {
    super(detailMessage);
  }

  public InitializationException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }

  public InitializationException(Throwable throwable) {
    super(throwable);
  }
}
