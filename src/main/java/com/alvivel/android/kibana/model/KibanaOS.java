/*
 * Process-wide singleton holding the OS name and version, created by double-checked locking and
 * refreshed by KibanaLogEvent.toLogMap before it is attached to the device map. Every accessor
 * acts on INSTANCE, and both setters return that same object for chaining.
 */
package com.alvivel.android.kibana.model;

/**
 * 类描述： 系统相关的道具
 *
 */
public class KibanaOS extends KibanaLogMap {


	private static final String OS_NAME = "name";

	private static final String OS_VERSIONS = "version";

	private static volatile KibanaOS INSTANCE = null;

	private KibanaOS() {

	}

	public static KibanaOS getInstance() {
		if (INSTANCE == null) {
			synchronized (KibanaOS.class) {
				if (INSTANCE == null) {
					INSTANCE = new KibanaOS();
				}
			}
		}
		return INSTANCE;
	}

	public String getName() {
		return INSTANCE.get(OS_NAME).toString();
	}

	public KibanaOS setName(String name) {
		INSTANCE.put(OS_NAME, name);
		return INSTANCE;
	}

	public String getVersion() {
		return INSTANCE.get(OS_VERSIONS).toString();
	}

	public KibanaOS setVersion(String version) {
		INSTANCE.put(OS_VERSIONS, version);
		return this;
	}

}
