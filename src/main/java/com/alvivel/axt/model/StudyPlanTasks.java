package com.alvivel.axt.model;
public class StudyPlanTasks {
  public static class PlanTask {}
  public static class TeachPlan {}
}
