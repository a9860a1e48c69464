package com.alvivel.axt.model;
public class DakaTaskResponse {
  public static class ActivityInfo {}
}
