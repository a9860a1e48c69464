package com.alvivel.axt.im.handler;

import android.content.Context;

import com.alvivel.axt.ext.app.data.local.AVImClientManager;
import com.alvivel.axt.ext.app.data.local.AXTIMConversationManager;
import com.alvivel.axt.ext.app.data.local.IMGroupManager;
import com.alvivel.axt.im.AXTIMFailedMessageManager;
import com.alvivel.axt.im.AXTMessageAttributeKey;
import com.alvivel.axt.im.MessageCPU;
import com.alvivel.axt.im.event.ConversationChangeEvent;
import com.alvivel.axt.im.event.IMGroupMembersChangeEvent;
import com.alvivel.axt.im.event.RefreshListEvent;
import com.alvivel.axt.im.model.AXTIMConversation;
import com.alvivel.axt.im.model.AXTIMTransientMessage;
import com.alvivel.axt.im.model.AxtSystemMessage;
import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.util.IMMessageUtils;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;

import org.apache.commons.lang3.StringUtils;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import de.greenrobot.event.EventBus;

/**
 * Sends chat messages through LeanCloud and turns what comes back (sent, failed, system notices,
 * delete/recall operations) into the events the chat screens and the conversation list listen
 * to: RefreshListEvent for a message, ConversationChangeEvent for a conversation.
 */
public class LeanCloudChatHandler {
    /**
     * LeanCloud's error for a conversation the client is no longer a member of: a parent or
     * teacher who left the class can no longer send to its group.
     */
    public static final int ERROR_CODE_NOT_MEMBER = 4401;

    /** Option flag of AXTIMConversation.sendMessage for a transient message. */
    private static final int OPTION_TRANSIENT = 0x10;

    /** Told whether a share sent from outside a chat went out. */
    public interface MessageSendListener {
        void success();

        void failed();
    }

    private final Context context;

    public LeanCloudChatHandler(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public static boolean isQuitCourses(AVIMException e) {
        return e != null && e.getCode() == ERROR_CODE_NOT_MEMBER;
    }

    /**
     * Same message when both have the same server id, or when neither has one and they are the
     * same object (a message still being sent).
     */
    public static boolean isEqualMessage(AVIMMessage message1, AVIMMessage message2) {
        if (message1 == null || message2 == null) {
            return message1 == message2;
        }
        if (message1 == message2) {
            return true;
        }
        return message1.getMessageId() != null && message1.getMessageId().equals(message2.getMessageId());
    }

    public void sendMessage(AVIMTypedMessage message, AXTIMConversation conversation) {
        sendMessage(message, conversation, null);
    }

    public void sendMessages(List<? extends AVIMTypedMessage> messages, AXTIMConversation conversation) {
        if (messages == null) {
            return;
        }
        for (AVIMTypedMessage message : messages) {
            sendMessage(message, conversation);
        }
    }

    /**
     * Shows the message at once (sending), then sends it. A failed message is kept in the failed
     * message table so the chat can offer to resend it; a sent one leaves that table. Either way
     * the chat gets a RefreshListEvent with the outcome and the conversation list a change event.
     */
    public void sendMessage(final AVIMTypedMessage message, final AXTIMConversation conversation,
                            final MessageSendListener listener) {
        if (message == null || conversation == null) {
            if (listener != null) {
                listener.failed();
            }
            return;
        }
        final String oldMessageId = message.getMessageId();
        message.setFrom(AVImClientManager.getClientId());
        message.setConversationId(conversation.getId());
        message.setMessageStatus(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusSending);
        EventBus.getDefault().post(new RefreshListEvent(message, null));
        conversation.sendMessage(message, 0, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                if (e == null) {
                    if (oldMessageId != null) {
                        AXTIMFailedMessageManager.getInstance().deleteFailedMessage(oldMessageId);
                    }
                    message.setMessageStatus(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusSent);
                } else {
                    message.setMessageStatus(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed);
                    if (message.getMessageId() == null) {
                        message.setMessageId(UUID.randomUUID().toString());
                    }
                    AXTIMFailedMessageManager.getInstance().updateMessage(message);
                }
                conversation.setLastMessage(message);
                conversation.setLastMessageTime(message.getTimestamp() > 0 ? message.getTimestamp() : System.currentTimeMillis());
                conversation.setSortedTimestamp(conversation.getLastMessageTime());
                AXTIMConversationManager.getInstance().createOrUpdate(conversation);
                EventBus.getDefault().post(new ConversationChangeEvent(conversation));
                sendEvent(message, e);
                if (listener != null) {
                    if (e == null) {
                        listener.success();
                    } else {
                        listener.failed();
                    }
                }
            }
        });
    }

    /**
     * Posts a group state notice (opened/closed) into the conversation and applies it here as
     * the other members will when they receive it.
     */
    public void sendSysMessage(final AxtSystemMessage message, final AXTIMConversation conversation) {
        if (message == null || conversation == null) {
            return;
        }
        message.setFrom(AVImClientManager.getClientId());
        message.setConversationId(conversation.getId());
        conversation.sendMessage(message, 0, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                if (e == null) {
                    handleSystemMessage(message, conversation);
                } else {
                    sendEvent(message, e);
                }
            }
        });
    }

    /** Drops a message that failed to send: from the failed table and from the chat. */
    public void cancelMessage(AVIMTypedMessage message, AXTIMConversation conversation) {
        if (message == null) {
            return;
        }
        if (message.getMessageId() != null) {
            AXTIMFailedMessageManager.getInstance().deleteFailedMessage(message.getMessageId());
        }
        if (conversation != null) {
            conversation.setNeedReloadLastMessage();
            AXTIMConversationManager.getInstance().createOrUpdate(conversation);
            EventBus.getDefault().post(new ConversationChangeEvent(conversation,
                    ConversationChangeEvent.Type.MESSAGE_DELETE_OR_RECALL));
        }
    }

    /**
     * Keeps what the user left typed in the chat as the conversation's draft (null clears it).
     */
    public void sendDraftMessage(AXTIMConversation conversation, String draft) {
        if (conversation == null || StringUtils.equals(conversation.getDraft(), draft)) {
            return;
        }
        conversation.setDraft(draft);
        AXTIMConversationManager.getInstance().createOrUpdate(conversation);
        EventBus.getDefault().post(new ConversationChangeEvent(conversation, ConversationChangeEvent.Type.DRAFT));
    }

    /**
     * Deletes (recalled false) or recalls a message. A message that never went out is only
     * dropped from the failed table. Otherwise a transient operation message tells the other
     * members, and the message is marked deleted/recalled in the local store.
     */
    public void sendDeleteOrRecallMessage(final AVIMTypedMessage message, final AXTIMConversation conversation,
                                          final boolean recalled, final AVIMConversationCallback callback) {
        if (message.getMessageStatus() == AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed) {
            cancelMessage(message, conversation);
            callback.done(null);
            return;
        }
        AXTIMTransientMessage operation = AXTIMTransientMessage.getMessage(message.getMessageId(), recalled, !recalled);
        conversation.sendMessage(operation, OPTION_TRANSIENT, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                if (e == null) {
                    if (recalled) {
                        IMMessageUtils.setMessageRecalled(message);
                    } else {
                        IMMessageUtils.setMessageDeleted(message, AVImClientManager.getClientId());
                    }
                    MessageCPU.updateMessageAttrs(message);
                    conversation.setNeedReloadLastMessage();
                    AXTIMConversationManager.getInstance().createOrUpdate(conversation);
                    EventBus.getDefault().post(new ConversationChangeEvent(conversation,
                            ConversationChangeEvent.Type.MESSAGE_DELETE_OR_RECALL));
                }
                callback.done(e);
            }
        });
    }

    /** Tells the chat showing this message's conversation about it. */
    public static void sendEvent(AVIMTypedMessage message, AVIMException exception) {
        EventBus.getDefault().post(new RefreshListEvent(message, exception));
    }

    /**
     * A group opened or closed: the stored group takes the new state ("convStatus"), then the
     * chat redraws its input and shows the notice.
     */
    public static void handleSystemMessage(AxtSystemMessage message, AXTIMConversation conversation) {
        Map<String, Object> attrs = message.getAttrs();
        if (attrs != null && attrs.get(AXTMessageAttributeKey.CONVSTATUS) != null) {
            IMGroup imGroup = IMGroupManager.getInstance().getIMGroupByConversationId(message.getConversationId());
            if (imGroup != null) {
                imGroup.setState(String.valueOf(attrs.get(AXTMessageAttributeKey.CONVSTATUS)));
                IMGroupManager.getInstance().createOrUpdate(imGroup);
            }
        }
        if (conversation != null) {
            conversation.setLastMessage(message);
            AXTIMConversationManager.getInstance().createOrUpdate(conversation);
            EventBus.getDefault().post(new ConversationChangeEvent(conversation));
        }
        sendEvent(message, null);
    }

    /**
     * Someone deleted or recalled a message: the stored copy is marked so, and the chat replaces
     * it with the matching notice.
     */
    public static void handleTransientMessage(AXTIMTransientMessage message, AXTIMConversation conversation) {
        AVIMMessage target = MessageCPU.getMessage(message.operationMessageId());
        if (target != null) {
            if (message.recalledMessage()) {
                IMMessageUtils.setMessageRecalled(target);
            } else if (message.deletedMessage()) {
                IMMessageUtils.setMessageDeleted(target, message.getFrom());
            }
            MessageCPU.updateMessageAttrs(target);
        }
        if (conversation != null) {
            conversation.setNeedReloadLastMessage();
            AXTIMConversationManager.getInstance().createOrUpdate(conversation);
            EventBus.getDefault().post(new ConversationChangeEvent(conversation,
                    ConversationChangeEvent.Type.MESSAGE_DELETE_OR_RECALL));
        }
        sendEvent(message, null);
    }

    /**
     * Messages with a type above 100 are never shown; the server sends them when a group's
     * members change, so the contact lists reload.
     */
    public static void handleInvisibleMessage(AVIMTypedMessage message) {
        EventBus.getDefault().post(new IMGroupMembersChangeEvent());
    }
}
