// Stand-in for the LeanCloud IM SDK (com.avos.avoscloud.im.v2), which no registry serves: the
// client of one user id. It talks to the in-process IM server (IMServer); opening always works,
// as that server is always at hand.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AVIMClient {
    /** Code of the error a call gets while the client is not open. */
    static final int ERROR_CLIENT_NOT_OPEN = 4301;

    private static final Map<String, AVIMClient> clients = new HashMap<>();

    private final String clientId;
    private final Map<String, AVIMConversation> conversations = new HashMap<>();
    private boolean open;

    private AVIMClient(String clientId) {
        this.clientId = clientId;
    }

    public static synchronized AVIMClient getInstance(String clientId) {
        AVIMClient client = clients.get(clientId);
        if (client == null) {
            client = new AVIMClient(clientId);
            clients.put(clientId, client);
        }
        return client;
    }

    public String getClientId() {
        return clientId;
    }

    public void open(AVIMClientCallback callback) {
        open = true;
        if (callback != null) {
            callback.done(this, null);
        }
    }

    public void close(AVIMClientCallback callback) {
        open = false;
        if (callback != null) {
            callback.done(this, null);
        }
    }

    boolean isOpen() {
        return open;
    }

    AVIMException notOpenError() {
        return new AVIMException(ERROR_CLIENT_NOT_OPEN, "client " + clientId + " is not open");
    }

    public void createConversation(List<String> members, String name, Map<String, Object> attributes,
                                   boolean isTransient, boolean isUnique, AVIMConversationCreatedCallback callback) {
        if (!open) {
            callback.done(null, notOpenError());
            return;
        }
        AVObject row = IMServer.createConversation(clientId, members, name, attributes, isTransient, isUnique);
        callback.done(conversationFor(row), null);
    }

    /** The local conversation object for an id; its info is filled by fetchInfoInBackground. */
    public synchronized AVIMConversation getConversation(String conversationId) {
        AVIMConversation conversation = conversations.get(conversationId);
        if (conversation == null) {
            conversation = new AVIMConversation(this, conversationId);
            conversations.put(conversationId, conversation);
        }
        return conversation;
    }

    synchronized AVIMConversation conversationFor(AVObject row) {
        AVIMConversation conversation = getConversation((String) row.get("objectId"));
        conversation.load(row);
        return conversation;
    }

    public AVIMConversationQuery getQuery() {
        return new AVIMConversationQuery(this);
    }
}
