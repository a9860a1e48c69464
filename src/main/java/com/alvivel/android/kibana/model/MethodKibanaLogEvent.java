/*
 * Log event of type "method", named after a class and method.
 */
package com.alvivel.android.kibana.model;

public class MethodKibanaLogEvent extends KibanaLogEvent {
  private static final String CLAZZ_METHOD_NAME_SEPARATOR = ".";

  public MethodKibanaLogEvent() {
    super("method");
  }

  public static MethodKibanaLogEvent create() {
    return new MethodKibanaLogEvent();
  }

  /**
   * Joins with a dot, so "Foo" and "bar" give "Foo.bar"; the cast holds only if the inherited
   * setName returns this object.
   */
  public MethodKibanaLogEvent setName(String className, String methodName) {
    StringBuffer sb = new StringBuffer();
    sb.append(className).append(
        CLAZZ_METHOD_NAME_SEPARATOR).append(methodName);
    return (MethodKibanaLogEvent) setName(sb.toString());
  }
}
