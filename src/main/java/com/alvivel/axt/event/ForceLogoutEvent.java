/*
 * Event raised when the user is forced offline, carrying a message to show.
 */
package com.alvivel.axt.event;

import com.alvivel.axt.event.common.AbstractEvent;

/**
 * 被踢下线事件
 *
 */
public class ForceLogoutEvent extends AbstractEvent<Object> {
    public String alertMessage;
}
