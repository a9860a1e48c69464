/*
 * Checked exception, so callers must catch or declare it. Each of the four constructors hands its
 * optional message and cause straight to Exception.
 */
package com.alvivel.android.recording.exception;

public class CodecNotSupportedException extends Exception {
  private static final long serialVersionUID = -6704325693198766349L;

  public CodecNotSupportedException() {
  }

  public CodecNotSupportedException(String detailMessage) {
    super(detailMessage);
  }

  public CodecNotSupportedException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }

  public CodecNotSupportedException(Throwable throwable) {
    super(throwable);
  }
}
