/*
 * Holds the device part of a log record: system, version, brand, model and language are read when
 * the object is built, the id comes from the collector's utility, and the kind is left for the
 * caller to set. Gson writes osVersion under the name os_version.
 */
package com.alvivel.logcollector.model;

import android.os.Build;

import com.alvivel.logcollector.util.LogCollectorUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The device: its id, kind (phone, pad...), system, model and language.
 */
public class LogDeviceInfo implements Serializable {

    private String uuid;
    private String type;
    private String os = "android";
    @SerializedName("os_version")
    private String osVersion = Build.VERSION.RELEASE;
    private String brand = Build.BRAND;
    private String model = Build.MODEL;
    /**
     * Read once per instance at construction, so a later change of language shows only in objects
     * built afterwards.
     */
    private String language = LogCollectorUtil.getLanguage();

    /** The id defaults to the collector's stored device id (when the collector is set up). */
    public LogDeviceInfo() {
        // Any failure while reading the id leaves uuid null instead of letting the constructor
        // throw.
        try {
            uuid = LogCollectorUtil.getDeviceId();
        } catch (Exception e) {
            uuid = null;
        }
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getLanguage() {
        return language;
    }
}
