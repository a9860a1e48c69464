package com.alvivel.axt.im.event;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;

/**
 * Posted when the user picks an action on a chat message (long-press menu or resend).
 */
public class MessageOperationEvent {

    public enum OperationType {
        DELETE, COPY, CANCLE, RETRY, UNDO, AT_SIGN
    }

    private final AVIMTypedMessage message;

    private final OperationType type;

    /** For AT_SIGN: the display name of the member to mention. */
    private String name;

    public MessageOperationEvent(AVIMTypedMessage message, OperationType type) {
        this.message = message;
        this.type = type;
    }

    public AVIMTypedMessage getMessage() {
        return message;
    }

    public OperationType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
