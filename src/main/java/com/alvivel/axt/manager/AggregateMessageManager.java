/*
 * Sorts and persists aggregate messages and works out which ones count as new. sortMessages puts
 * the newest first, breaks date ties between two class messages by class id, and moves an
 * "IdaMessage" to the end; it sorts the given list in place and also returns it.
 * setMarkNewMessages compares a fresh list with the previous one to decide the new-message flag,
 * and hasNewMessages checks that flag in storage.
 */
package com.alvivel.axt.manager;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.model.AggregateMessage;
import com.google.common.collect.Maps;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class AggregateMessageManager extends BaseManager<AggregateMessage, String> {

    public AggregateMessageManager(Class<AggregateMessage> dataClass) throws SQLException {
        super(dataClass);
    }


    public static AggregateMessageManager getInstance() {
        return (AggregateMessageManager) BaseManager.getInstance();
    }

    public List<AggregateMessage> sortMessages(List<AggregateMessage> messages) {
        // If there are several "IdaMessage" entries, only the last one found is pulled out; the
        // others are sorted with the rest.
        AggregateMessage idaMessage = null;
        for (AggregateMessage message : messages) {
            if (StringUtils.equals("IdaMessage", message.getMessageType())) {
                idaMessage = message;
            }
        }
        if (idaMessage != null) {
            // Removed before sorting so that it is appended after the sort instead of being placed
            // by date.
            messages.remove(idaMessage);
        }
        Collections.sort(messages, new Comparator<AggregateMessage>() {
            @Override
            public int compare(AggregateMessage lhs, AggregateMessage rhs) {
                // Two class messages with equal createAt are ordered by ascending class id. Every
                // other pair is ordered by createAt descending, and because Collections.sort is
                // stable, equal non-class pairs keep their input order.
                if (rhs.isClazzMessage() && lhs.isClazzMessage()
                        && rhs.getCreateAt().compareTo(lhs.getCreateAt()) == 0) {
                    return lhs.getMeta().getClazzId().compareTo(rhs.getMeta().getClazzId());
                }
                return rhs.getCreateAt().compareTo(lhs.getCreateAt());
            }
        });
        if (idaMessage != null) {
            messages.add(idaMessage);
        }
        return messages;
    }

    public void restoreMessages(List<AggregateMessage> messages){
        createOrUpdateList(messages);
    }

    /**
     * The parent id is the part of a message id before the first "_", or the whole id when there
     * is no "_". For example, "12_abc" has the parent "12". An empty parentId matches ids that
     * start with "_" or are empty.
     */
    private List<AggregateMessage> getMessagesByPid(String parentId, List<AggregateMessage> messages) {
        List<AggregateMessage> result = new ArrayList<AggregateMessage>();
        for (AggregateMessage message : messages) {
            String pid = StringUtils.substringBefore(message.getId(), "_");
            if (StringUtils.isEmpty(parentId) && StringUtils.isEmpty(pid) || StringUtils.equals(parentId, pid)) {
                result.add(message);
            }
        }
        return result;
    }

    public List<AggregateMessage> queryForAllAndSort() {
        List<AggregateMessage> list = queryForAll();
        list = sortMessages(list);
        return list;
    }

    public void setMarkNewMessages(List<AggregateMessage> aggregateMessages, List<AggregateMessage> oldAggregateMessages) {
        Map<String, AggregateMessage> messageMap = Maps.newHashMap();
        for (AggregateMessage message : aggregateMessages) {
            // A message starts out new when its meta content is not blank.
            message.setNewMessage(StringUtils.isNotBlank(message.getMeta().getContent()));
            messageMap.put(message.getId(), message);
        }
        if (CollectionUtil.isNotEmpty(oldAggregateMessages)) {
            for (AggregateMessage oldMessage : oldAggregateMessages) {
                AggregateMessage message = messageMap.get(oldMessage.getId());
                if (message != null) {
                    // A message loses its new mark only when the old copy was already not new and
                    // the fresh copy is not newer or has blank content. Example: old copy at time
                    // t and not new, fresh copy at t with content, so not new; fresh copy later
                    // than t, so it stays new.
                    if ((message.getCreateAt().compareTo(oldMessage.getCreateAt()) <= 0 || StringUtils.isBlank(message.getMeta().getContent())) && !oldMessage.isNewMessage()) {
                        message.setNewMessage(false);
                    }
                }
            }
        }

        // The caller's list is sorted in place, so no return value is needed.
        sortMessages(aggregateMessages);
    }

    public boolean hasNewMessages(){
        List<AggregateMessage> list = queryForEq("is_new_message",true);
        return CollectionUtil.isNotEmpty(list);
    }

    public void deleteQuiteClazzMessage(String clazzId) {
        deleteById(AggregateMessage.getClazzAggregateMsgId(clazzId));
    }
}
