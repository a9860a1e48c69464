/*
 * Fills the teacher's conversation list with one entry for the newest system notification, and
 * shows the search bar. syncMessage asks NotificationMessageHelper for system messages. Success
 * comes back to syncSystemMessagesSucc, and failure goes to the handler named by
 * setErrorCallbackEvent.
 */
package com.alvivel.axt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.axt.ext.OnEvent;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.activity.teacher.TeacherTabHomeActivity;
import com.alvivel.axt.event.pmessages.NewSystemMessageEvent;
import com.alvivel.axt.ext.app.data.local.AXTIMTypeConversationManager;
import com.alvivel.axt.manager.NotificationMessageManager;
import com.alvivel.axt.im.ConversationFragment;
import com.alvivel.axt.im.model.AXTIMTypeConversation;
import com.alvivel.axt.model.NotificationMessage;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.NotificationMessageHelper;

import java.util.List;

public class TeacherConversationFragment extends ConversationFragment {

    public static final String SYNC_SYSTEM_MESSAGES = "SYNC_SYSTEM_MESSAGES";
    public static final String SYNC_SYSTEM_MESSAGES_FAILED = "SYNC_SYSTEM_MESSAGES_FAILED";
    public TeacherConversationFragment() {
    }

    public TeacherConversationFragment(TeacherTabHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        showSearchBar();
        return view;
    }

    @Override
    protected void syncMessage() {
        // The helper is bound to SYNC_SYSTEM_MESSAGES for success; the failure event must be set
        // before getSystemMessages is called.
        NotificationMessageHelper helper = getHelper(SYNC_SYSTEM_MESSAGES, NotificationMessageHelper.class);
        helper.setErrorCallbackEvent(SYNC_SYSTEM_MESSAGES_FAILED);
        helper.getSystemMessages();
    }

    @OnEvent(SYNC_SYSTEM_MESSAGES)
    public void syncSystemMessagesSucc(List<NotificationMessage> messageList) {
        // The delivered list is not used. All messages are read back from
        // NotificationMessageManager and sorted by create date, and only the first becomes the
        // single conversation entry.
        List<NotificationMessage> allMessage = NotificationMessageManager.getInstance().getAllMessage();
        // With no stored messages, the existing entries are kept but are still saved and redrawn
        // below.
        if (CollectionUtils.isNotEmpty(allMessage)) {
            NotificationMessage.sortMessageByCreateDate(allMessage);
            imWithTypeConversations.clear();
            imWithTypeConversations.add(AXTIMTypeConversation.convertMessageToConversation(allMessage.get(0)));
        }
        AXTIMTypeConversationManager.getInstance().saveRemoteList(imWithTypeConversations);
        getRecentConversations();
    }

    @OnEvent(SYNC_SYSTEM_MESSAGES_FAILED)
    public void syncSystemMessageFailed(HelperError helperError) {
    }

    /**
     * A system push changes the list from its payload and redraws without a network sync.
     */
    public void onEvent(NewSystemMessageEvent event) {
        AXTIMTypeConversation.changeMessageByPushMessage(imWithTypeConversations, event.getPushMessagePayload(), "SystemMessage");
        getRecentConversations();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
