/*
 * Fills each child row of the inherited contact list with one group member's avatar, name and
 * message count, using the groupList, childView and mContext that the parent class holds.
 */
package com.alvivel.axt.im.view;

import android.content.Context;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.R;
import com.alvivel.axt.im.model.IMMember;
import com.avos.avoscloud.im.v2.AVIMMessage;

import java.util.List;

public class GroupChatRecordAdapter extends RemindContactAdapter {
    public GroupChatRecordAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void setChildData(int groupPosition, int childPosition) {
        // The arrow-with-text mode is switched on before setMessageCount runs, so the arrow can
        // still be shown or hidden after it.
        childView.showRightArrowWithText();
        List<IMMember> iMMembers = groupList.get(groupPosition).getImMembers();
        IMMember imMember = iMMembers.get(childPosition);
        // A null member leaves the row as it was, because nothing here clears the previous
        // contents.
        if (imMember != null) {
            setMessageCount(imMember.getMessageList());
            // The current user is labelled with the R.string.me text instead of their own display
            // name.
            setIconAndName(imMember.getIcon().getMinPhoto(), imMember.isCurrentUser() ? mContext.getResources().getString(R.string.me) :  imMember.getDisplayName());
        }
    }

    private void setMessageCount(List<AVIMMessage> messageList) {
        // A null or empty list counts as 0 in the formatted text. The arrow is shown only when at
        // least one message exists.
        childView.setRightArrowText(String.format(mContext.getResources().getString(R.string.speak_count), CollectionUtils.isNotEmpty(messageList)?messageList.size():0));
        if (CollectionUtils.isNotEmpty(messageList)) {
            childView.showRightArrow();
        } else {
            childView.hideRightArrow();
        }
    }
}
