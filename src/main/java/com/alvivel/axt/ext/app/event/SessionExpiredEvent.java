package com.alvivel.axt.ext.app.event;

/**
 * Session 过期事件
 *
 */
public interface SessionExpiredEvent {
	
}
