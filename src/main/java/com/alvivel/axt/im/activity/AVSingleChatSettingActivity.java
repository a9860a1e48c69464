/*
 * Adapts the chat settings screen to a one-to-one chat. handleBundleData reads the conversation id
 * from the intent. initData runs the base setup and then hides the member grid, the member entry,
 * the divider, the chat switch row, and the record and file entries.
 */
package com.alvivel.axt.im.activity;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.utils.AxtUtil;

public class AVSingleChatSettingActivity extends BaseChatSettingActivity {

    @Override
    protected void handleBundleData() {
        super.handleBundleData();
        conversationId = getIntent().getStringExtra(AxtUtil.Constants.CONVERSATION_ID);
    }

    @Override
    protected void setTopTitleBar() {
        lib_title_middle_text.setText(R.string.page_title_settings);
    }

    @Override
    protected void initData() {
        super.initData();
        ViewUtil.setGone(gridView);
        ViewUtil.setGone(allMember);
        ViewUtil.setGone(lineView);
        ViewUtil.setGone(switchLayout);
        ViewUtil.setGone(chatRecord);
        ViewUtil.setGone(chatFile);
    }

}
