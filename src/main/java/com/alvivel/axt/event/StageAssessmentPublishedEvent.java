/*
 * Wraps one int, from, which is public and also returned by getFrom().
 */
package com.alvivel.axt.event;

public class StageAssessmentPublishedEvent {
  public int from;

  public StageAssessmentPublishedEvent(int from) {
    this.from = from;
  }

  public int getFrom() {
    return from;
  }
}
