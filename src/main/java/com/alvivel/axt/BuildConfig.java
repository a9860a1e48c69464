package com.alvivel.axt;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alvivel.axt.teacher";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "teacher";
  public static final int VERSION_CODE = 244000;
  public static final String VERSION_NAME = "2.44.0";
  public static final String H5BASE = "https://learn-h5.example";
  public static final boolean parentShowInstallGuide = true;
  public static final String RECORD_BASE_URL = "https://student-api.example";
  public static final boolean teacherShowInstallGuide = true;
  public static final String SPEAK_BASE = "https://webapp.example/oral-assignment/#";
}
