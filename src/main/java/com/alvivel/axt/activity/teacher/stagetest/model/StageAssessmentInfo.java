package com.alvivel.axt.activity.teacher.stagetest.model;
public class StageAssessmentInfo {
  public static class StageAssessmentSummary {}
  public static class StudentResult {}
}
