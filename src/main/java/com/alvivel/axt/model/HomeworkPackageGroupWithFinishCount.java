/*
 * Pairs one homework package group with a count of how many finished; it implements Serializable
 * so the pair can be passed along as a whole.
 */
package com.alvivel.axt.model;

import java.io.Serializable;

public class HomeworkPackageGroupWithFinishCount implements Serializable {

  // HPG完成数量
  private int finishCount;

  private HomeworkPackageGroup homeworkPackageGroup;

  private static final long serialVersionUID = 1L;

  public int getFinishCount() {
    return finishCount;
  }

  public void setFinishCount(int finishCount) {
    this.finishCount = finishCount;
  }

  public HomeworkPackageGroup getHomeworkPackageGroup() {
    return homeworkPackageGroup;
  }

  public void setHomeworkPackageGroup(HomeworkPackageGroup homeworkPackageGroup) {
    this.homeworkPackageGroup = homeworkPackageGroup;
  }

}
