package com.alvivel.axt.model;
public class ClazzPublishedDakaResponse {
  public static class DakaData {}
}
