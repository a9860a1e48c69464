package com.alvivel.axt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.activity.parent.statuses.ParentTabHomeActivity;
import com.alvivel.axt.event.pmessages.NewRecordMessageEvent;
import com.alvivel.axt.event.pmessages.NewSystemMessageEvent;
import com.alvivel.axt.manager.ParentManager;
import com.alvivel.axt.manager.StudentManager;
import com.alvivel.axt.im.ConversationFragment;
import com.alvivel.axt.im.model.AXTIMTypeConversation;
import com.alvivel.axt.model.AggregateMessage;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.receiver.ProtectRunner;
import com.alvivel.axt.service.retrofitservice.helper.AggregateMessageHelper;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;

import java.util.List;

/**
 * Parent-side conversation list built from aggregate messages. The sync triggered on show goes
 * through protectRunner.
 */
public class ParentConversationFragment extends ConversationFragment {

    private static final String GET_AGGREGATE_MESSAGE_SUCC = "GET_AGGREGATE_MESSAGE_SUCC";
    private static final String GET_AGGREGATE_REPORT_SUCC  = "GET_AGGREGATE_REPORT_SUCC";
    private static final String GET_AGGREGATE_MESSAGE_ERROR = "GET_AGGREGATE_MESSAGE_ERROR";
    ProtectRunner protectRunner = ProtectRunner.Of(30L);

    /**
     * A public no-arg constructor is required because Android re-creates fragments through it.
     */
    public ParentConversationFragment() {
    }

    public ParentConversationFragment(ParentTabHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    protected void syncMessage() {
        // A full sync passes a null type. Its result arrives on GET_AGGREGATE_MESSAGE_SUCC, which
        // clears the list first.
        syncMessageByType(null, GET_AGGREGATE_MESSAGE_SUCC);
    }

    @Override
    protected void syncMessageByType(String type, String event) {
        HelperCenter.get(AggregateMessageHelper.class, this, event).getAggregateMessage(type);
    }


    @OnEvent(GET_AGGREGATE_MESSAGE_SUCC)
    public void getAggregateMessageSucc(List<AggregateMessage> messageList) {

        // Only a full sync clears the list. Report and record results are merged into the existing
        // entries.
        imWithTypeConversations.clear();

        updateConversationList(messageList);
    }

    @OnEvent(GET_AGGREGATE_REPORT_SUCC)
    public void getAggregateReportSucc(List<AggregateMessage> messageList) {
        updateConversationList(messageList);
    }

    @OnEvent("GET_AGGREGATE_RECORD_SUCC")
    public void getAggregateRecordSucc(List<AggregateMessage> messageList) {
        // An empty record result removes the existing typed conversations before the list is
        // reapplied.
        if (CollectionUtils.isEmpty(messageList)) {
            AXTIMTypeConversation.deleteConversationByType(imWithTypeConversations);
        }
        updateConversationList(messageList);
    }

    private void updateConversationList(List<AggregateMessage> messageList) {
        AXTIMTypeConversation.setImWithTypeConversation(imWithTypeConversations, messageList);
        getRecentConversations();
    }

    /**
     * Errors are received and ignored, so the list keeps its last state.
     */
    @OnEvent(GET_AGGREGATE_MESSAGE_ERROR)
    public void setGetAggregateMessageError(HelperError helperError) {
    }

    /**
     * A pushed system message updates the matching entry in place, then the list is redrawn.
     */
    public void onEvent(NewSystemMessageEvent event) {
        AXTIMTypeConversation.changeMessageByPushMessage(imWithTypeConversations, event.getPushMessagePayload(), "SystemMessage");
        getRecentConversations();
    }

    /**
     * Same as above, for class messages.
     */
    public void onEvent(NewRecordMessageEvent event) {
        AXTIMTypeConversation.changeMessageByPushMessage(imWithTypeConversations, event.getPushMessagePayload(), "ClazzMessage");
        getRecentConversations();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // The sync runs through protectRunner rather than directly, so showing the fragment does
        // not call syncMessage straight away.
        protectRunner.run(new Runnable() {
            @Override
            public void run() {
                syncMessage();
            }
        });
        List<Student> children = ParentManager.getInstance().getChildren(AxtApplication.getCurrentUserRoleId());
        noClazzChildren = StudentManager.getInstance().getNoClazzChildren(children);

        // The join-class tip and its line are shown only when at least one child has no class.
        if (CollectionUtils.isNotEmpty(noClazzChildren)) {
            ViewUtil.setVisible(joinClazzTip);
            ViewUtil.setVisible(topLine);

        } else {
            ViewUtil.setGone(joinClazzTip);
            ViewUtil.setGone(topLine);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
