/*
 * Per-instance map with a single status entry; getStatus calls toString, so status must be set
 * before it is read.
 */
package com.alvivel.axt.event.kibana.model;

public class KibanaPage extends KibanaLogMap{

    private static final String PAGE_STATUS = "status";

    public String getStatus() {
        return get(PAGE_STATUS).toString();
    }

    public KibanaPage setStatus(String status) {
        put(PAGE_STATUS, status);
        return this;
    }
}
