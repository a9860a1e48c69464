/*
 * A log event fixed to the operation-message category and built through create(). The EVENT_
 * constants name the pop-up shown, closed and clicked actions as plain strings.
 */
package com.alvivel.axt.event.kibana.model;

import com.alvivel.android.kibana.model.KibanaLogEvent;

public class OperationMessageLogEvent extends KibanaLogEvent{
    public static final String CATEGORY_TYPE_OPERATION_MESSAGE = "operation_message"; // 消息类别
    public static final String EVENT_POP_UP = "pop_up"; //消息弹窗
    public static final String EVENT_CLOSE = "close"; //关闭消息弹窗
    public static final String EVENT_CLICK = "click"; //点击消息弹窗

    public OperationMessageLogEvent() {
        super(CATEGORY_TYPE_OPERATION_MESSAGE);
    }

    public static OperationMessageLogEvent create(){
        return new OperationMessageLogEvent();
    }
}
