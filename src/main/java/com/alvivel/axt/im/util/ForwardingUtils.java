/*
 * Forwards a set of chat messages to several group chats and to individual members. Each typed
 * message is wrapped once in AXTIMMessage. For every target, a separate list is built from the
 * wrappers and handed to a helper, which obtains the conversation asynchronously and sends the
 * list in order once it arrives. Group targets are looked up by conversation id. Member targets
 * are looked up by id through IMMemberManager, and a conversation is created for each of them.
 */
package com.alvivel.axt.im.util;

import android.content.Context;

import com.alvivel.axt.ext.app.data.local.AVImClientManager;
import com.alvivel.axt.ext.app.data.local.IMMemberManager;
import com.alvivel.axt.im.AXTConversationCreatedCallback;
import com.alvivel.axt.im.handler.LeanCloudChatHandler;
import com.alvivel.axt.im.model.AXTIMConversation;
import com.alvivel.axt.im.model.AXTIMMessage;
import com.alvivel.axt.im.model.IMMember;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public class ForwardingUtils {

    public static void forwardingMessages(Context context, List<AVIMTypedMessage> messages, List<String> groupList,
            List<String> studentList) {

        LeanCloudChatHandler chatHandler = new LeanCloudChatHandler(context);
        List<AXTIMMessage> axtimMessages = Lists.newArrayList();
        for (AVIMTypedMessage message : messages) {
            axtimMessages.add(new AXTIMMessage(message));
        }
        // Each id in groupList names an existing conversation, which is fetched rather than
        // created.
        for (String imGid : groupList) {
            List<AVIMTypedMessage> avimMessages = new ArrayList<AVIMTypedMessage>();
            for (AXTIMMessage axtimMessage : axtimMessages) {
                avimMessages.add(axtimMessage.getAVIMTypedMessage());
            }
            sendMessagesToImGroup(chatHandler, avimMessages, imGid);
        }
        IMMemberManager imMemberManager = IMMemberManager.getInstance();
        for (String authorId : studentList) {
            List<AVIMTypedMessage> avimMessages = new ArrayList<AVIMTypedMessage>();
            for (AXTIMMessage axtimMessage : axtimMessages) {
                avimMessages.add(axtimMessage.getAVIMTypedMessage());
            }
            // The member is resolved by id here, before the asynchronous conversation creation
            // starts.
            sendMessagesToMember(chatHandler, avimMessages, imMemberManager.getIMMemberById(authorId));
        }
    }

    private static void sendMessagesToImGroup(final LeanCloudChatHandler chatHandler,
            final List<AVIMTypedMessage> messages, String imGid) {
        AVImClientManager.getInstance().fetchConversation(imGid, new AXTConversationCreatedCallback() {
            @Override public void done(final AXTIMConversation groupConversation, AVIMException e) {
                // If fetching fails, the conversation is null and nothing is sent to that group;
                // the exception is not reported.
                if (groupConversation != null) {
                    for (AVIMTypedMessage message : messages) {
                        chatHandler.sendMessage(message, groupConversation);
                    }
                }
            }
        });
    }

    private static void sendMessagesToMember(final LeanCloudChatHandler chatHandler,
            final List<AVIMTypedMessage> messages, final IMMember imMember) {
        // A null group argument is passed, as createSingleConversationAndSendMessage also does.
        // Nothing is sent if creation yields no conversation.
        AVImClientManager.getInstance().createConversation(imMember, null, new AXTConversationCreatedCallback() {
            @Override
            public void done(final AXTIMConversation memberConversation, AVIMException e) {
                if (memberConversation != null) {
                    for (AVIMTypedMessage message : messages) {
                        chatHandler.sendMessage(message, memberConversation);
                    }
                }
            }
        });
    }

}
