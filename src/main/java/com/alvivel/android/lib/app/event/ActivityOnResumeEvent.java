package com.alvivel.android.lib.app.event;

/**
 * Signals that an activity of this application is now on top, which means that this application
 * is now on foreground.
 */
public class ActivityOnResumeEvent {
}
