/*
 * Runs a group chat screen on top of the shared chat screen. The group and its conversation id
 * come from the intent or the local group store; if neither has the group, a teacher-side remote
 * fetch runs and reports back through a GET_IMGROUP event. The conversation is then fetched, and
 * the screen shows either the input bar or a closed or not-open notice. Typing "@" lets a teacher
 * pick members, which textMessageInterceptor turns into a "signAt" id list on the next text
 * message. Returning from group settings refetches the conversation and announces any on/off
 * change.
 */
package com.alvivel.axt.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.OnClick;

import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.ext.app.data.local.AVImClientManager;
import com.alvivel.axt.ext.app.data.local.IMGroupManager;
import com.alvivel.axt.ext.app.data.local.IMMemberManager;
import com.alvivel.axt.im.AXTConversationCreatedCallback;
import com.alvivel.axt.im.event.MessageOperationEvent;
import com.alvivel.axt.im.event.RefreshListEvent;
import com.alvivel.axt.im.handler.LeanCloudChatHandler;
import com.alvivel.axt.im.model.AXTIMConversation;
import com.alvivel.axt.im.model.AxtSystemMessage;
import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.model.IMMember;
import com.alvivel.axt.service.retrofitservice.helper.IMTeacherHelper;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class GroupChatActivity extends BaseChatActivity {
    /**
     * The request codes let onActivityResult tell a settings result apart from a contact-picker
     * result.
     */
    private static final int GROUP_SETTING_REQUEST_CODE = 100;
    private static final int AT_SIGN_REQUEST_CODE = 101;
    private String axtImConversationId;
    private IMGroup imGroup;
    /**
     * Holds members mentioned since the last send. Duplicates are allowed, and the list is emptied
     * after every text message passes through textMessageInterceptor.
     */
    private List<IMMember> mAtSignMembers = new ArrayList<IMMember>();
    /**
     * Index of the "@" just typed; the picked name is inserted at position + 1, right after it.
     */
    private int position;
    protected static final String GET_IMGROUP = "IMGROUP"; // 获取IMGroup的EventManager的value

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEditTextContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 教师端输入"@"时打开选择提醒联系人界面
                View view = GroupChatActivity.this.getCurrentFocus();
                // Only single-character edits made while the input has focus can open the picker.
                // The inserts made by atSignMember and onActivityResult add several characters at
                // once, so they do not reopen it.
                if (view == mEditTextContent) {
                    if (count == 1) {
                        String input = String.valueOf(s.charAt(start));
                        if ("@".equals(input)) {
                            position = start;
                            // The picker needs a known group, and only the teacher client opens
                            // it. A parent's "@" stays plain text.
                            if (null != imGroup && AxtApplication.isTeacherClient()) {
                                getActivityJumper().requestCode(AT_SIGN_REQUEST_CODE).add("imGroup", imGroup).to(RemindContactActivity.class).jump();
                            }
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        sendMessageToGroupFromCurrentUser();
    }

    @Override
    protected void handleBundleData() {
        super.handleBundleData();
        Bundle bundle = getIntent().getExtras();
        axtImConversationId = bundle.getString("KEY_IM_GROUP_CONVERSION_ID");
        imGroup = (IMGroup) bundle.get("imGroup");
    }

    /**
     * Resolves the group in three cases. If a group was passed without an id, the id becomes the
     * group's getImGid. Otherwise the group is looked up by id in the local store; when the intent
     * held both, this lookup replaces the passed group. If the lookup finds nothing, a progress
     * dialog is shown, a remote fetch starts, and the method returns early; loadImGroupEvent later
     * resumes with openGroupChat.
     */
    public void sendMessageToGroupFromCurrentUser() {
        if (imGroup != null && StringUtils.isEmpty(axtImConversationId)) {
            axtImConversationId = imGroup.getImGid();
        } else {
            imGroup = IMGroupManager.getInstance().getIMGroupByConversationId(axtImConversationId);
            if (imGroup == null) {
                showProgressDialogCancelByTimeout("");
                HelperCenter.get(IMTeacherHelper.class, this, GET_IMGROUP).getImGroupsForTeacher();
                return;
            }
        }
        openGroupChat();
    }

    @Override
    protected void atSignMember(MessageOperationEvent event) {
        IMMember member = new IMMember();
        member.setChatUid(event.getMessage().getFrom());
        member.setDisplayName(event.getName());
        Editable editable = mEditTextContent.getText();
        int cursor = mEditTextContent.getSelectionStart();
        editable.insert(cursor, "@" + event.getName() + " ");
        mAtSignMembers.add(member);
    }

    /**
     * Does nothing until the group is known. Mute state is copied only if the conversation has
     * already been fetched.
     */
    public void setTitleName() {
        if (imGroup != null) {
            if (axtImConversation != null) {
                setMuted(axtImConversation.isMuted());
            }
            lib_title_middle_text.setText(imGroup.groupNameAndMembersSize());
            lib_title_middle_text.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            makeRightButtonToIconButton(R.drawable.icon_men2);
        }
    }

    /**
     * Binds the fetched conversation to the input tag and the chat fragment and marks it read. A
     * null group, or any state other than off, shows the open input bar.
     */
    public void setDisState() {
        mEditTextContent.setTag(axtImConversation);
        chatFragment.setConversation(axtImConversation);
        markConversationHasRead(axtImConversation);
        if (imGroup != null && imGroup.isGroupOff()) {
            setClosedDis();
        } else {
            setOpenDis();
        }
    }

    public void setOpenDis() {
        ViewUtil.setVisible(fragmentChatBottomBar);
        ViewUtil.setGone(closeNoticeLayout);
    }

    /**
     * The notice text depends on the viewer. A teacher who is the group's master gets the master
     * wording; everyone else, including any viewer when the master uid is empty, gets the parent
     * wording.
     */
    private void setNotOpenDis() {
        ViewUtil.setGone(fragmentChatBottomBar);
        ViewUtil.setVisible(closeNoticeLayout);
        if (AxtApplication.isTeacherClient() && imGroup != null && StringUtils.isNotEmpty(imGroup.getMasterUid())
                && imGroup.getMasterUid().equals(AxtApplication.getCurrentLeanCloudUid())) {
            noticeText.setText(R.string.im_group_not_open);
        } else {
            noticeText.setText(R.string.im_group_not_open_parent);
        }
    }

    private void setClosedDis() {
        ViewUtil.setGone(fragmentChatBottomBar);
        ViewUtil.setVisible(closeNoticeLayout);
        if (AxtApplication.isTeacherClient() && imGroup != null && StringUtils.isNotEmpty(imGroup.getMasterUid())
                && imGroup.getMasterUid().equals(AxtApplication.getCurrentLeanCloudUid())) {
            noticeText.setText(R.string.im_group_closed);
        } else {
            noticeText.setText(R.string.im_group_closed_parent);
        }
    }

    @OnClick(R.id.lib_title_right_icon)
    public void OnClickTitleRightIcon() {
        if (null != imGroup) {
            if (StringUtils.isEmpty(axtImConversationId) && StringUtils.isNotEmpty(imGroup.getMasterUid())
                    && !imGroup.getMasterUid().equals(AxtApplication.getCurrentLeanCloudUid())) {
                AxtDialogUtil.showErrorToastWithImage(getString(R.string.group_setting_unusable));
            } else {
                getActivityJumper().to(GroupSettingActivity.class).add("KEY_IMGROUP", imGroup).requestCode(GROUP_SETTING_REQUEST_CODE).jump();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GROUP_SETTING_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                // This local imGroup shadows the field; inside the callback the field is reached
                // through GroupChatActivity.this.imGroup.
                final IMGroup imGroup = getModelFromIntent(data, IMGroup.class);
                final boolean isClearRecord = bundle.getBoolean("is_clear_record");
                // Mute is applied right away from the result, before the conversation fetch
                // completes.
                setMuted(bundle.getBoolean("IS_MUTED"));
                if (imGroup != null && imGroup.getImGid() != null) {
                    AVImClientManager.getInstance().fetchConversation(imGroup.getImGid(), new AXTConversationCreatedCallback() {
                        @Override
                        public void done(AXTIMConversation conversation, AVIMException e) {
                            if (e != null || conversation == null) {
                                return;
                            }
                            axtImConversation = conversation;
                            if (isClearRecord) {
                                // After a clear, the fragment is handed the conversation again so
                                // it reloads from the refetched one.
                                chatFragment.setConversation(axtImConversation);
                            }
                            // The field is replaced and a system message is sent only when the
                            // on/off state differs. An unchanged state keeps the old group object.
                            if (GroupChatActivity.this.imGroup.isGroupOn() != imGroup.isGroupOn()) {
                                GroupChatActivity.this.imGroup = imGroup;
                                sendAxtSystemMessage();
                            }

                        }
                    });
                }
            }
        } else if (requestCode == AT_SIGN_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                IMMember imMember = (IMMember) bundle.get("imMember");
                if (imMember != null) {
                    mAtSignMembers.add(imMember);
                    mEditTextContent.getText().insert(position + 1, imMember.getDisplayName() + " ");
                } else if (imGroup != null) {
                    mEditTextContent.getText().insert(position + 1, getString(R.string.at_all) + " ");
                    List<IMMember> members = IMMemberManager.getInstance().queryForIds(imGroup.getImMemberIds());
                    mAtSignMembers.addAll(members);
                }
            }
        }
    }

    @Override
    protected void textMessageInterceptor(AVIMTextMessage message) {
        List<String> atSignMemberIds = new ArrayList<String>();
        for (IMMember member : mAtSignMembers) {
            if (message.getText() != null && (message.getText().contains("@" + member.getDisplayName() + " ")
                    || message.getText().contains("@" + getString(R.string.at_all) + " "))) {
                atSignMemberIds.add(member.getChatUid());
            }
        }

        Map<String, Object> attributes = message.getAttrs();
        if (attributes == null) {
            attributes = new HashMap<String, Object>();
        }
        attributes.put("signAt", atSignMemberIds);
        message.setAttrs(attributes);

        mAtSignMembers.clear();
    }

    /**
     * Announces the current on/off state. The text is chosen by isGroupOn, and convStatus and
     * groupId are attached so receivers can update their copy of the group.
     */
    public void sendAxtSystemMessage() {
        LeanCloudChatHandler leanCloudChatHandler = new LeanCloudChatHandler(GroupChatActivity.this);
        AxtSystemMessage axtSystemMessage = new AxtSystemMessage();
        if (imGroup.isGroupOn()) {
            axtSystemMessage.setText(getString(R.string.class_group_opened));
        } else {
            axtSystemMessage.setText(getString(R.string.class_group_closed));
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("convStatus", imGroup.getState());
        params.put("groupId", imGroup.getId());
        axtSystemMessage.setAttrs(params);

        leanCloudChatHandler.sendSysMessage(axtSystemMessage, axtImConversation);
    }

    public void onEvent(RefreshListEvent event) {
        AVIMMessage oldMessage = event.getMessage();
        // Only system messages for the open conversation are handled. The group is reread from the
        // local store and the input bar or notice is redrawn.
        if (oldMessage instanceof AxtSystemMessage) {
            if (axtImConversation != null && axtImConversation.getId().equals(oldMessage.getConversationId())) {
                imGroup = IMGroupManager.getInstance().getIMGroupByConversationId(oldMessage.getConversationId());
                setDisState();
            }
        }

    }

    @OnEvent(GET_IMGROUP)
    public void loadImGroupEvent(List<IMGroup> imGroups) {
        hideProgressDialog();
        this.imGroup = IMGroupManager.getInstance().getIMGroupByConversationId(axtImConversationId);
        openGroupChat();
    }

    public void openGroupChat() {
        // With an id, the conversation is fetched, and a null result shows the not-open notice.
        // Without an id, the notice and the draft are shown at once. setTitleName runs right after
        // the fetch starts.
        if (!TextUtils.isEmpty(axtImConversationId)) {
            AVImClientManager.getInstance().fetchConversation(axtImConversationId, new AXTConversationCreatedCallback() {
                @Override
                public void done(AXTIMConversation conversation, AVIMException e) {
                    axtImConversation = conversation;
                    if (axtImConversation != null) {
                        setDisState();
                        markConversationHasRead(axtImConversation);
                        setDraftText();
                    } else {
                        setNotOpenDis();
                    }
                }
            });
        } else {
            setNotOpenDis();
            setDraftText();
        }
        setTitleName();
    }
}
