/*
 * A string key paired with a boolean value, exposed only through getters.
 */
package com.alvivel.axt.model;

public class ConfigItem {

    private String key;

    private boolean value;

    public String getKey() {
        return key;
    }

    public boolean getValue() {
        return value;
    }

}
