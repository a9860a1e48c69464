/*
 * Runtime wrapper for a reflective failure, with an optional custom message kept apart from the
 * cause-derived getMessage.
 */
package com.alvivel.axt.ext;

public class AxtRuntimeException extends RuntimeException {

  public AxtRuntimeException(Throwable e) {
    super(e);
  }

  private String customMessage;

  public String getCustomMessage() {
    return customMessage;
  }

  public void setCustomMessage(String customMessage) {
    this.customMessage = customMessage;
  }

}
