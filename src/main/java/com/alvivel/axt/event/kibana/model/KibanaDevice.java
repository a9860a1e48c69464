/*
 * Describes the device as one process-wide map. The private constructor and the static initializer
 * create the only instance, every accessor reads or writes INSTANCE, and setters return it for
 * chaining. KibanaLogEvent.toLogMap refills all seven fields on each call and puts this same
 * object into every log map it builds, so earlier maps also see the latest values.
 */
package com.alvivel.axt.event.kibana.model;

public class KibanaDevice extends KibanaLogMap{

    private static final KibanaDevice INSTANCE;
    static {
        INSTANCE = new KibanaDevice();
    }
    private static final String DEVICE_OS = "os";
    private static final String DEVICE_MANUFACTURE = "manufacture";
    private static final String DEVICE_MODEL = "model";
    private static final String DEVICE_TYPE = "type";
    private static final String DEVICE_RESOLUTION = "resolution";
    private static final String DEVICE_NAME = "name";
    private static final String DEVICE_UID = "uid";

    private KibanaDevice() {
    }

    public static final KibanaDevice getInstance(){
        return INSTANCE;
    }

    /**
     * Returns null when unset, unlike the string getters below, which call toString and so need
     * their key set first.
     */
    public KibanaOS getOs() {
        return (KibanaOS)INSTANCE.get(DEVICE_OS);
    }

    /**
     * Stores the KibanaOS singleton itself, so the os entry nests that shared map and not a copy
     * of it.
     */
    public KibanaDevice setOs(KibanaOS os) {
        INSTANCE.put(DEVICE_OS, os);
        return INSTANCE;
    }

    public String getManufacture() {
        return INSTANCE.get(DEVICE_MANUFACTURE).toString();
    }

    public KibanaDevice setManufacture(String manufacture) {
        INSTANCE.put(DEVICE_MANUFACTURE, manufacture);
        return INSTANCE;
    }

    public String getModel() {
        return INSTANCE.get(DEVICE_MODEL).toString();
    }

    public KibanaDevice setModel(String model) {
        INSTANCE.put(DEVICE_MODEL, model);
        return INSTANCE;
    }

    public String getType() {
        return INSTANCE.get(DEVICE_TYPE).toString();
    }

    public KibanaDevice setType(String type) {
        INSTANCE.put(DEVICE_TYPE, type);
        return INSTANCE;
    }


    public String getResolution() {
        return INSTANCE.get(DEVICE_RESOLUTION).toString();
    }

    public KibanaDevice setResolution(String resolution) {
        INSTANCE.put(DEVICE_RESOLUTION, resolution);
        return INSTANCE;
    }

    public String getName() {
        return INSTANCE.get(DEVICE_NAME).toString();
    }

    /**
     * toLogMap passes the model string here too, so name and model end up holding the same value.
     */
    public KibanaDevice setName(String name) {
        INSTANCE.put(DEVICE_NAME, name);
        return INSTANCE;
    }

    public String getUid() {
        return INSTANCE.get(DEVICE_UID).toString();
    }

    public KibanaDevice setUid(String uid) {
        INSTANCE.put(DEVICE_UID, uid);
        return INSTANCE;
    }
}
