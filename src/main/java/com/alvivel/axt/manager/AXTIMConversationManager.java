/*
 * Persistence manager for conversations keyed by String id. It adds only a getInstance accessor,
 * which casts the result of BaseManager.getInstance().
 */
package com.alvivel.axt.manager;

import com.alvivel.axt.model.AXTIMConversation;

import java.sql.SQLException;

public class AXTIMConversationManager extends BaseManager<AXTIMConversation, String> {

    public AXTIMConversationManager(Class<AXTIMConversation> dataClass) throws SQLException {
        super(dataClass);
    }

    public static AXTIMConversationManager getInstance() {
        return (AXTIMConversationManager) BaseManager.getInstance();
    }
}
