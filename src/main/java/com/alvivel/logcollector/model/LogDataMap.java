/*
 * A string-keyed map of log values whose append returns the same map, so entries chain, as
 * create(key, value).append(k2, v2).
 */
package com.alvivel.logcollector.model;

import java.util.HashMap;

public class LogDataMap extends HashMap<String, Object> {
    public LogDataMap append(String key, Object value) {
        put(key, value);
        return this;
    }

    public static LogDataMap create() {
        return new LogDataMap();
    }

    public static LogDataMap create(String key, Object value) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put(key, value);
        return logDataMap;
    }
}
