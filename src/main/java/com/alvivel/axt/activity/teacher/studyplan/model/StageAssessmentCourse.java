package com.alvivel.axt.activity.teacher.studyplan.model;
public class StageAssessmentCourse {
  public static class BusinessInfo {}
}
