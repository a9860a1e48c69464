/*
 * Holds the app's name, environment, version and build in one shared map. Every getter and setter
 * reads or writes the static INSTANCE, whichever object it is called on, and each setter returns
 * INSTANCE for chaining. KibanaLogEvent.toLogMap refills it on each call, so all log maps point to
 * this same object.
 */
package com.alvivel.axt.event.kibana.model;

public class KibanaApp extends KibanaLogMap{

    private static final KibanaApp INSTANCE;
    static {
        INSTANCE = new KibanaApp();
    }
    private static final String APP_NAME = "name";
    private static final String APP_ENVIRONMENT = "environment";
    private static final String APP_VERSION = "version";
    private static final String APP_BUILD = "build";


    public static final KibanaApp getInstance(){
        return INSTANCE;
    }

    /**
     * Getters call toString on the stored value, so the key must already be set (for example by
     * toLogMap), or a NullPointerException follows.
     */
    public String getName() {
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
