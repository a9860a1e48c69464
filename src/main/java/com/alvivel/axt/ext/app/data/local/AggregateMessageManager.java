/*
 * Stores aggregate messages, filters them by type and by the part of their id before "_", and
 * orders them for display. sortMessages is the shared last step. It puts the newest createAt
 * first, breaks ties between class messages by ascending class id, and moves an "IdaMessage" entry
 * to the end. setMarkNewMessages sets each incoming message's new flag against the previously
 * stored messages and then sorts the caller's list in place.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.util.CollectionUtils;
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
        // If several IdaMessage entries exist, only the last one found is pulled out and appended.
        // The others are sorted with the rest.
        AggregateMessage ida = null;
        for (AggregateMessage aggregateMessage : messages) {
            if (StringUtils.equals("IdaMessage", aggregateMessage.getMessageType())) {
                ida = aggregateMessage;
            }
        }
        if (ida != null) {
            messages.remove(ida);
        }
        // Sorts the given list in place and returns that same list, with newer createAt values
        // first.
        Collections.sort(messages, new Comparator<AggregateMessage>() {
            @Override
            public int compare(AggregateMessage lhs, AggregateMessage rhs) {
                // Ties are broken only when both are class messages with equal createAt. Class ids
                // "a" and "b" put "a" first, while other equal-time pairs keep their relative
                // order because the sort is stable.
                if (rhs.isClazzMessage() && lhs.isClazzMessage() && rhs.getCreateAt().compareTo(lhs.getCreateAt()) == 0) {
                    return lhs.getMeta().getClazzId().compareTo(rhs.getMeta().getClazzId());
                }
                return rhs.getCreateAt().compareTo(lhs.getCreateAt());
            }
        });
        if (ida != null) {
            messages.add(ida);
        }
        return messages;
    }

    public void restoreMessages(final List<AggregateMessage> messages) {
        createOrUpdateList(messages);
    }

    /**
     * 获取班级圈
     * 获取讨论圈
     */
    public List<AggregateMessage> queryMessageListByTypeOrPidAndSort(String Pid, final String messageType) {
        List<AggregateMessage> messages = queryAllEqualField("message_type", messageType);
        messages = getMessagesByPid(Pid, messages);
        return sortMessages(messages);
    }

    private List<AggregateMessage> getMessagesByPid(String Pid, List<AggregateMessage> messages) {
        List<AggregateMessage> messageList = new ArrayList<>();
        for (AggregateMessage msg : messages) {
            // Takes the id part before the first "_", so "123_x" yields "123". An id with no "_"
            // yields the whole id.
            String msgPid = StringUtils.substringBefore(msg.getId(), "_");
            // This branch treats null and "" as a match for each other, which StringUtils.equals
            // alone would reject.
            if (StringUtils.isEmpty(Pid) && StringUtils.isEmpty(msgPid)) {
                //没有班级的用户，msgPid、pid都为空
                messageList.add(msg);
            } else if (StringUtils.equals(Pid, msgPid)) {
                messageList.add(msg);
            }
        }
        return messageList;
    }

    /**
     * 获取消息盒子
     */
    public List<AggregateMessage> queryForAllAndSort() {
        return sortMessages(super.queryForAll());
    }

    /**
     * 在拿到老师最后一次看到消息和最后一条消息的时间做对比，是否需要显示“new”。
     * 判断条件：
     * 1，有消息且，服务器返回的最后一条消息时间 > 数据库中最后一次看消息的时间
     * 或
     * 2，有消息且，数据库中没有该老师最后看消息的时间
     */
    public void setMarkNewMessages(final List<AggregateMessage> messages, List<AggregateMessage> oldMessages) {
        Map<String, AggregateMessage> messageMap = Maps.newHashMap();
        for (AggregateMessage message : messages) {
            // A message starts out new whenever its content is not blank.
            message.setNewMessage(StringUtils.isNotBlank(message.getMeta().getContent()));
            messageMap.put(message.getId(), message);
        }
        if (CollectionUtils.isNotEmpty(oldMessages)) {
            for (AggregateMessage oldMessage : oldMessages) {
                AggregateMessage message = messageMap.get(oldMessage.getId());
                // The old read state is carried over only when the message has not moved forward
                // in time or has blank content. A newer message with content stays new, even if
                // the old one had been read.
                if (message != null && (message.getCreateAt().compareTo(oldMessage.getCreateAt()) <= 0
                        || StringUtils.isBlank(message.getMeta().getContent()))) {
                    //最后一条消息时间没有变化则直接取之前是否已读的值
                    if (!oldMessage.isNewMessage()) {
                        message.setNewMessage(false);
                    }
                }
            }
        }

        // The returned list is ignored because the sort reorders the caller's list in place.
        sortMessages(messages);
    }

    /**
     * 是否有新的消息
     */
    public boolean hasNewMessages() {
        // Returns true when any stored row carries the new-message flag.
        List<AggregateMessage> messages = queryForEq("is_new_message", true);
        return CollectionUtils.isNotEmpty(messages);
    }

    public void deleteQuiteClazzMessage(final String id) {
        deleteById(AggregateMessage.getClazzAggregateMsgId(id));
    }
}
