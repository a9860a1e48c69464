/*
 * Holds an integer error code alongside a string result, both public fields.
 */
package com.alvivel.androiddsr;

public class DSRResult {
  public int errorCode;
  public String result;
}
