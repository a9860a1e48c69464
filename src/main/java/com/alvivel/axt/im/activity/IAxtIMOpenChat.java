/*
 * Callbacks for opening a chat with chosen members or a group, or for handling the case where no
 * members are available.
 */
package com.alvivel.axt.im.activity;

import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.model.IMMember;

import java.util.List;

public interface IAxtIMOpenChat {
    void beginSingleChat(List<IMMember> imGroupMembers);

    void beginGroupChat(IMGroup imGroup);

    void showChooseChatMembersDialog(List<IMMember> imGroupMembers);

    void processNoIMMemberToChat();
}
