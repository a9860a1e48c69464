/*
 * Holds the core fields of one log entry in a per-instance map: timestamp, category, name,
 * duration, payload, and optional nested network, crash and page maps. Setters return this for
 * chaining. KibanaLogEvent owns one instance and places it under the event key of each log map it
 * builds.
 */
package com.alvivel.axt.event.kibana.model;

import com.alvivel.axt.utils.AxtDateTimeUtils;

public class KibanaEvent extends KibanaLogMap {

    private static final String EVENT_CTIME = "ctimestamp";
    private static final String EVENT_CATEGORY = "category";
    private static final String EVENT_NAME = "name";
    private static final String EVENT_PAYLOAD = "payload";
    private static final String EVENT_DURATION = "duration";
    private static final String EVENT_PAGE = "page";
    private static final String EVENT_NETWORK = "network";
    private static final String EVENT_CRASH = "crash";

    /**
     * String getters call toString on the stored value, so their key must be set first;
     * getDuration also turns the stored Long into text.
     */
    public String getCtimestamp() {
        return get(EVENT_CTIME).toString();
    }

    /**
     * Takes no argument and stamps the current time as formatted by AxtDateTimeUtils, replacing
     * any earlier stamp.
     */
    public KibanaEvent setCtimestamp() {
        put(EVENT_CTIME, AxtDateTimeUtils.toIso8601FormatStr(AxtDateTimeUtils.getNow()));
        return this;
    }

    public String getCategory() {
        return get(EVENT_CATEGORY).toString();
    }

    public KibanaEvent setCategory(String category) {
        put(EVENT_CATEGORY, category);
        return this;
    }

    public String getName() {
        return get(EVENT_NAME).toString();
    }

    public KibanaEvent setName(String name) {
        put(EVENT_NAME, name);
        return this;
    }

    public String getDuration() {
        return get(EVENT_DURATION).toString();
    }

    public KibanaEvent setDuration(Long duration) {
        put(EVENT_DURATION, duration);
        return this;
    }

    public String getPayload() {
        return get(EVENT_PAYLOAD).toString();
    }

    public KibanaEvent setPayload(String payload) {
        put(EVENT_PAYLOAD, payload);
        return this;
    }

    /**
     * Nested-map getters cast the value and return null when the key was never set;
     * CrashKibanaLogEvent relies on getCrash after its constructor has called setCrash.
     */
    public KibanaNetwork getNetwork() {
        return (KibanaNetwork)get(EVENT_NETWORK);
    }

    public KibanaEvent setNetwork(KibanaNetwork network) {
        put(EVENT_NETWORK, network);
        return this;
    }

    public KibanaCrash getCrash() {
        return (KibanaCrash)get(EVENT_CRASH);
    }

    public KibanaEvent setCrash(KibanaCrash crash) {
        put(EVENT_CRASH, crash);
        return this;
    }

    public KibanaPage getPage() {
        return (KibanaPage)get(EVENT_PAGE);
    }

    public KibanaEvent setPage(KibanaPage page) {
        put(EVENT_PAGE, page);
        return this;
    }
}
