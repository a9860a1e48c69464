package com.alvivel.axt.model;
public class VideoResponse {
  public static class Video {}
}
