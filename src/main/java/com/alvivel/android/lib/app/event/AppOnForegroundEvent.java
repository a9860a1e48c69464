package com.alvivel.android.lib.app.event;

/**
 * Signals that the application is now on foreground, which means the application is visible to
 * the user.
 */
public class AppOnForegroundEvent {
}
