/*
 * Shows one IM conversation as a scrolling message list and keeps it current. Views are built in
 * onCreateView, but nothing loads until setConversation supplies a conversation: that creates the
 * MessageCPU pager, enables pull-to-refresh, loads the first page and tags notifications with the
 * conversation id. Pull-to-refresh then adds older pages, while RefreshListEvent posts on the
 * EventBus add incoming messages or swap a pending entry for its confirmed version. onResume and
 * onPause re-add and remove the notification tag.
 */
package com.alvivel.axt.im;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.fragment.AXTBaseFragment;
import com.alvivel.axt.activity.parent.statuses.ParentTabHomeActivity;
import com.alvivel.axt.ext.app.data.local.AVImClientManager;
import com.alvivel.axt.im.event.RefreshListEvent;
import com.alvivel.axt.im.model.AXTIMConversation;
import com.alvivel.axt.im.model.AXTIMMessage;
import com.alvivel.axt.im.model.AXTIMTransientMessage;
import com.alvivel.axt.im.model.AxtSystemMessage;
import com.alvivel.axt.im.util.IMMessageUtils;
import com.alvivel.axt.im.util.MessageNotificationUtils;
import com.alvivel.axt.im.view.IMMessageItemAdapter;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * <p/>
 * description: IM对话界面
 */
public class ChatFragment extends AXTBaseFragment<ParentTabHomeActivity> {

    protected SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    protected AXTIMConversation imConversation;
    protected IMMessageItemAdapter itemAdapter;
    protected LinearLayoutManager layoutManager;
    /**
     * Pages through the conversation's history; it is created in setConversation, so it stays null
     * until a conversation is set.
     */
    private MessageCPU mMessageCPU;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View chatView = inflater.inflate(R.layout.fragment_chat, container, false);
        recyclerView = (RecyclerView) chatView.findViewById(R.id.fragment_chat_rv_chat);
        refreshLayout = (SwipeRefreshLayout) chatView.findViewById(R.id.fragment_chat_srl_pullrefresh);
        // Pull-to-refresh stays off until setConversation, because paging needs mMessageCPU.
        refreshLayout.setEnabled(false);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        itemAdapter = new IMMessageItemAdapter();
        recyclerView.setAdapter(itemAdapter);
        // Registered here and unregistered in onDestroyView, so onEvent receives posts between
        // view creation and view destruction.
        EventBus.getDefault().register(this);
        return chatView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh with no conversation just stops the spinner so it does not keep
                // spinning.
                if (imConversation != null) {
                    queryNextPageMessage();
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 查询下一页历史消息
     */
    private void queryNextPageMessage() {

        mMessageCPU.queryNextPageMessages(new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> list, AVIMException e) {
                // The spinner is stopped before the error check, so it also ends when the query
                // fails.
                refreshLayout.setRefreshing(false);
                if (filterException(e) && CollectionUtils.isNotEmpty(list)) {
                    itemAdapter.addMessageList(list);
                    itemAdapter.notifyDataSetChanged();
                    // Puts item list.size() - 1 at the top edge of the list; for a page of 20
                    // messages that is position 19.
                    layoutManager.scrollToPositionWithOffset(list.size() - 1, 0);
                }
            }
        });
    }

    /**
     * 返回当前会话
     */
    public AXTIMConversation getConversion() {
        return this.imConversation;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置当前界面的对话
     *
     * @param conversation
     */
    public void setConversation(AXTIMConversation conversation) {
        if (conversation != null) {
            this.imConversation = conversation;
            // A fresh MessageCPU per conversation, so paging state from a previously set
            // conversation is not reused.
            mMessageCPU = new MessageCPU(imConversation);
            refreshLayout.setEnabled(true);
            fetchMessages();
            MessageNotificationUtils.addTag(conversation.getId());
        }
    }

    /**
     * 收到新消息时刷新消息列表
     *
     * @param event 收到的消息
     */
    public void onEvent(RefreshListEvent event) {
        // Ignores events that arrive before any conversation is set or that belong to another
        // conversation.
        if (imConversation == null || event == null || !imConversation.getId().equals(event.getMessage().getConversationId())) {
            return;
        }
        AVIMMessage message = event.getMessage();
        // 将瞬时消息改为真正的消息
        if (message instanceof AXTIMTransientMessage) {
            AXTIMTransientMessage transientMessage = (AXTIMTransientMessage) message;
            // Outcomes that are not successful leave the list untouched.
            if (!IMMessageUtils.isMessageSuccess(transientMessage)) {
                return;
            }
            AVIMMessage oldMessage = itemAdapter.getMessage(transientMessage.operationMessageId());
            if (oldMessage == null) {
                return;
            }
            //除PARENT端外的自发消息处理
            if (AxtApplication.isParentClient() && AVImClientManager.isCurrentClient(oldMessage.getFrom())) {
                return;
            }
            // The pending entry is swapped for the message IMMessageUtils builds from the
            // transient one.
            itemAdapter.replaceMessage(oldMessage, IMMessageUtils.getCorrespondingMessage(transientMessage));
        } else {
            itemAdapter.addMessage(event.getMessage());
            // 他人发来的消息，且列表原本停在底部时，自动滚动到最新一条
            if (!AVImClientManager.getClientId().equals(message.getFrom())
                && layoutManager.findLastVisibleItemPosition() == itemAdapter.getItemCount() - 2) {
                // After the add, getItemCount() - 2 is the old last index: with 10 items before,
                // the list now holds 11, and if index 9 was the last visible row the list scrolls
                // to index 10.
                recyclerView.smoothScrollToPosition(itemAdapter.getItemCount() - 1);
            }
            //退课弹出提示
            if (event.isQuitCourses()) {
                // The alert text comes from leave_clazz_cannot_send_msg with a confirm label.
                AxtDialogUtil.showAlert(null, getString(R.string.leave_clazz_cannot_send_msg), getResources().getString(R.string.confirm), null, null, null, null, null);
            }
        }
    }

    /**
     * 获取消息历史
     */
    private void fetchMessages() {
        if (imConversation != null) {
            // Only the first page is loaded here; later pages come through pull-to-refresh via the
            // same MessageCPU.
            mMessageCPU.getFirstPageMessages(new AVIMMessagesQueryCallback() {
                @Override
                public void done(List<AVIMMessage> list, AVIMException e) {
                    // On error the list keeps its current contents and the error text is shown as
                    // a toast.
                    if (filterException(e)) {
                        refreshList(list);
                    }
                }
            });
        }
        MessageNotificationUtils.addTag(imConversation.getId());
    }

    /**
     * 滚动到底部
     */
    public void scrollToBottom() {
        // Aligns the last item, at index count - 1, with offset 0 from the top of the list.
        layoutManager.scrollToPositionWithOffset(itemAdapter.getItemCount() - 1, 0);
    }

    /**
     * Returns true only when e is null; otherwise it logs the stack trace, toasts the message and
     * returns false, so callers use it as an ok-to-proceed check.
     */
    protected boolean filterException(Exception e) {
        if (e != null) {
            e.printStackTrace();
            toast(e.getMessage());
            return false;
        } else {
            return true;
        }
    }

    protected void toast(String content) {
        // The toast is skipped while the fragment has no activity.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onShow() {

    }

    public List<AVIMImageMessage> getImageMessages() {
        // Picks the image messages out of everything the adapter holds, including pages added by
        // pull-to-refresh.
        return AXTIMMessage.filterImageMessage(itemAdapter.getMessageList());
    }

    public void replaceMessage(AVIMTypedMessage message, AxtSystemMessage messageNew) {
        itemAdapter.replaceMessage(message, messageNew);
    }

    public void removeMessage(AVIMTypedMessage message) {
        itemAdapter.removeMessage(message);
    }

    public void refreshList(List<AVIMMessage> list) {
        itemAdapter.setMessageList(list);
        // Re-attaching the adapter makes the RecyclerView drop its current views and bind again
        // from the new list.
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.notifyDataSetChanged();
        scrollToBottom();
    }

    public void addMessage(AVIMTypedMessage message) {
        itemAdapter.addMessage(message);
        // Unlike messages arriving through onEvent, a message added here always scrolls the list
        // to the end.
        scrollToBottom();
    }

    public void notifyDataSetChanged() {
        itemAdapter.notifyDataSetChanged();
    }

    public void reCallMessage(AVIMTypedMessage message) {

    }

    public void disableItemLongClick() {
        itemAdapter.disableLongClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (imConversation != null) {
            // Re-adds the conversation tag when the screen returns, matching its removal in
            // onPause.
            MessageNotificationUtils.addTag(imConversation.getId());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (imConversation != null) {
            // Removed while paused and re-added in onResume, so the tag follows whether the screen
            // is showing.
            MessageNotificationUtils.removeTag(imConversation.getId());
        }
    }
}
