package com.alvivel.axt.model;
public class DakaDetailResponse {
  public static class BusinessIdToUpperIds {}
  public static class TempActivityInfo {}
}
