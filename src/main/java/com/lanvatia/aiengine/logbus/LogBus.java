/*
 * Process-wide switch for event reporting. setEnable(true) creates and starts the single
 * LogBusEventManager, postEvent queues events only while enabled, and flush wakes the manager to
 * send at once. Source, wrap version and OS version are read from here by LogBusGroup.
 */
package com.lanvatia.aiengine.logbus;

public final class LogBus {

	private int source;
	private long wrapVersion;
	private String osVersion;
	private volatile boolean logBusEnable = false;
	private final Object enableLock = new Object();
	private volatile LogBusEventManager logBusEventManager = null;
	public static String logBusServer = "https://logbus.example/bus?ver=2";

	private LogBus() {
		osVersion = "";
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public long getWrapVersion() {
		return wrapVersion;
	}

	public void setWrapVersion(long wrapVersion) {
		this.wrapVersion = wrapVersion;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public static LogBus getInstance() {
		return LogBusClassInstance.instance;
	}

	/**
	 * Holder class: the instance is built on the first getInstance call, under
	 * class-initialization locking.
	 */
	private static class LogBusClassInstance {
		private static final LogBus instance = new LogBus();
	}

	public void setEnable(boolean isEnable, Object context) {
		// The manager is created before the flag is set, so postEvent never sees "enabled" with a
		// null manager; disabling stops new events but leaves the worker running.
		if (isEnable && null == logBusEventManager) {
			synchronized (LogBusEventManager.class) {
				if (null == logBusEventManager) {
					logBusEventManager = new LogBusEventManager(context);
					logBusEventManager.run();
				}
			}
		}
		synchronized (enableLock) {
			logBusEnable = isEnable;
		}
	}

	public void postEvent(LogBusContext context, int est, String reason) {

		// Holding enableLock ties the check to the add, so no event is queued after
		// setEnable(false) returns.
		synchronized (enableLock) {

			if (!logBusEnable) {
				return;
			}

			logBusEventManager.addEvent(context, est, reason);
		}
	}

	public void flush() {

		if (!logBusEnable) {
			return;
		}

		logBusEventManager.flushEvents();
	}
}
