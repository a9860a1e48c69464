/*
 * Syncs a LeanCloud conversation's offline messages into the local conversation store.
 * processOfflineMessage asks WebSingleOfflineConversationHandler for per-conversation offline
 * counts, which come back in onFetchDone. That callback queries that many messages plus the
 * current unread count from the server, then checks mute state before raising a notification. On
 * the static query path, mergeConversation folds the results into a stored AXTIMConversation and
 * handleMessage dispatches each message by type. onFetchDone reads mConversation without a null
 * check, so it must still be set when the callback arrives.
 */
package com.alvivel.axt.im.handler;

import android.text.TextUtils;

import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.ext.app.data.local.AVImClientManager;
import com.alvivel.axt.ext.app.data.local.AXTIMConversationManager;
import com.alvivel.axt.im.AXTConversationCreatedCallback;
import com.alvivel.axt.im.event.ConversationChangeEvent;
import com.alvivel.axt.im.model.AXTIMConversation;
import com.alvivel.axt.im.model.AXTIMLongAudioMessage;
import com.alvivel.axt.im.model.AXTIMTransientMessage;
import com.alvivel.axt.im.model.AxtSystemMessage;
import com.alvivel.axt.im.model.IMMessageRecord;
import com.alvivel.axt.im.util.IMMessageUtils;
import com.alvivel.axt.im.util.MessageNotificationUtils;
import com.alvivel.axt.im.util.VoiceDownloadUtil;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.slf4j.Logger;

public class LeanCLoudOfflineMessageHandler implements WebSingleOfflineConversationHandler.WebFetchCallback {

    public static final Logger LOGGER = LoggerFactory.getLogger(LeanCLoudOfflineMessageHandler.class);

    private AVIMConversation mConversation;

    public LeanCLoudOfflineMessageHandler(AVIMConversation conversation) {
        mConversation = conversation;
    }

    public AVIMConversation getConversation() {
        return mConversation;
    }

    public void setConversation(AVIMConversation conversation) {
        this.mConversation = conversation;
    }

    /**
     * 主要用来处理离线消息
     */
    public void processOfflineMessage() {
        // A conversation with zero unread messages never starts a web fetch.
        if (mConversation == null || mConversation.getUnreadMessagesCount() == 0) {
            LOGGER.error("Conversation is null or unreadCount is 0, ignoring");
            return;
        }
        // This object is registered as the callback, so onFetchDone receives the offline counts.
        WebSingleOfflineConversationHandler handler = new WebSingleOfflineConversationHandler(mConversation);
        //注册一个回调对象
        handler.setWebFetchCallback(this);
        //执行同步
        handler.processOfflineMessage();

    }

    /**
     * Overload that adds the server unread count to the stored count and marks the conversation
     * read.
     */
    public static void getConvMessageFromLeanCloud(final AVIMConversation conversation, final int unreadCount) {
        getConvMessageFromLeanCloud(conversation, unreadCount, true);
    }

    /**
     * unreadCount is how many of the latest messages are requested. With checkUnRead false, the
     * server unread count is not added and the conversation is not marked read.
     */
    public static void getConvMessageFromLeanCloud(final AVIMConversation conversation, final int unreadCount, final boolean checkUnRead) {
        if (conversation == null) {
            LOGGER.info("conversation is null");
            return;
        }

        conversation.queryMessagesFromServer(unreadCount, new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> messageList, AVIMException e) {
                // On a query error or an empty result nothing is merged or saved, so the stored
                // conversation keeps its previous state.
                if (e != null) {
                    LOGGER.error("getConvMessageFromLeanCloud-> AVIMException: " + e.toString());
                    return;
                }
                if (CollectionUtils.isEmpty(messageList)) {
                    LOGGER.info("getConvMessageFromLeanCloud-> Empty result");
                    return;
                }
                // The merge runs before read(), so the unread count it reads is taken before the
                // conversation is marked read.
                final AXTIMConversation imConversation = mergeConversation(messageList, conversation, checkUnRead);
                if (conversation.getLastMessage() != null && checkUnRead) {
                    conversation.read();
                }
                handleMessage(messageList, imConversation, e);
            }
        });
    }

    public static AXTIMConversation mergeConversation(List<AVIMMessage> messageList, AVIMConversation conversation, boolean checkUnRead) {
        // Starts from the stored record when one exists and adds the server unread count to it.
        // Example: stored 3 and server 2 with checkUnRead true gives 5, while checkUnRead false
        // keeps 3. Without a stored record, counting starts at 0.
        AXTIMConversation imConversation = AXTIMConversationManager.getInstance().queryForId(conversation.getConversationId());
        AVIMMessage lastMessage = conversation.getLastMessage();
        // The last fetched message is used only when the conversation reports no last message of
        // its own.
        AVIMMessage receiveMessage = CollectionUtils.isNotEmpty(messageList) ? messageList.get(messageList.size() - 1) : null;
        int unreadFromDatabase = 0;
        if (imConversation == null) {
            imConversation = new AXTIMConversation();
        } else {
            unreadFromDatabase = imConversation.getUnreadCount();
        }
        int unreadMessageCount = checkUnRead ? conversation.getUnreadMessagesCount() : 0;
        imConversation.setUnreadCount(unreadFromDatabase + 0 + unreadMessageCount);
        imConversation.setConversation(conversation);
        imConversation.setLastMessage(lastMessage != null ? lastMessage : receiveMessage);
        // Receive time falls back from the conversation's last message, to the last fetched
        // message, to the current clock.
        long newCheckTime = lastMessage != null ? lastMessage.getTimestamp() : (receiveMessage != null ? receiveMessage.getTimestamp() : System.currentTimeMillis());
        imConversation.setReceiveTime(newCheckTime);
        return imConversation;
    }

    public static void handleMessage(List<AVIMMessage> messageList, AXTIMConversation imConversation, AVIMException exception) {
        // System, transient and invisible messages go to their LeanCloudChatHandler handlers
        // without saving the conversation. Any other message first has its audio downloaded, then
        // saves the conversation, posts ConversationChangeEvent and sends its own message event.
        if (!CollectionUtils.isEmpty(messageList)) {
            for (AVIMMessage message : messageList) {
                if (message instanceof AxtSystemMessage) {
                    LeanCloudChatHandler.handleSystemMessage((AxtSystemMessage) message, imConversation);
                } else if (message instanceof AXTIMTransientMessage) {
                    LeanCloudChatHandler.handleTransientMessage((AXTIMTransientMessage) message, imConversation);
                } else if (IMMessageUtils.isInvisibleMessage(message)) {
                    LeanCloudChatHandler.handleInvisibleMessage((AVIMTypedMessage) message);
                } else {
                    if (message instanceof AVIMAudioMessage) {
                        VoiceDownloadUtil.downloadVoice((AVIMAudioMessage) message);
                    }
                    if (message instanceof AXTIMLongAudioMessage) {
                        VoiceDownloadUtil.downloadVoice((AXTIMLongAudioMessage) message);
                    }
                    // The save and post repeat for every visible message in the list, each time
                    // with the same merged conversation.
                    AXTIMConversationManager.getInstance().createOrUpdate(imConversation);
                    EventBus.getDefault().post(new ConversationChangeEvent(imConversation));
                    LeanCloudChatHandler.sendEvent((AVIMTypedMessage) message, exception);
                }
            }
        }

    }

    /**
     * 回调的方法
     */
    @Override
    public void onFetchDone(List<IMMessageRecord> msgRecordList, HelperError helperError) {
        // msgCount stays 0 when the list is null or empty or has no record for this conversation,
        // and only the first matching record counts. Example: a count of 4 plus 2 unread requests
        // 6 messages.
        int msgCount = 0;
        if (msgRecordList != null && msgRecordList.size() > 0) {
            //从会话中获取离线消息的条数
            for (IMMessageRecord messageRecord : msgRecordList) {
                if (messageRecord.getConvId() != null && TextUtils.equals(messageRecord.getConvId(), mConversation.getConversationId())) {
                    msgCount = messageRecord.getCount();
                    break;
                }
            }
        }

        //获取到离线消息的条数,进行离线消息的同步
        getConvMessageFromLeanCloud(mConversation, msgCount + mConversation.getUnreadMessagesCount());
        AVImClientManager.getInstance().fetchConversation(mConversation.getConversationId(), new AXTConversationCreatedCallback() {
            @Override
            public void done(AXTIMConversation imConversation, AVIMException e) {
                // The callback ignores e, and a null result skips the notification. The
                // notification takes its unread count from mConversation, not from the fetched
                // record.
                if (imConversation != null && !imConversation.isMuted()) {
                    MessageNotificationUtils.receiveOfflineMessage(AxtApplication.getContext(), mConversation.getUnreadMessagesCount());
                }
            }
        });

    }
}
