/*
 * Stores messages as AXTIMMessage rows through the generic BaseManager, keyed by a String message
 * id. Incoming AVIMTypedMessage objects are wrapped into AXTIMMessage before writing, and stored
 * rows are turned back into SDK messages on reading. Rows are grouped by the conversation_id
 * column, so all of one conversation's entries can be listed or deleted together.
 */
package com.alvivel.axt.im;

import com.alvivel.axt.ext.app.data.local.BaseManager;
import com.alvivel.axt.im.model.AXTIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AXTIMFailedMessageManager extends BaseManager<AXTIMMessage, String> {

    public AXTIMFailedMessageManager(Class<AXTIMMessage> classType) throws SQLException {
        super(classType);
    }

    /**
     * Returns the shared BaseManager instance cast to this type.
     */
    public static AXTIMFailedMessageManager getInstance() {
        return (AXTIMFailedMessageManager) BaseManager.getInstance();
    }

    public void deleteFailedMessage(String messageId) {
        deleteById(messageId);
    }

    /**
     * Uses create, while updateMessage uses createOrUpdate, which also writes when a row with the
     * same id already exists.
     */
    public void insertFailedMessage(AVIMTypedMessage message) {
        create(new AXTIMMessage(message));
    }

    public AVIMMessage getMessage(String messageId) {
        AXTIMMessage PTIMMessage = queryForId(messageId);
        if (PTIMMessage != null) {
            return PTIMMessage.getAVIMTypedMessage();
        }
        return null;

    }

    /**
     * Returns null when the query yields null; otherwise returns a new list, possibly empty,
     * holding the converted messages in query order.
     */
    public List<AVIMMessage> getAllMessages(String conversationId) {
        List<AVIMMessage> avimMessages = null;
        List<AXTIMMessage> PTIMMessages = queryAllEqualField("conversation_id", conversationId);
        if (PTIMMessages != null) {
            avimMessages = new ArrayList<>();
            for (AXTIMMessage message : PTIMMessages) {
                avimMessages.add(message.getAVIMTypedMessage());
            }
        }
        return avimMessages;
    }

    public void updateMessage(AVIMTypedMessage message) {
        createOrUpdate(new AXTIMMessage(message));
    }

    public void deleteConversationMessages(String conversationId) {
        deleteAllEqualField("conversation_id", conversationId);
    }
}
