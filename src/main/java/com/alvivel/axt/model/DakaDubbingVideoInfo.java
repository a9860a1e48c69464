package com.alvivel.axt.model;
public class DakaDubbingVideoInfo {
  public static class Data {}
}
