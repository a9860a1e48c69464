// Part of the LeanCloud IM stand-in (com.avos.avoscloud.im.v2), not an SDK class. The LeanCloud
// IM server is a host this machine cannot reach; this plain in-process server takes its place.
// Conversations are "_Conversation" rows of the in-process store (objectId, name, c = creator,
// m = members, mu = muted members, attr, tr = transient, unique, createdAt, updatedAt,
// lm = last message time); the messages sent to a conversation are kept in memory, in order.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.InProcessCloud;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class IMServer {
    static final String CONVERSATION_CLASS = "_Conversation";

    private static final Map<String, List<AVIMMessage>> messages = new HashMap<>();
    /** conversation id -> client id -> timestamp of the last message that client has read. */
    private static final Map<String, Map<String, Long>> readMarks = new HashMap<>();
    private static long lastTimestamp;

    private IMServer() {
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    /** A unique conversation with the same member set is returned instead of a new one. */
    static synchronized AVObject createConversation(String creator, List<String> members, String name,
                                                    Map<String, Object> attributes, boolean isTransient, boolean isUnique) {
        List<String> memberList = new ArrayList<>();
        if (!isTransient) {
            memberList.add(creator);
            if (members != null) {
                for (String m : members) {
                    if (!memberList.contains(m)) {
                        memberList.add(m);
                    }
                }
            }
        }
        if (isUnique && !isTransient) {
            for (AVObject row : InProcessCloud.findAll(CONVERSATION_CLASS)) {
                if (Boolean.TRUE.equals(row.get("unique"))
                        && new HashSet<>(members(row)).equals(new HashSet<>(memberList))) {
                    return row;
                }
            }
        }
        Date now = new Date();
        AVObject row = new AVObject(CONVERSATION_CLASS);
        row.put("objectId", newId());
        row.put("name", name);
        row.put("c", creator);
        row.put("m", memberList);
        row.put("mu", new ArrayList<String>());
        row.put("attr", attributes == null ? new HashMap<String, Object>() : new HashMap<>(attributes));
        row.put("tr", isTransient);
        row.put("unique", isUnique);
        row.put("createdAt", now);
        row.put("updatedAt", now);
        InProcessCloud.save(row);
        messages.put((String) row.get("objectId"), new ArrayList<AVIMMessage>());
        return row;
    }

    static synchronized AVObject find(String conversationId) {
        for (AVObject row : InProcessCloud.findAll(CONVERSATION_CLASS)) {
            if (row.get("objectId").equals(conversationId)) {
                return row;
            }
        }
        return null;
    }

    static synchronized List<AVObject> findByMember(String clientId) {
        List<AVObject> result = new ArrayList<>();
        for (AVObject row : InProcessCloud.findAll(CONVERSATION_CLASS)) {
            if (members(row).contains(clientId)) {
                result.add(row);
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    static synchronized List<String> members(AVObject row) {
        return (List<String>) row.get("m");
    }

    @SuppressWarnings("unchecked")
    static synchronized void addToList(AVObject row, String key, List<String> ids) {
        List<String> list = (List<String>) row.get(key);
        for (String id : ids) {
            if (!list.contains(id)) {
                list.add(id);
            }
        }
        row.put("updatedAt", new Date());
    }

    @SuppressWarnings("unchecked")
    static synchronized void removeFromList(AVObject row, String key, List<String> ids) {
        ((List<String>) row.get(key)).removeAll(ids);
        row.put("updatedAt", new Date());
    }

    static synchronized void update(AVObject row, String name, Map<String, Object> attributes) {
        row.put("name", name);
        row.put("attr", new HashMap<>(attributes));
        row.put("updatedAt", new Date());
    }

    /** Stores the message (unless transient) with a new id and the server time. */
    static synchronized void send(AVObject row, AVIMMessage message, boolean isTransient) {
        String conversationId = (String) row.get("objectId");
        long now = Math.max(System.currentTimeMillis(), lastTimestamp + 1);
        lastTimestamp = now;
        message.setConversationId(conversationId);
        message.setMessageId(newId());
        message.setTimestamp(now);
        if (!isTransient) {
            history(conversationId).add(message);
            row.put("lm", new Date(now));
            markRead(conversationId, message.getFrom());
        }
    }

    /**
     * Up to limit messages older than the anchor (the message with anchorId, or else the time
     * anchorTimestamp), oldest first.
     */
    static synchronized List<AVIMMessage> query(String conversationId, String anchorId, long anchorTimestamp, int limit) {
        List<AVIMMessage> all = history(conversationId);
        int end = all.size();
        int anchorIndex = -1;
        if (anchorId != null) {
            for (int i = 0; i < all.size(); i++) {
                if (anchorId.equals(all.get(i).getMessageId())) {
                    anchorIndex = i;
                    break;
                }
            }
        }
        if (anchorIndex >= 0) {
            end = anchorIndex;
        } else {
            while (end > 0 && all.get(end - 1).getTimestamp() >= anchorTimestamp) {
                end--;
            }
        }
        int start = Math.max(0, end - Math.max(0, limit));
        return new ArrayList<>(all.subList(start, end));
    }

    static synchronized AVIMMessage last(String conversationId) {
        List<AVIMMessage> all = history(conversationId);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** Messages from others newer than the last one this client has read. */
    static synchronized int unread(String conversationId, String clientId) {
        Map<String, Long> marks = readMarks.get(conversationId);
        long readAt = marks == null || marks.get(clientId) == null ? 0 : marks.get(clientId);
        int count = 0;
        for (AVIMMessage m : history(conversationId)) {
            if (m.getTimestamp() > readAt && !clientId.equals(m.getFrom())) {
                count++;
            }
        }
        return count;
    }

    static synchronized void markRead(String conversationId, String clientId) {
        AVIMMessage last = last(conversationId);
        Map<String, Long> marks = readMarks.get(conversationId);
        if (marks == null) {
            marks = new HashMap<>();
            readMarks.put(conversationId, marks);
        }
        marks.put(clientId, last == null ? 0 : last.getTimestamp());
    }

    private static List<AVIMMessage> history(String conversationId) {
        List<AVIMMessage> list = messages.get(conversationId);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(conversationId, list);
        }
        return list;
    }
}
