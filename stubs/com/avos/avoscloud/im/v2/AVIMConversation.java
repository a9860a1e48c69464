// Stand-in for the LeanCloud IM SDK (com.avos.avoscloud.im.v2, the fastjson-based v4 API), which
// no registry serves: one client's view of a conversation. Its info is a snapshot of the
// in-process IM server's row (refreshed by fetchInfoInBackground, written back by
// updateInfoInBackground); messages are sent to and read from that server.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationMemberCountCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.callback.AVIMSingleMessageQueryCallback;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Every callback in this stub is called on the caller's thread before the method returns. The
 * LeanCloud SDK instead runs these requests in the background and calls back later. So code placed
 * after a call here already sees its effect, such as loaded info, a changed member list or a
 * message status.
 */
public class AVIMConversation {
    /** Code of the error for a conversation the server does not have. */
    private static final int ERROR_CONVERSATION_NOT_FOUND = 4401;
    private static final int DEFAULT_QUERY_LIMIT = 20;

    private final AVIMClient client;
    private final String conversationId;
    private String name;
    private String creator;
    private List<String> members = new ArrayList<>();
    private Map<String, Object> attributes = new HashMap<>();
    private boolean isTransient;
    private Date createdAt;
    private Date updatedAt;

    AVIMConversation(AVIMClient client, String conversationId) {
        this.client = client;
        this.conversationId = conversationId;
    }

    @SuppressWarnings("unchecked")
    synchronized void load(AVObject row) {
        name = (String) row.get("name");
        creator = (String) row.get("c");
        members = new ArrayList<>((List<String>) row.get("m"));
        attributes = new HashMap<>((Map<String, Object>) row.get("attr"));
        isTransient = Boolean.TRUE.equals(row.get("tr"));
        createdAt = (Date) row.get("createdAt");
        updatedAt = (Date) row.get("updatedAt");
    }

    /** Builds the conversation from its JSON form (objectId, name, c, m, attr, tr, createdAt, updatedAt). */
    public static AVIMConversation parseFromJson(AVIMClient client, JSONObject json) {
        if (client == null || json == null || !json.containsKey("objectId")) {
            return null;
        }
        AVIMConversation conversation = client.getConversation(json.getString("objectId"));
        synchronized (conversation) {
            if (json.containsKey("name")) {
                conversation.name = json.getString("name");
            }
            if (json.containsKey("c")) {
                conversation.creator = json.getString("c");
            }
            JSONArray m = json.getJSONArray("m");
            if (m != null) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < m.size(); i++) {
                    list.add(m.getString(i));
                }
                conversation.members = list;
            }
            JSONObject attr = json.getJSONObject("attr");
            if (attr != null) {
                conversation.attributes = new HashMap<String, Object>(attr);
            }
            if (json.containsKey("tr")) {
                conversation.isTransient = json.getBooleanValue("tr");
            }
            conversation.createdAt = parseDate(json.getString("createdAt"), conversation.createdAt);
            conversation.updatedAt = parseDate(json.getString("updatedAt"), conversation.updatedAt);
        }
        return conversation;
    }

    private static Date parseDate(String text, Date fallback) {
        if (text == null) {
            return fallback;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return fallback;
        }
    }

    public String getConversationId() {
        return conversationId;
    }

    public synchronized String getName() {
        return name;
    }

    public synchronized void setName(String name) {
        this.name = name;
    }

    public synchronized String getCreator() {
        return creator;
    }

    public synchronized List<String> getMembers() {
        return Collections.unmodifiableList(members);
    }

    public synchronized Object getAttribute(String key) {
        return attributes.get(key);
    }

    public synchronized void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public synchronized void setAttributes(Map<String, Object> attributes) {
        this.attributes = attributes == null ? new HashMap<String, Object>() : new HashMap<>(attributes);
    }

    public synchronized Date getCreatedAt() {
        return createdAt;
    }

    public synchronized Date getUpdatedAt() {
        return updatedAt;
    }

    public synchronized boolean isTransient() {
        return isTransient;
    }

    public AVIMMessage getLastMessage() {
        return IMServer.last(conversationId);
    }

    public void getLastMessage(AVIMSingleMessageQueryCallback callback) {
        if (!client.isOpen()) {
            callback.done(null, client.notOpenError());
            return;
        }
        callback.done(IMServer.last(conversationId), null);
    }

    public Date getLastMessageAt() {
        AVIMMessage last = IMServer.last(conversationId);
        return last == null ? null : new Date(last.getTimestamp());
    }

    public int getUnreadMessagesCount() {
        return IMServer.unread(conversationId, client.getClientId());
    }

    public void read() {
        IMServer.markRead(conversationId, client.getClientId());
    }

    public void getMemberCount(AVIMConversationMemberCountCallback callback) {
        AVObject row = IMServer.find(conversationId);
        if (row == null) {
            callback.done(null, notFound());
        } else {
            callback.done(IMServer.members(row).size(), null);
        }
    }

    /**
     * Unlike the SDK, no request leaves the process. The info is copied at once from the
     * in-process row, so a missing conversation fails with the local not-found error rather than a
     * server reply.
     */
    public void fetchInfoInBackground(AVIMConversationCallback callback) {
        AVObject row = IMServer.find(conversationId);
        if (row != null) {
            load(row);
        }
        done(callback, row == null ? notFound() : null);
    }

    public void updateInfoInBackground(AVIMConversationCallback callback) {
        AVObject row = checkedRow(callback);
        if (row == null) {
            return;
        }
        synchronized (this) {
            IMServer.update(row, name, attributes);
        }
        load(row);
        done(callback, null);
    }

    public void addMembers(List<String> clientIds, AVIMConversationCallback callback) {
        changeList("m", clientIds, true, callback);
    }

    public void kickMembers(List<String> clientIds, AVIMConversationCallback callback) {
        changeList("m", clientIds, false, callback);
    }

    public void join(AVIMConversationCallback callback) {
        changeList("m", Collections.singletonList(client.getClientId()), true, callback);
    }

    public void quit(AVIMConversationCallback callback) {
        changeList("m", Collections.singletonList(client.getClientId()), false, callback);
    }

    public void mute(AVIMConversationCallback callback) {
        changeList("mu", Collections.singletonList(client.getClientId()), true, callback);
    }

    public void unmute(AVIMConversationCallback callback) {
        changeList("mu", Collections.singletonList(client.getClientId()), false, callback);
    }

    private void changeList(String key, List<String> ids, boolean add, AVIMConversationCallback callback) {
        AVObject row = checkedRow(callback);
        if (row == null) {
            return;
        }
        if (add) {
            IMServer.addToList(row, key, ids);
        } else {
            IMServer.removeFromList(row, key, ids);
        }
        load(row);
        done(callback, null);
    }

    /** The message is sent as this client; on success it is stored with its id and server time. */
    public void sendMessage(AVIMMessage message, AVIMMessageOption option, AVIMConversationCallback callback) {
        message.setFrom(client.getClientId());
        message.setConversationId(conversationId);
        message.setMessageStatus(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusSending);
        AVObject row = IMServer.find(conversationId);
        AVIMException error = !client.isOpen() ? client.notOpenError() : row == null ? notFound() : null;
        if (error != null) {
            message.setMessageStatus(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed);
            done(callback, error);
            return;
        }
        IMServer.send(row, message, option != null && option.isTransient());
        message.setMessageStatus(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusSent);
        done(callback, null);
    }

    /** The latest messages, oldest first. */
    public void queryMessages(AVIMMessagesQueryCallback callback) {
        queryMessages(DEFAULT_QUERY_LIMIT, callback);
    }

    public void queryMessages(int limit, AVIMMessagesQueryCallback callback) {
        queryMessages(null, Long.MAX_VALUE, limit, callback);
    }

    /** Up to limit messages older than the given one (by id, else by time), oldest first. */
    public void queryMessages(String messageId, long timestamp, int limit, AVIMMessagesQueryCallback callback) {
        if (!client.isOpen()) {
            callback.done(null, client.notOpenError());
            return;
        }
        callback.done(IMServer.query(conversationId, messageId, timestamp, limit), null);
    }

    public void queryMessagesFromServer(int limit, AVIMMessagesQueryCallback callback) {
        queryMessages(limit, callback);
    }

    private AVObject checkedRow(AVIMConversationCallback callback) {
        if (!client.isOpen()) {
            done(callback, client.notOpenError());
            return null;
        }
        AVObject row = IMServer.find(conversationId);
        if (row == null) {
            done(callback, notFound());
        }
        return row;
    }

    private AVIMException notFound() {
        return new AVIMException(ERROR_CONVERSATION_NOT_FOUND, "conversation " + conversationId + " not found");
    }

    private static void done(AVIMConversationCallback callback, AVIMException e) {
        if (callback != null) {
            callback.done(e);
        }
    }
}
