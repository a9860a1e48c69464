package com.alvivel.android.library.event;

/**
 * Posted on the EventBus when a screen of this library resumes.
 */
public class ActivityOnResumeEvent {
}
