/*
 * A per-instance map holding the stack trace under stack_trace; getStackTrace needs it set first,
 * because it calls toString on the value.
 */
package com.alvivel.axt.event.kibana.model;

public class KibanaCrash extends KibanaLogMap {

    private static final String CRASH_STACKTRACE = "stack_trace";

    public String getStackTrace() {
        return get(CRASH_STACKTRACE).toString();
    }

    public KibanaCrash setStackTrace(String stackTrace) {
        put(CRASH_STACKTRACE, stackTrace);
        return this;
    }
}
