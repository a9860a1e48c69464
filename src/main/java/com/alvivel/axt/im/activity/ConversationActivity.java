/*
 * Acts as a launcher that reads a chat type and a member or conversation id from the intent, then
 * opens the matching single or group conversation. The title bar gets an add icon on the right
 * that opens the parent or teacher contact list, depending on the client type. Every resume clears
 * all message notifications. onCreate relies on handleBundleData having filled the fields before
 * it branches. If they are still unset, chatType is 0 and no conversation is opened.
 */
package com.alvivel.axt.im.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.im.model.IMMember;
import com.alvivel.axt.im.util.IMCreateConversationAndJump;
import com.alvivel.axt.im.util.MessageNotificationUtils;

import org.apache.commons.lang3.StringUtils;

public class ConversationActivity extends MainFrameActivity {

    /**
     * Both constants are values of the KEY_FROM_REPORT_CHAT_TYPE extra; any other value opens
     * nothing.
     */
    public static final int KEY_SINGLE_CHAT = 1;
    public static final int KEY_GROUP_CHAT = 2;
    public static final String KEY_FROM_REPORT_CHAT_TYPE = "KEY_FROM_REPORT_CHAT_TYPE";
    private IMMember bundleIMMember;
    private String conversationId;
    private int chatType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_conversation);

        // A single chat needs a member model, and a group chat needs a non-blank conversation id.
        // Type 2 with a blank id, for example, opens nothing beyond this screen's layout.
        if (chatType == KEY_SINGLE_CHAT && bundleIMMember != null) {
            IMCreateConversationAndJump.createSingleConversationAndJump(bundleIMMember, null, getActivityJumper());
        } else if (chatType == KEY_GROUP_CHAT && StringUtils.isNotBlank(conversationId)) {
            IMCreateConversationAndJump.groupConversationAndJump(conversationId, getActivityJumper());
        }
    }

    @Override
    protected void handleBundleData() {
        // The default of 0 matches neither chat-type constant.
        chatType = getIntent().getIntExtra(KEY_FROM_REPORT_CHAT_TYPE, 0);
        // The member and conversation id are read only when the intent carries extras; otherwise
        // they stay null.
        if (getIntent().getExtras() != null) {
            bundleIMMember = getModelFromIntent(IMMember.class);
            conversationId = getIntent().getStringExtra("KEY_CONVERSATION_ID");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only on first entry.
        MessageNotificationUtils.clearAllNotification(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void setTopTitleBar() {
        super.setTopTitleBar();
        // The right area shows the icon instead of the text, and the icon is sized to wrap its
        // drawable.
        ViewUtil.setVisible(lib_title_right_layout);
        ViewUtil.setGone(lib_title_right_text);
        ViewUtil.setVisible(lib_title_right_icon);
        lib_title_right_icon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        lib_title_right_icon.setBackgroundResource(R.drawable.icon_add_big);
    }

    @OnClick(R.id.lib_title_right_layout)
    public void onClickTitleRightIcon() {
        // Parents and teachers reach different contact screens from the same button.
        if (AxtApplication.isParentClient()){
            getActivityJumper().to(ParentContactExpandableActivity.class).jump();
        }else {
            getActivityJumper().to(TeacherContactExpandableActivity.class).jump();
        }
    }

    /**
     * Public entry point so other code can set the middle title of this screen.
     */
    public void setTitleText(String title){
        setTitleMiddleText(title);
    }

}
