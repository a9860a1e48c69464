/*
 * Shows a read-only record of one member's chat. handleBundleData reads the IMMember from the
 * intent. onCreate finds the ChatFragment in the layout, fills it with that member's messages and
 * turns off item long-click.
 */
package com.alvivel.axt.im.activity;

import android.os.Bundle;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.im.ChatFragment;
import com.alvivel.axt.im.model.IMMember;

public class MemberChatRecordActivity extends MainFrameActivity implements IMChatFragmentActivity {

    private IMMember imMember;
    ChatFragment chatFragment;

    @Override
    protected void handleBundleData() {
        super.handleBundleData();
        imMember = getParcelableModelFromIntent(IMMember.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_member_chat_record);
        chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_chat);
        initData();
    }

    private void initData() {
        // imMember must be non-null here, since this path has no null check like the one in
        // setTopTitleBar.
        chatFragment.refreshList(imMember.getMessageList());
        chatFragment.disableItemLongClick();
    }

    @Override
    protected void setTopTitleBar() {
        if (imMember != null) {
            lib_title_middle_text.setText(String.format(getString(R.string.member_chat_record), imMember.getDisplayName()));
        }
    }

    @Override
    public ChatFragment getChatFragment() {
        return chatFragment;
    }

}
