/*
 * Process-wide map of app fields: name, environment, version and build. Each
 * KibanaLogEvent.toLogMap call overwrites all four from the core model and then puts this same
 * object into the log map, so every log shares it.
 */
package com.alvivel.android.kibana.model;

/**
 * 类描述： app道具
 *
 */
public class KibanaApp extends KibanaLogMap {

	private static final String APP_NAME = "name";

	private static final String APP_ENVIRONMENT = "environment";

	private static final String APP_VERSION = "version";

	private static final String APP_BUILD = "build";

	/**
	 * volatile so the double-checked locking in getInstance publishes a fully built object to
	 * other threads.
	 */
	private static volatile KibanaApp INSTANCE = null;

	private KibanaApp() {

	}

	/**
	 * The first check skips locking once the instance exists; the second, inside the lock, stops
	 * two threads that both saw null from creating two instances.
	 */
	public static KibanaApp getInstance() {
		if (INSTANCE == null) {
			synchronized (KibanaApp.class) {
				if (INSTANCE == null) {
					INSTANCE = new KibanaApp();
				}
			}
		}
		return INSTANCE;
	}

	/*****
	 * methods
	 */

	public String getName() {
		// The getters call toString on the stored value, so each key must have been set first.
		return INSTANCE.get(APP_NAME).toString();
	}

	public KibanaApp setName(String name) {
		INSTANCE.put(APP_NAME, name);
		return INSTANCE;
	}

	public String getEnvironment() {
		return INSTANCE.get(APP_ENVIRONMENT).toString();
	}

	public KibanaApp setEnvironment(String environment) {
		INSTANCE.put(APP_ENVIRONMENT, environment);
		return INSTANCE;
	}

	public String getVersion() {
		return INSTANCE.get(APP_VERSION).toString();
	}

	public KibanaApp setVersion(String version) {
		INSTANCE.put(APP_VERSION, version);
		return INSTANCE;
	}

	public String getBuild() {
		return INSTANCE.get(APP_BUILD).toString();
	}

	public KibanaApp setBuild(String build) {
		INSTANCE.put(APP_BUILD, build);
		return INSTANCE;
	}

}
