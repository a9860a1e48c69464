package com.alvivel.axt.im.event;

import com.alvivel.axt.im.model.AXTIMConversation;

/**
 * Posted when a conversation of the list changed: its draft, its unread count, a message was
 * deleted or recalled, or anything else (OTHER, the type when none is given).
 */
public class ConversationChangeEvent {

    public enum Type {
        DRAFT, UNREAD_COUNT, MESSAGE_DELETE_OR_RECALL, OTHER
    }

    public final AXTIMConversation conversation;

    private final Type type;

    public ConversationChangeEvent(AXTIMConversation conversation) {
        this(conversation, Type.OTHER);
    }

    public ConversationChangeEvent(AXTIMConversation conversation, Type type) {
        this.conversation = conversation;
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
