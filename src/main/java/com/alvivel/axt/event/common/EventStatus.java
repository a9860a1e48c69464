/*
 * Integer status codes for AbstractEvent.statusCode; new events start at none.
 */
package com.alvivel.axt.event.common;

public class EventStatus {
  public static final int none = 0;
  public static final int success = 1;
  public static final int fail = 2;
  public static final int fail_maybe_handled_globally = 3;
}
