package com.alvivel.axt.model;
public class DakaHistoryPublishedBean {
  public static class Data {}
}
