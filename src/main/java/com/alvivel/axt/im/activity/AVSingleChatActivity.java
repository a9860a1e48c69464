/*
 * Opens a one-to-one chat. onCreate reads a conversation id and an optional member from the
 * launching intent's extras and fetches the conversation asynchronously. On success it fills the
 * title, the draft, the read state, the mute state and the chat fragment. The right title icon
 * opens the single-chat settings screen for a result. onActivityResult applies the returned mute
 * flag and fetches the conversation again, handing it to the fragment only when records were
 * cleared; both paths rely on the id stored in onCreate.
 */
package com.alvivel.axt.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.OnClick;

import com.alvivel.axt.R;
import com.alvivel.axt.ext.app.data.local.AVImClientManager;
import com.alvivel.axt.im.AXTConversationCreatedCallback;
import com.alvivel.axt.im.model.AXTIMConversation;
import com.alvivel.axt.im.model.IMMember;
import com.alvivel.axt.utils.AxtUtil;
import com.avos.avoscloud.im.v2.AVIMException;

import org.apache.commons.lang3.StringUtils;

public class AVSingleChatActivity extends BaseChatActivity {

    /**
     * Comes from the launch extras; when it is missing or empty, nothing is fetched and the
     * settings icon does nothing.
     */
    private String axtImConversationId;
    /**
     * Ties the settings screen's result back to onActivityResult.
     */
    private static final int SINGLE_SETTING_REQUEST_CODE = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            axtImConversationId = bundle.getString("KEY_IM_GROUP_CONVERSION_ID");
            final IMMember imMember = (IMMember)bundle.getSerializable("imMember");
            if (!TextUtils.isEmpty(axtImConversationId)){
                // set lib_title_middle_text: if chat with parent, use parent's name
                // instead of conversation's name
                AVImClientManager.getInstance().fetchConversation(axtImConversationId,
                        new AXTConversationCreatedCallback() {
                            @Override
                            public void done(AXTIMConversation axtImConversation, AVIMException t) {
                                // Assigned before the error check, so the inherited field takes
                                // whatever the callback passes, even when the fetch failed.
                                AVSingleChatActivity.this.axtImConversation = axtImConversation;
                                if (t == null) {
                                    // All three conditions must hold; for example, a parent whose
                                    // display name is only spaces falls back to the conversation
                                    // title.
                                    if (imMember != null && imMember.isParentRole() && StringUtils.isNotBlank(imMember.getDisplayName())) {
                                        lib_title_middle_text.setText(imMember.getDisplayName());
                                    } else {
                                        lib_title_middle_text.setText(axtImConversation.getTitle());
                                    }
                                    mEditTextContent.setTag(axtImConversation);
                                    chatFragment.setConversation(axtImConversation);
                                    setDraftText();
                                    markConversationHasRead(axtImConversation);
                                    setMuted(axtImConversation.isMuted());
                                }
                            }
                        });
            }
        }
    }

    @Override
    protected void setTopTitleBar() {
        super.setTopTitleBar();
        makeRightButtonToIconButton(R.drawable.icon_men1);
    }

    @OnClick(R.id.lib_title_right_icon)
    public void OnClickTitleRightIcon() {
        // Guards against a screen launched without a conversation id, in which case the tap is
        // ignored.
        if (StringUtils.isNotEmpty(axtImConversationId)) {
            getActivityJumper().to(AVSingleChatSettingActivity.class)
                    .add(AxtUtil.Constants.CONVERSATION_ID, axtImConversationId)
                    .requestCode(SINGLE_SETTING_REQUEST_CODE).jump();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // BaseChatSettingActivity.finish always sets RESULT_OK with both flags, so any return from
        // the settings screen reaches this branch; data is read without a null check.
        if (requestCode == SINGLE_SETTING_REQUEST_CODE
                && resultCode == Activity.RESULT_OK) {
            final Bundle extras = data.getExtras();
            final boolean isClearRecord = extras.getBoolean(AVSingleChatSettingActivity.IS_CLEAR_RECORD);
            // The mute state is applied at once from the returned switch value, before the new
            // fetch completes.
            setMuted(extras.getBoolean("IS_MUTED"));
            AVImClientManager.getInstance().fetchConversation(axtImConversationId,
                    new AXTConversationCreatedCallback() {
                        @Override
                        public void done(AXTIMConversation axtImConversation, AVIMException t) {
                            // On a fetch error the stored conversation is kept as it was.
                            if (t != null) {
                                return;
                            }
                            AVSingleChatActivity.this.axtImConversation = axtImConversation;
                            // Only after a clear is the fragment given the freshly fetched
                            // conversation; otherwise it keeps the one it already has.
                            if (isClearRecord) {
                              chatFragment.setConversation(axtImConversation);
                            }
                        }
                    });
        }
    }

}
