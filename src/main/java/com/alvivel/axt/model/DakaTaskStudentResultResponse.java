package com.alvivel.axt.model;
public class DakaTaskStudentResultResponse {
  public static class StudentCheckResult {}
}
