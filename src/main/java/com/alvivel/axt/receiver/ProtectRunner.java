/*
 * Throttles a task: run executes the Runnable on its first call, then only when more than
 * protectTime units have passed since its last execution, dropping calls in between.
 */
package com.alvivel.axt.receiver;

import com.google.common.base.Stopwatch;

import java.util.concurrent.TimeUnit;

public class ProtectRunner {

  private Stopwatch stopwatch = Stopwatch.createUnstarted();

  private long protectTime;
  private TimeUnit timeUnit;

  private ProtectRunner(long protectTime, TimeUnit timeUnit) {
    this.protectTime = protectTime;
    this.timeUnit = timeUnit;
  }

  public static ProtectRunner Of(long protectTime) {
    return new ProtectRunner(protectTime, TimeUnit.SECONDS);
  }
  public static ProtectRunner Of(long protectTime, TimeUnit unit) {
    return new ProtectRunner(protectTime, unit);
  }

  /**
   * 当在 protectTime 和 protectTime.timeUnit 之后第一次调用此方法，才真正执行此 runnable
   *
   * @param runnable 被保护的任务
   */
  public void run(Runnable runnable) {
    if (stopwatch.isRunning()) {
      // elapsed is truncated to whole units and compared strictly, so with 2 seconds the task runs
      // again only after 3 full seconds.
      if (stopwatch.elapsed(timeUnit) > protectTime) {
        stopwatch.reset().start();
        runnable.run();
      }
    } else {
      stopwatch.start();
      runnable.run();
    }
  }

}
