/*
 * Public-field holder for a homework's id, name and unit type; the no-argument constructor leaves
 * all three null.
 */
package com.alvivel.axt.event;

public class HomeworkPublishedEvent {
  public String homeworkName;
  public String homeworkId;
  public String unitType;

  public HomeworkPublishedEvent() {}

  public HomeworkPublishedEvent(String homeworkId, String homeworkName, String unitType) {
    this.homeworkId = homeworkId;
    this.homeworkName = homeworkName;
    this.unitType = unitType;
  }
}
