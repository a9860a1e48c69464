/*
 * Holds one public int, from, set by the constructor and returned by getFrom().
 */
package com.alvivel.axt.event;

public class StudyPlanPublishedEvent {
  public int from;

  public StudyPlanPublishedEvent(int from) {
    this.from = from;
  }

  public int getFrom() {
    return from;
  }
}
