/*
 * Stores at most one conversation per message_type by replacing rows instead of updating them in
 * place. saveRemoteList bulk-inserts when the table is empty. Otherwise it passes each incoming
 * conversation to updateByConversation, which replaces the local row only when that row is
 * missing, has an older sorted timestamp, or has the type "AOCMessage". A replacement deletes
 * every row of that type and then creates the new one, so duplicate rows of a type collapse into
 * one.
 */
package com.alvivel.axt.manager;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.model.AXTIMTypeConversation;

import java.sql.SQLException;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AXTIMTypeConversationManager  extends BaseManager<AXTIMTypeConversation, String>  {
    protected AXTIMTypeConversationManager(Class<AXTIMTypeConversation> dataClass) throws SQLException {
        super(dataClass);
    }

    public static AXTIMTypeConversationManager getInstance() {
        return (AXTIMTypeConversationManager) BaseManager.getInstance();
    }

    public void saveRemoteList(List<AXTIMTypeConversation> conversations) {
        // queryForAll loads every row just to test whether the table is empty.
        if(CollectionUtil.isEmpty(queryForAll())) {
            createList(conversations);
        }else{
            for (AXTIMTypeConversation conversation : conversations) {
                updateByConversation(conversation);
            }
        }
    }

    public AXTIMTypeConversation getConversationByType(String messageType) {
        return queryFirstEq("message_type",messageType);
    }

    public void updateByConversation(AXTIMTypeConversation AXTImTypeConversation) {
        AXTIMTypeConversation localConversation = getConversationByType(AXTImTypeConversation.getMessageType());
        // Example: a local timestamp of 100 with an incoming 100 keeps the local row, while an
        // incoming 101 replaces it. "AOCMessage" is replaced whatever the timestamps are.
        if (localConversation == null || localConversation.getSortedTimestamp() < AXTImTypeConversation.getSortedTimestamp() ||
                StringUtils.equals(AXTImTypeConversation.getMessageType(), "AOCMessage")) {
            deleteByEqualType(AXTImTypeConversation.getMessageType());
            create(AXTImTypeConversation);
        }
    }

    public void updateConversationReadStatus(AXTIMTypeConversation AXTImTypeConversation) {
        // Replaces the row unconditionally, skipping the timestamp check that updateByConversation
        // applies.
        deleteByEqualType(AXTImTypeConversation.getMessageType());
        create(AXTImTypeConversation);
    }

    public void deleteByEqualType(String messageType) {
        deleteAllEqualField("message_type", messageType);
    }
}
