/*
 * Forwards registering, unregistering and posting of events to the bus returned by
 * CommonApplication.getEventBus(), so callers never fetch the bus themselves.
 */
package com.alvivel.axt.ext.app.event;

import com.alvivel.android.lib.app.CommonApplication;

/**
 * 该类是对应用事件总线的封装
 * */
public class EventCenter {

    public static void register(Object eventBusAware) {
        CommonApplication.getEventBus().register(eventBusAware);
    }

    /**
     * Registers each argument in array order through the single-object overload; an empty array
     * registers nothing.
     */
    public static void register(Object... eventBusAwares) {
        for (Object eventBusAware : eventBusAwares) {
            register(eventBusAware);
        }
    }

    public static void unregister(Object eventBusAware) {
        CommonApplication.getEventBus().unregister(eventBusAware);
    }

    public static void dispatch(Object event) {
        CommonApplication.getEventBus().post(event);
    }

}
