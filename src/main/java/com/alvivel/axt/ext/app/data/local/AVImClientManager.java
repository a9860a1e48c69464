/*
 * Keeps one IM client per current user id and builds conversation lookup and creation around it.
 * getInstance rebuilds and opens the shared instance whenever the stored client id no longer
 * matches the application's current uid, and closeClient tears it down. Conversation results are
 * turned into locally stored AXTIMConversation rows through AXTIMConversationManager.
 * fetchAllConversation tries the client's in-memory cache first and queries the server only when
 * that path throws. The client id and the last network status are static, so every caller shares
 * them.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.event.kibana.model.CrashKibanaLogEvent;
import com.alvivel.axt.im.AXTConversationCreatedCallback;
import com.alvivel.axt.im.AXTConversationQueryCallback;
import com.alvivel.axt.im.MessageCPU;
import com.alvivel.axt.im.event.ClientConnectionEvent;
import com.alvivel.axt.im.handler.WebImStatusHandler;
import com.alvivel.axt.im.model.AXTIMConversation;
import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.model.IMMember;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationQuery;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 用来管理LeanCloud的AVIMClient，区分common student的服务端id和lean cloud对应的id，uid为lean cloud的id
 *
 */
public class AVImClientManager {
    private static AVImClientManager imClientManager;

    /**
     * Set by open and cleared by close; getInstance compares it with the current uid to decide
     * whether to rebuild.
     */
    private static String clientId;

    private static int network_status;

    private AVIMClient avimClient;

    private AVImClientManager() {}

    /**
     * With a blank current uid, a crash log event is sent and the previous instance, possibly
     * null, is returned unchanged.
     */
    public static synchronized AVImClientManager getInstance() {
        if (imClientManager == null || clientId == null || !clientId.equals(AxtApplication.getCurrentLeanCloudUid())) {
            if (StringUtils.isNotBlank(AxtApplication.getCurrentLeanCloudUid())) {
                imClientManager = new AVImClientManager();
                // open is called with no callback, so the connection result is not reported to the
                // caller.
                imClientManager.open(AxtApplication.getCurrentLeanCloudUid(), null);
            } else {
                CrashKibanaLogEvent.create().setName("im_uid_missing").send();
            }
        }
        return imClientManager;
    }

    public synchronized static void closeClient() {
        if (imClientManager != null) {
            imClientManager.close();
            imClientManager = null;
        }
    }

    public static void updateNetworkStatus(int status) {
        network_status = status;
        // Posted as sticky, so subscribers that register later still receive the latest status.
        EventBus.getDefault().postSticky(new ClientConnectionEvent(network_status));
    }

    public static int getNetworkStatus() {
        return network_status;
    }

    public void open(String uid, AVIMClientCallback callback) {
        clientId = uid;
        avimClient = AVIMClient.getInstance(clientId);
        avimClient.open(callback);
    }

    /**
     * Acts only when a client is open; besides closing it, this clears the static client id and
     * the web IM status and resets MessageCPU's first-loading time.
     */
    public void close() {
        if (avimClient != null) {
            avimClient.close(null);
            avimClient = null;
            clientId = null;
            WebImStatusHandler.clearWebImStatus();
            MessageCPU.setFirstLoadingTime();
        }
    }

    public void fetchConversation(String chatId, final AXTConversationCreatedCallback cb) {
        // The client is looked up by the application's current uid, not taken from this instance.
        final AVIMClient client = AVIMClient.getInstance(AxtApplication.getCurrentLeanCloudUid());
        final AVIMConversation conversation = client.getConversation(chatId);
        // Conversation info is fetched from the server only when no members are known locally;
        // otherwise the callback runs at once.
        if (conversation.getMembers() == null || conversation.getMembers().isEmpty()) {
            conversation.fetchInfoInBackground(new AVIMConversationCallback() {
                @Override
                public void done(AVIMException e) {
                    if (e == null) {
                        cb.done(AXTIMConversationManager.getInstance().getAXTIMConversation(conversation), null);
                    } else {
                        cb.done(null, e);
                    }
                }
            });
        } else {
            cb.done(AXTIMConversationManager.getInstance().getAXTIMConversation(conversation), null);
        }

    }

    public void createConversation(final IMMember chatPartner, final IMGroup imGroup,
        final AXTConversationCreatedCallback cb) {

        // The partner is the only listed member, and the conversation is tagged with conv_type
        // single_chat below.
        List<String> memberIdList = Arrays.asList(chatPartner.getChatUid());
        String name;
        // Teacher clients name the conversation after the partner. Other clients need a group:
        // without one the callback gets two nulls; with one they use their own display name in
        // that group, or fall back to their uid.
        if (AxtApplication.isTeacherClient()) {
            name = chatPartner.getDisplayName();
        } else {
            if (imGroup == null) {
                cb.done(null, null);
                return;
            }
            IMMember myself = IMMemberManager.getInstance()
                .getIMMemberByIMMemberId(AxtApplication.getCurrentLeanCloudUid(), imGroup.getImMemberIds());
            if (myself != null) {
                name = myself.getDisplayName();
            } else {
                name = AxtApplication.getCurrentLeanCloudUid();
            }
        }

        AVIMClient.getInstance(clientId).open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
                if (client != null) {
                    Map<String, Object> attr = new HashMap<String, Object>();
                    attr.put("conv_type", "single_chat");
                    client.createConversation(memberIdList, name, attr, false, true, new AVIMConversationCreatedCallback() {
                        @Override
                        public void done(AVIMConversation conversation, AVIMException e) {
                            // When creation fails with no conversation, the existing conversations
                            // are searched: the first one with exactly two members that include
                            // the partner is returned, otherwise the callback gets null and the
                            // search error.
                            if (e != null && conversation == null) {
                                fetchAllConversation(new AXTConversationQueryCallback() {
                                    @Override
                                    public void done(List<AXTIMConversation> axtConversations, AVIMException ex) {
                                        if (axtConversations != null) {
                                            for (AXTIMConversation conv : axtConversations) {
                                                if (conv.getMembers() != null &&
                                                    conv.getMembers().size() == 2 && conv.getMembers()
                                                    .contains(chatPartner)) {
                                                    cb.done(conv, null);
                                                    return;
                                                }
                                            }
                                        }
                                        cb.done(null, ex);
                                    }
                                });
                            } else {
                                // The conversation is mapped to its stored row, which is created
                                // if needed; any error is passed along with it.
                                cb.done(AXTIMConversationManager.getInstance().getAXTIMConversation(conversation), e);
                            }
                        }
                    });
                } else {
                    cb.done(null, e);
                }
            }
        });
    }

    /**
     * A null list gives an empty id list.
     */
    private List<String> getLeanCloudIds(List<AXTIMConversation> conversations) {
        List<String> ids = new ArrayList<String>();
        if (conversations != null) {
            for (AXTIMConversation conversation : conversations) {
                ids.add(conversation.getId());
            }
        }
        return ids;
    }

    /**
     * Each stored conversation gets the cached client conversation with the same id; those left
     * without one are deleted from storage and removed from the list.
     */
    private void setAXTIMConversations(List<AXTIMConversation> axtConversations,
        List<AVIMConversation> avimConversations) {
        for (AVIMConversation avimConversation : avimConversations) {
            for (AXTIMConversation conversation : axtConversations) {
                if (avimConversation.getConversationId().equals(conversation.getId())) {
                    conversation.setConversation(avimConversation);
                }
            }
        }
        AXTIMConversationManager.getInstance().filterInvalidConversation(axtConversations);
    }

    /**
     * Stored conversations are matched against the client's cached conversations by reaching its
     * private storage field through reflection; with no stored rows the callback gets two nulls
     * and no network call is made.
     */
    public void fetchAllConversation(final AXTConversationQueryCallback cb) {
        try {
            List<AXTIMConversation> conversations = AXTIMConversationManager.getInstance().queryForAll();
            if (conversations == null || conversations.isEmpty()) {
                cb.done(null, null);
                return;
            }

            Field clientField = AVIMClient.class.getDeclaredField("storage");
            clientField.setAccessible(true);
            Object storage = clientField.get(avimClient);
            Class storageClazz = storage.getClass();
            Method cachedMethod = storageClazz.getDeclaredMethod("getCachedConversations", List.class);
            List<AVIMConversation> avimConversations = (List<AVIMConversation>) cachedMethod.invoke(storage, getLeanCloudIds(conversations));
            setAXTIMConversations(conversations, avimConversations);
            filterConversation(conversations);
            cb.done(conversations, null);

        } catch (Exception e) {
            // Any exception on the cache path, including a null client, switches to a server query
            // through a newly opened client, limited to 1000 results and using the cache when the
            // network fails.
            AVIMClient.getInstance(clientId).open(new AVIMClientCallback() {
                @Override
                public void done(AVIMClient client, AVIMException e) {
                    if (client != null) {
                        AVIMConversationQuery query = client.getQuery();
                        query.setLimit(1000);
                        query.setQueryPolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                        query.findInBackground(new AVIMConversationQueryCallback() {
                            @Override
                            public void done(List<AVIMConversation> avimConversations, AVIMException e) {
                                // Results go through getAXTIMConversations, which merges them with
                                // stored rows and saves new ones.
                                cb.done(AXTIMConversationManager.getInstance().getAXTIMConversations(avimConversations), e);
                            }
                        });
                    } else {
                        cb.done(null, e);
                    }
                }
            });
        }
    }

    public AVIMClient getClient() {
        return avimClient;
    }

    public static String getClientId() {
        return clientId;
    }

    public static boolean isCurrentClient(String uid) {
        // Null-safe: with no open client, a null uid counts as current.
        return StringUtils.equals(clientId, uid);
    }

    // Refreshes the mute info of every known conversation in the background
    public static void updateConversationMuteInfo() {
        // Without a current uid nothing happens; otherwise getInstance may open a new client
        // first.
        if (StringUtils.isNotBlank(AxtApplication.getCurrentLeanCloudUid())) {
            getInstance().fetchAllConversation(new AXTConversationQueryCallback() {
                @Override
                public void done(List<AXTIMConversation> conversations, AVIMException e) {
                    if (conversations != null) {
                        for (AXTIMConversation conversation : conversations) {
                            conversation.fetchMuteInfoInBackground(null);
                        }
                    }
                }
            });
        }
    }

    /**
     * Drops conversations that report themselves invalid from the list only; unlike
     * filterInvalidConversation, nothing is deleted from storage.
     */
    private void filterConversation(List<AXTIMConversation> conversations) {
        List<AXTIMConversation> deletConversations = new ArrayList<>();
        for (AXTIMConversation conversation : conversations) {
            if (conversation.isInvalidConversation()) {
                deletConversations.add(conversation);
            }
        }
        conversations.removeAll(deletConversations);
    }
}
