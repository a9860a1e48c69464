package com.alvivel.axt.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.activity.base.BaseTabHomeActivity;
import com.alvivel.axt.activity.parent.message.ParentMessageListActivity;
import com.alvivel.axt.activity.teacher.message.TeacherNotificationListActivity;
import com.alvivel.axt.databinding.FragmentConversationBinding;
import com.alvivel.axt.ext.app.data.local.AVImClientManager;
import com.alvivel.axt.ext.app.data.local.AXTIMConversationManager;
import com.alvivel.axt.ext.app.data.local.AXTIMTypeConversationManager;
import com.alvivel.axt.ext.app.data.local.IMMemberManager;
import com.alvivel.axt.fragment.AXTBaseFragment;
import com.alvivel.axt.im.activity.AVSingleChatActivity;
import com.alvivel.axt.im.activity.SearchContactActivity;
import com.alvivel.axt.im.event.ClientConnectionEvent;
import com.alvivel.axt.im.event.ConversationChangeEvent;
import com.alvivel.axt.im.event.ConversationOperationEvent;
import com.alvivel.axt.im.event.WebImStatusChangeEvent;
import com.alvivel.axt.im.model.AXTIMConversation;
import com.alvivel.axt.im.model.AXTIMTypeConversation;
import com.alvivel.axt.im.util.IMCreateConversationAndJump;
import com.alvivel.axt.im.view.ConversationAdapter;
import com.alvivel.axt.im.view.msgviewholder.ConversationVH;
import com.alvivel.axt.model.Student;
import com.avos.avoscloud.im.v2.AVIMException;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation tab of the tab home: the typed entries (system, class and report messages) that
 * subclasses sync into imWithTypeConversations, followed by the IM conversations of the current
 * LeanCloud client, newest first.
 */
public class ConversationFragment extends AXTBaseFragment<BaseTabHomeActivity> implements ConversationVH.JumpFromFragment {

    protected List<AXTIMTypeConversation> imWithTypeConversations = new ArrayList<>();
    /**
     * Parent side: the children that are in no class yet, which shows the join-class tip.
     */
    protected List<Student> noClazzChildren;
    protected View joinClazzTip;
    protected View topLine;
    private FragmentConversationBinding binding;
    private ConversationAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentConversationBinding.inflate(inflater, container, false);
        joinClazzTip = binding.joinClazzTipLayout;
        topLine = binding.topLine.getRoot();
        ViewUtil.setGone(joinClazzTip);
        ViewUtil.setGone(topLine);
        ViewUtil.setGone(binding.searchContactAndGroup);
        adapter = new ConversationAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        // The entries saved by the last sync show until the next one answers.
        imWithTypeConversations.clear();
        imWithTypeConversations.addAll(AXTIMTypeConversationManager.getInstance().queryForAll());
        EventBus.getDefault().register(this);
        getRecentConversations();
        syncMessage();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The search bar opens the contact and group search.
     */
    protected void showSearchBar() {
        ViewUtil.setVisible(binding.searchContactAndGroup);
        binding.searchContactAndGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivityJumper().to(SearchContactActivity.class).jump();
            }
        });
    }

    /**
     * Fetches the typed entries; their result is put into imWithTypeConversations before
     * getRecentConversations redraws the list.
     */
    protected void syncMessage() {
    }

    /**
     * Fetches the typed entries of one type, answered on the given event.
     */
    protected void syncMessageByType(String type, String event) {
    }

    @Override
    protected void onShow() {
        getRecentConversations();
    }

    /**
     * Redraws the list from the typed entries and the conversations the IM client knows. With no
     * IM client (no LeanCloud id) only the typed entries show.
     */
    protected void getRecentConversations() {
        AVImClientManager clientManager = AVImClientManager.getInstance();
        if (clientManager == null) {
            showConversations(null);
            return;
        }
        clientManager.fetchAllConversation(new AXTConversationQueryCallback() {
            @Override
            public void done(List<AXTIMConversation> conversations, AVIMException e) {
                showConversations(conversations);
            }
        });
    }

    private void showConversations(List<AXTIMConversation> conversations) {
        if (adapter == null) {
            return;
        }
        List<AXTIMConversation> all = new ArrayList<AXTIMConversation>(imWithTypeConversations);
        if (conversations != null) {
            all.addAll(AXTIMConversationManager.getInstance().filterOffConversations(conversations));
        }
        adapter.setConversations(all);
    }

    /**
     * A typed entry is read once opened: system messages open the notification list, class and
     * report messages the parent's message list of that type.
     */
    @Override
    public void jump(AXTIMTypeConversation conversation) {
        conversation.setUnRead(false);
        AXTIMTypeConversationManager.getInstance().updateConversationReadStatus(conversation);
        adapter.notifyDataSetChanged();
        if (AxtApplication.isParentClient()) {
            getActivityJumper().to(ParentMessageListActivity.class)
                    .add(ParentMessageListActivity.MESSAGE_TYPE, conversation.getMessageType()).jump();
        } else {
            getActivityJumper().to(TeacherNotificationListActivity.class).jump();
        }
    }

    @Override
    public void jumpToChatRoom(AXTIMConversation conversation) {
        if (conversation.isGroupChat()) {
            IMCreateConversationAndJump.groupConversationAndJump(conversation.getId(), getActivityJumper());
        } else {
            getActivityJumper().to(AVSingleChatActivity.class)
                    .add(ConversationVH.KEY_IM_GROUP_CONVERSION_ID, conversation.getId())
                    .add("imMember", IMMemberManager.getInstance().getIMMemberById(conversation.otherId()))
                    .jump();
        }
    }

    public void onEvent(ConversationChangeEvent event) {
        adapter.updateConversation(event);
    }

    /**
     * Deleting a conversation removes it from this device's list; it stays on the server.
     */
    public void onEvent(ConversationOperationEvent event) {
        if (event.getType() == ConversationOperationEvent.OperationType.DELETE) {
            AXTIMConversationManager.getInstance().deleteById(event.conversation.getId());
            adapter.deleteConversation(event.conversation);
        }
    }

    /**
     * The network and web IM bars at the top follow the client's state.
     */
    public void onEvent(ClientConnectionEvent event) {
        adapter.notifyDataSetChanged();
    }

    public void onEvent(WebImStatusChangeEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getRecentConversations();
    }
}
