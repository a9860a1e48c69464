/*
 * Event type whose onEvent takes another instance and does nothing.
 */
package com.alvivel.axt.subscriber.ext;

public class ApplicationHook {
    public void onEvent(ApplicationHook applicationHook){}
}
