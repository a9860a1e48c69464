/*
 * Callbacks for sharing into a single or group chat, choosing members first, or handling the case
 * where none are available.
 */
package com.alvivel.axt.im.activity;

import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.model.IMMember;

import java.util.List;

public interface IAxtIMShareable {
    void beginSingleChatShare(List<IMMember> imGroupMembers);

    void beginGroupChatShare(IMGroup imGroup);

    void processNoIMMemberToShare();

    void showChooseIMMembersDialog(List<IMMember> imGroupMembers);
}
