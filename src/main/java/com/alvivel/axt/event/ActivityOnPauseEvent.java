/*
 * Marker object holding one volatile int, life, which starts at 1.
 */
package com.alvivel.axt.event;

public class ActivityOnPauseEvent {

    public volatile int life = 1;

}
