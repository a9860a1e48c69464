package com.alvivel.axt.event;

import com.alvivel.axt.event.common.AbstractEvent;

/**
 * 系统通知更新事件
 */
public class SystemNotificationChangedEvent extends AbstractEvent<Object> {


}
