/*
 * Carries an IM message and the exception from its operation, which may be null. A duration can be
 * added later through its setter.
 */
package com.alvivel.axt.im.event;

import com.alvivel.axt.im.handler.LeanCloudChatHandler;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;

public class RefreshListEvent {
    AVIMMessage message;
    /**
     * The constructor does not set this, so it stays 0.0 until setDuration is called.
     */
    double duration;
    AVIMException exception;

    public RefreshListEvent(AVIMMessage message, AVIMException exception) {
        this.message = message;
        this.exception = exception;
    }

    public AVIMException getException() {
        return exception;
    }

    public AVIMMessage getMessage() {
        return message;
    }

    public void setMessage(AVIMMessage msg) {

        this.message = msg;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    /**
     * Delegates to LeanCloudChatHandler.isQuitCourses with the stored exception, so the answer
     * depends only on the exception given at construction.
     */
    public boolean isQuitCourses() {
        return LeanCloudChatHandler.isQuitCourses(exception);
    }

}
