/*
 * Builds the result map handed back to callers: every instance starts with errorCode and
 * errorMessage entries, append chains extra keys onto it, and toJson, which toString also uses,
 * serializes the whole map with the Gson from VideoRecordingJsAPI.getGson.
 */
package com.alvivel.android.jsvideorecording.model;

import com.alvivel.android.jsvideorecording.VideoRecordingJsAPI;

import java.util.HashMap;

public class CallBackParam extends HashMap<String, Object> {
  public static final int CODE_SUCCESS = 0;
  private CallBackParam(int errorCode, String errorMsg) {
    put("errorCode", errorCode);
    put("errorMessage", errorMsg);
  }

  /**
   * This is a plain put, so an existing key is overwritten, errorCode and errorMessage included.
   */
  public CallBackParam append(String key, Object value) {
    put(key, value);
    return this;
  }

  public static CallBackParam create(int errorCode, String errorMsg) {
    return new CallBackParam(errorCode, errorMsg);
  }

  public static CallBackParam success() {
    return new CallBackParam(CODE_SUCCESS, "");
  }

  @Override
  public String toString() {
    return toJson();
  }

  public String toJson() {
    return VideoRecordingJsAPI.getGson().toJson(this);
  }
}
