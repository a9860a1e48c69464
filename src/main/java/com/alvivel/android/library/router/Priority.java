package com.alvivel.android.library.router;

/**
 * A smaller number means a higher priority, e.g. 5 runs before 10.
 */
public final class Priority {
  /** Highest priority interceptor */
  public static final int PRIORITY_FIVE = 5;

  /** Lowest priority interceptor */
  public static final int PRIORITY_TEN = 10;
}
