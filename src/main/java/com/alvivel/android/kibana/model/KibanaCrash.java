/*
 * Map holding a crash's stack trace text under stack_trace, which CrashKibanaLogEvent fills and
 * reads back to name the exception.
 */
package com.alvivel.android.kibana.model;

/**
 * 类描述： 崩溃相关信息
 *
 */
public class KibanaCrash extends KibanaLogMap {

	private static final String CRASH_STACKTRACE = "stack_trace";

	public String getStackTrace() {
		return get(CRASH_STACKTRACE).toString();
	}

	public KibanaCrash setStackTrace(String stackTrace) {
		put(CRASH_STACKTRACE, stackTrace);
		return this;
	}
}
