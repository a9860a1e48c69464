package com.alvivel.axt.model;
public class DubbingAlbumResponse {
  public static class DubbingAlbum {}
}
