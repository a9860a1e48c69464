/*
 * Pause event whose life field counts how many more times its subscriber re-posts it.
 */
package com.alvivel.android.lib.app.event;

public class ActivityOnPauseEvent {
    public volatile int life = 1;
}
