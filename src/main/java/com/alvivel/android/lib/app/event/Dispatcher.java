/*
 * Routes a named event to methods of a target object by reflection, picking them through an
 * OnEvent annotation built from the event name.
 */
package com.alvivel.android.lib.app.event;

import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.android.lib.manager.ext.AnnotationMethods;
import com.alvivel.android.lib.manager.ext.OnEvent;
import com.alvivel.android.lib.manager.ext.OnEventStub;

import java.lang.reflect.InvocationTargetException;

import org.slf4j.Logger;

public class Dispatcher {

    private static final Logger LOGGER = LoggerFactory.getLogger(Dispatcher.class);

    public static void dispatch(Object target, String event, Object... params) {
        LOGGER.debug("Dispatch event {} for {}", event, target.getClass().getSimpleName());
        try {
            // The target class's annotated methods are initialized for OnEvent and then invoked
            // with params; reflective invocation and access failures are logged with the event
            // name rather than rethrown.
            AnnotationMethods.get(target.getClass())
                .tryInitializeMethods(OnEvent.class)
                .invokeByAnnotation(target, new OnEventStub(event), params);
        } catch (InvocationTargetException e) {
            LOGGER.error("Fails to invoke method for event: " + event, e);
        } catch (IllegalAccessException e) {
            LOGGER.error("Fails to invoke method for event: " + event, e);
        }
    }

    /**
     * Convenience form for events that carry no arguments.
     */
    public static void dispatch(Object target, String event) {
        // A null array: handlers with no parameter run, and one-parameter handlers get null.
        dispatch(target, event, (Object[]) null);
    }
}
