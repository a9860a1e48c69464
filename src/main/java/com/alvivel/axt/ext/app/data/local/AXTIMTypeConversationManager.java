/*
 * Keeps one stored conversation row per message type, matched on the "message_type" column.
 * saveRemoteList bulk-inserts the incoming list when the table is empty. Otherwise it passes each
 * incoming conversation to updateByConversation, which replaces the stored row for that type only
 * when the incoming sorted timestamp is newer. Every replacement in this class deletes by type and
 * then creates, so a type never ends up with two rows from these methods.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.im.model.AXTIMTypeConversation;

import java.sql.SQLException;
import java.util.List;

public class AXTIMTypeConversationManager extends BaseManager<AXTIMTypeConversation, String> {

    protected AXTIMTypeConversationManager(Class<AXTIMTypeConversation> dataClass) throws SQLException {
        super(dataClass);
    }

    public static AXTIMTypeConversationManager getInstance() {
        return (AXTIMTypeConversationManager) BaseManager.getInstance();
    }

    public void saveRemoteList(final List<AXTIMTypeConversation> conversations) {
        List<AXTIMTypeConversation> localConversations = queryForAll();
        if (CollectionUtils.isEmpty(localConversations)) {
            createList(conversations);
        } else {
            for (AXTIMTypeConversation conversation : conversations) {
                updateByConversation(conversation);
            }
        }
    }

    public AXTIMTypeConversation getConversationByType(String type) {
        return queryFirstEq("message_type", type);
    }

    public void updateByConversation(AXTIMTypeConversation conversation) {
        AXTIMTypeConversation localConversation = getConversationByType(conversation.getMessageType());
        // A missing local row or a strictly newer incoming timestamp triggers replacement. For
        // example, local 100 and incoming 120 replaces the row, while local 100 and incoming 100
        // keeps the local row unchanged.
        if (localConversation == null || localConversation.getSortedTimestamp() < conversation.getSortedTimestamp()) {
            deleteByEqualType(conversation.getMessageType());
            create(conversation);
        }
    }

    public void updateConversationReadStatus(AXTIMTypeConversation conversation) {
        // Unlike updateByConversation, this replaces the row without comparing timestamps, so a
        // read-status change is stored even when the timestamp has not moved.
        deleteByEqualType(conversation.getMessageType());
        create(conversation);
    }

    public void deleteByEqualType(String type) {
        deleteAllEqualField("message_type", type);
    }
}
