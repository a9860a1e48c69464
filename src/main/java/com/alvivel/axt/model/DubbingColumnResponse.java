package com.alvivel.axt.model;
public class DubbingColumnResponse {
  public static class DubbingColumn {}
}
