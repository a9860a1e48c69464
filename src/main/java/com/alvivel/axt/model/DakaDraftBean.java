package com.alvivel.axt.model;
public class DakaDraftBean {
  public static class DataItem {}
}
