// Stand-in for the LeanCloud IM SDK (com.avos.avoscloud.im.v2), which no registry serves: finds
// the conversations the client is a member of, answered by the in-process IM server, latest
// activity first.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class AVIMConversationQuery {
    private final AVIMClient client;
    private int limit = 10;
    private AVQuery.CachePolicy policy;

    AVIMConversationQuery(AVIMClient client) {
        this.client = client;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Stored only: findInBackground never reads the policy and always answers from the in-process
     * server, while the SDK uses it to choose between cache and network.
     */
    public void setQueryPolicy(AVQuery.CachePolicy policy) {
        this.policy = policy;
    }

    public void findInBackground(AVIMConversationQueryCallback callback) {
        if (!client.isOpen()) {
            callback.done(null, client.notOpenError());
            return;
        }
        List<AVIMConversation> result = new ArrayList<>();
        for (AVObject row : IMServer.findByMember(client.getClientId())) {
            result.add(client.conversationFor(row));
        }
        Collections.sort(result, (a, b) -> Long.compare(activity(b), activity(a)));
        if (result.size() > limit) {
            result = new ArrayList<>(result.subList(0, limit));
        }
        callback.done(result, null);
    }

    private static long activity(AVIMConversation c) {
        Date last = c.getLastMessageAt();
        if (last == null) {
            last = c.getUpdatedAt();
        }
        return last == null ? 0 : last.getTime();
    }
}
