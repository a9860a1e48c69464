package com.alvivel.axt.model;
public class DubbingAlbumVideoResponse {
  public static class Data {}
}
