/*
 * Process-wide map of the OS name and version. The private constructor leaves INSTANCE as the only
 * object, so setVersion returning this is the same as returning INSTANCE. Getters need their key
 * set first, because they call toString.
 */
package com.alvivel.axt.event.kibana.model;

public class KibanaOS extends KibanaLogMap {

    private static final KibanaOS INSTANCE;
    static {
        INSTANCE = new KibanaOS();
    }
    private static final String OS_NAME = "name";
    private static final String OS_VERSIONS = "version";


    private KibanaOS() {
    }

    public static final KibanaOS getInstance(){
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
