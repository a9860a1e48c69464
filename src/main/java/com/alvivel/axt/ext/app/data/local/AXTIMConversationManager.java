/*
 * Stores AXTIMConversation rows keyed by conversation id and pairs each with its live
 * AVIMConversation: rows are created for conversations seen for the first time, and rows left
 * without one are deleted. The IM client manager passes its server or cached results through these
 * methods.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.im.model.AXTIMConversation;
import com.alvivel.axt.im.model.IMGroup;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.google.common.collect.Lists;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 用来管理AXTIMConversation的CRUD,用与封装lean cloud的AVIMConversation
 *
 */
public class AXTIMConversationManager extends BaseManager<AXTIMConversation, String> {
    public AXTIMConversationManager(Class<AXTIMConversation> appClass) throws SQLException {
        super(appClass);
    }

    public static AXTIMConversationManager getInstance() {
        // Returns the shared BaseManager instance cast to this type; the cast throws
        // ClassCastException if that instance is a different manager.
        return (AXTIMConversationManager) BaseManager.getInstance();
    }

    public void updateConversation(AXTIMConversation conversation) {
        this.update(conversation);
    }

    public void gotoChat() {

    }

    /**
     * Each incoming conversation is attached to the stored row with the same id, or saved as a new
     * row; stored rows still without a conversation afterwards are deleted from storage and
     * dropped from the result.
     */
    public List<AXTIMConversation> getAXTIMConversations(List<AVIMConversation> avimConversations) {
        if (avimConversations == null) {
            return null;
        }
        List<AXTIMConversation> axtConversations = queryForAll();
        if (axtConversations == null) {
            axtConversations = new ArrayList<AXTIMConversation>();
        }
        for (AVIMConversation avimConversation : avimConversations) {
            boolean isExist = false;
            for (AXTIMConversation axtConversation : axtConversations) {
                if (avimConversation.getConversationId().equals(axtConversation.getId())) {
                    isExist = true;
                    axtConversation.setConversation(avimConversation);
                    break;
                }
            }
            if (!isExist) {
                axtConversations.add(getAXTIMConversation(avimConversation));
            }

        }
        filterInvalidConversation(axtConversations);
        return axtConversations;
    }

    /**
     * Deletes from storage, and removes from the list, each conversation that has no
     * AVIMConversation attached.
     */
    public void filterInvalidConversation(List<AXTIMConversation> axtConversations) {
        List<AXTIMConversation> deletConversations = new ArrayList<>();
        for (AXTIMConversation axtConversation : axtConversations) {
            if (axtConversation.getConversation() == null) {
                deleteById(axtConversation.getId());
                deletConversations.add(axtConversation);
            }
        }
        axtConversations.removeAll(deletConversations);
    }

    public AXTIMConversation getAXTIMConversation(AVIMConversation avimConversation) {
        if (avimConversation == null) {
            return null;
        }
        // A new row gets the current time as its receive time and is saved; an existing row only
        // gets the conversation attached and keeps its receive time.
        AXTIMConversation axtConversation = queryForId(avimConversation.getConversationId());
        if (axtConversation == null) {
            axtConversation = new AXTIMConversation();
            axtConversation.setConversation(avimConversation);
            axtConversation.setReceiveTime(System.currentTimeMillis());
            create(axtConversation);
        } else {
            axtConversation.setConversation(avimConversation);
        }
        return axtConversation;

    }

    /**
     * Returns a new list and leaves the input as it is: non-group conversations are kept, and
     * group chats are kept only when a matching IMGroup exists and is on.
     */
    public List<AXTIMConversation> filterOffConversations(List<AXTIMConversation> conversations) {
        List<AXTIMConversation> list = Lists.newArrayList();

        for (AXTIMConversation conversation : conversations) {
            if (conversation.isGroupChat()) {
                String groupId = conversation.getConversation().getConversationId();
                IMGroup group = IMGroupManager.getInstance().getIMGroupByConversationId(groupId);
                if (group != null && group.isGroupOn()) {
                    list.add(conversation);
                }
            } else {
                list.add(conversation);
            }
        }

        return list;
    }
}
