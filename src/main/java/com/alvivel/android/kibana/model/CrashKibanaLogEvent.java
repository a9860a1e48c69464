/*
 * Crash log event: the constructor sets the crash category and attaches an empty KibanaCrash to
 * the event, which the setters then fill with the throwable's stack trace text and, optionally, an
 * exception name taken from it.
 */
package com.alvivel.android.kibana.model;

import com.alvivel.android.kibana.util.KibanaUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类描述： 崩溃类日志
 *
 */
public class CrashKibanaLogEvent extends KibanaLogEvent {


	/**
	 * Group 1 spans from the start of the first line containing "Exception:" to its last
	 * occurrence on that line, e.g. "java.lang.IllegalStateException: bad" gives
	 * "java.lang.IllegalStateException".
	 */
	private static final String REG_EXP_EXCEPTION = "(.*Exception):";
	private static final Pattern PATTERN = Pattern.compile(REG_EXP_EXCEPTION);

	public static CrashKibanaLogEvent create() {
		return new CrashKibanaLogEvent();
	}

	public CrashKibanaLogEvent() {
		super(KibanaLogEvent.CRASH_CATEGORY);

		KibanaCrash kibanaCrash = new KibanaCrash();
		kibanaEvent.setCrash(kibanaCrash);
	}

	public CrashKibanaLogEvent setStackTrace(Throwable throwable) {
		String stackTrace = KibanaUtils.getStackTrace(throwable);
		kibanaEvent.getCrash().setStackTrace(stackTrace);
		return this;
	}

	public CrashKibanaLogEvent setStackTraceAndExceptionName(Throwable throwable) {
		// setStackTrace finishes before the getNameByStackTrace argument is evaluated, so the name
		// is read from the trace just stored.
		setStackTrace(throwable).setName(getNameByStackTrace());
		return this;
	}

	/**
	 * Returns the empty string for a blank trace or one with no "Exception:", e.g.
	 * "java.lang.OutOfMemoryError: ...".
	 */
	private String getNameByStackTrace() {
		String stackTrace = kibanaEvent.getCrash().getStackTrace();
		if (!KibanaUtils.stringIsBlank(stackTrace)) {
			Matcher matcher = PATTERN.matcher(stackTrace);
			if (matcher.find()) {
				return matcher.group(1);
			}
		}
		return "";
	}
}
