package com.alvivel.axt.model;
public class StudyPlanUnit {
  public static class PlanUnit {}
}
