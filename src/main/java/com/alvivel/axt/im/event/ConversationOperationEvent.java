package com.alvivel.axt.im.event;

import com.alvivel.axt.im.model.AXTIMConversation;

/**
 * Posted when the user picks an action on a conversation of the list.
 */
public class ConversationOperationEvent {

    public enum OperationType {
        DELETE
    }

    public final AXTIMConversation conversation;

    private final OperationType type;

    public ConversationOperationEvent(AXTIMConversation conversation, OperationType type) {
        this.conversation = conversation;
        this.type = type;
    }

    public OperationType getType() {
        return type;
    }
}
