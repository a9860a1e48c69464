/*
 * Declares one callback that receives an event by its string name.
 */
package com.alvivel.axt.ext.app.event.lite;

public interface LiteEventDispatcher {

    void dispatch(String eventName);
}
