package com.alvivel.axt.im.handler;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.im.activity.IAxtIMOpenChat;
import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.model.IMMember;

import java.util.List;

/**
 * Computes target IM Group or maybe some IM Members base on user's operation,
 * Then call {@link IAxtIMOpenChat#beginGroupChat(IMGroup)} when it's IMGroup,
 * call {@link IAxtIMOpenChat#beginSingleChat(List)} when it's single IMMember,
 * call {@link IAxtIMOpenChat#showChooseChatMembersDialog(List)} when there are multiple IMMember
 */
public class AxtIMChatHandler extends IMShareChatHandler {
    private IAxtIMOpenChat axtIMOpenChat;

    /**
     * Private, so instances come only from getInstance, which builds a new handler on every call
     * rather than sharing one.
     */
    private AxtIMChatHandler(IAxtIMOpenChat openChat) {
        axtIMOpenChat = openChat;
    }

    public static AxtIMChatHandler getInstance(IAxtIMOpenChat openChat) {
        return new AxtIMChatHandler(openChat);
    }

    @Override
    protected void processForGroupChat(IMGroup conversationInfo) {
        axtIMOpenChat.beginGroupChat(conversationInfo);
    }

    @Override
    protected void processForSingleChat(List<IMMember> imMemberList) {
        // Empty, one, or many members lead to three different outcomes: no-member handling, a
        // direct chat, or a chooser dialog.
        if (CollectionUtils.isEmpty(imMemberList)) {
            axtIMOpenChat.processNoIMMemberToChat();
        } else if (imMemberList.size() == 1) {
            axtIMOpenChat.beginSingleChat(imMemberList);
        } else {
            axtIMOpenChat.showChooseChatMembersDialog(imMemberList);
        }
    }
}
