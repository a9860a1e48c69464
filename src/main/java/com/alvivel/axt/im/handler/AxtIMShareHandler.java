/*
 * Share-flow subclass of IMShareChatHandler: the group or member list fetched by the base class is
 * routed to an IAxtIMShareable. A group goes straight to group sharing. A member list is split by
 * size: no members, exactly one member, or several, where the last case lets the user pick.
 */
package com.alvivel.axt.im.handler;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.im.activity.IAxtIMShareable;
import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.model.IMMember;

import java.util.List;

public class AxtIMShareHandler extends IMShareChatHandler {
    private IAxtIMShareable axtIMShareable;

    private AxtIMShareHandler(IAxtIMShareable axtIMShareable) {
        this.axtIMShareable = axtIMShareable;
    }

    /**
     * Builds a new handler on every call, each bound to the given shareable.
     */
    public static AxtIMShareHandler getInstance(IAxtIMShareable axtIMShareable) {
        return new AxtIMShareHandler(axtIMShareable);
    }

    @Override
    protected void processForGroupChat(IMGroup conversationInfo) {
        axtIMShareable.beginGroupChatShare(conversationInfo);
    }

    @Override
    protected void processForSingleChat(List<IMMember> imMemberList) {
        // A null list counts as empty here, so the no-member callback also covers a missing
        // result.
        if (CollectionUtils.isEmpty(imMemberList)) {
            axtIMShareable.processNoIMMemberToShare();
        } else if (imMemberList.size() == 1) {
            axtIMShareable.beginSingleChatShare(imMemberList);
        } else {
            axtIMShareable.showChooseIMMembersDialog(imMemberList);
        }
    }
}
