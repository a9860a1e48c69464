/*
 * Shows a group's chat history per member, reusing the remind-contact list screen. The group comes
 * from the intent. Its conversation is fetched, all messages are queried and attached to the
 * matching members, and the members are split into groups through IMGroupManager, sorted by record
 * count and shown in the expandable list. Tapping a member who has messages opens that member's
 * record screen. Nothing is loaded remotely.
 */
package com.alvivel.axt.im.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.R;
import com.alvivel.axt.ext.app.data.local.AVImClientManager;
import com.alvivel.axt.ext.app.data.local.IMGroupManager;
import com.alvivel.axt.ext.app.data.local.IMMemberManager;
import com.alvivel.axt.im.AXTConversationCreatedCallback;
import com.alvivel.axt.im.MessageCPU;
import com.alvivel.axt.im.model.AXTIMConversation;
import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.model.IMMember;
import com.alvivel.axt.im.view.GroupChatRecordAdapter;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;

import java.util.List;

/**
 * 查看群组聊天记录
 */
public class GroupChatRecordActivity extends RemindContactActivity {

    @Override
    protected void setTopTitleBar() {
        lib_title_middle_text.setText(R.string.group_chat_record);
    }

    @Override
    public void initData() {
        mImGroup = getModelFromIntent(IMGroup.class);
        adapter = new GroupChatRecordAdapter(GroupChatRecordActivity.this);
    }

    @Override
    protected void loadLocalData() {
        AVImClientManager.getInstance().fetchConversation(mImGroup.getImGid(), new AXTConversationCreatedCallback() {
            @Override
            public void done(AXTIMConversation conversation, AVIMException exception) {
                // On a failed or empty fetch, only the progress dialog is hidden and the list
                // stays as it was.
                if (exception != null || conversation == null) {
                    hideProgressDialog();
                    return;
                }
                MessageCPU messageCPU = new MessageCPU(conversation);
                messageCPU.queryAllMessages(new AVIMMessagesQueryCallback() {
                    @Override
                    public void done(List<AVIMMessage> avimMessages, AVIMException e) {
                        // 1.获取群成员信息
                        List<IMMember> imMembers= IMMemberManager.getInstance().queryForIds(mImGroup.getImMemberIds());
                        // 2.绑定聊天记录到群成员身上
                        mImGroup.setImMembers(IMMemberManager.bindMessagesToMember(avimMessages,imMembers));
                        // 3.显示到界面
                        mImGroupList = IMGroupManager.getInstance().getIMGroupsContainTeacherAndParentByIMMembers(mImGroup.getImMembers(),true);
                        // The sort happens in place on mImGroupList before the adapter sees it, so
                        // list positions match the displayed order.
                        IMGroupManager.getInstance().sortByRecordCount(mImGroupList);
                        notifyAdapter(mImGroupList);
                        hideProgressDialog();
                    }
                });
            }
        });

    }

    @Override
    public void loadRemoteData() {
        // do nothing
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // groupPosition and childPosition index the same mImGroupList given to notifyAdapter.
        IMMember member = (IMMember)mImGroupList.get(groupPosition).getImMembers().get(childPosition);
        if (member != null && CollectionUtils.isNotEmpty(member.getMessageList())) {
            getActivityJumper().to(MemberChatRecordActivity.class).addParcelable("KEY_IMMEMBER", member).jump();
        }
        // Returning true consumes the click even when the member has no messages and nothing
        // opens.
        return true;
    }
}
