package com.alvivel.axt.model;
public class StudyPlanHomeworkUnit {
  public static class Exercise {}
  public static class ExtraData {}
  public static class PackageGroup {}
  public static class Resource {}
}
