/*
 * Picks recipients for forwarded messages from the recent conversations, with a header row that
 * opens the full contact picker. Outside multi-select, one tap forwards at once to that
 * conversation. In multi-select, taps toggle checkboxes and build the shared group-id and
 * member-id lists, and confirm forwards to all of them. The contact picker is started for a result
 * and receives the current selection. An OK result from it closes this screen with OK as well.
 */
package com.alvivel.axt.im.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import butterknife.OnClick;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.ext.app.data.local.AVImClientManager;
import com.alvivel.axt.ext.app.data.local.AXTIMConversationManager;
import com.alvivel.axt.im.AXTConversationQueryCallback;
import com.alvivel.axt.im.model.AXTIMConversation;
import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.util.ForwardingUtils;
import com.alvivel.axt.im.view.ContactChildItemView;
import com.alvivel.axt.im.view.RecentChatAdapter;
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;
import com.avos.avoscloud.im.v2.AVIMException;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public class ForwardMessageActivity extends BaseContactExpandableActivity {

    /**
     * This request code goes to the contact picker; onActivityResult does not compare it.
     */
    protected static int REQUEST_CODE = 256;

    /**
     * Kept in step with the adapter's checkbox display by the two mode-switch methods.
     */
    protected boolean isMultiSelect = false;
    protected int selectCount = 0;

    protected List<String> id;
    protected IMGroup mImGroup;
    /**
     * Filled by the fetch callback; child taps index into it by position.
     */
    protected List<AXTIMConversation> axtImConversations;

    @Override
    public void initSearchBar() {
        ViewUtil.setGone(searchContact);
    }

    @Override
    protected void setTopTitleBar() {
        setTitleLeftText(R.string.close);
        ViewUtil.setGone(lib_title_left_icon);
        setTitleRightText(getString(R.string.multiselect));
        ViewUtil.setVisible(lib_title_right_layout);
    }

    /**
     * In multi-select this button is confirm; otherwise it switches into multi-select.
     */
    @Override
    public void onClickTitleRightText() {

        if (isMultiSelect) {
            // Nothing happens unless there are messages and at least one target. Groups and
            // members are counted together against the limit, so 3 groups plus 7 members counts as
            // 10.
            if (CollectionUtils.isNotEmpty(forwardMessages) && (CollectionUtils.isNotEmpty(iMGroupGids) || CollectionUtils.isNotEmpty(iMMemberUids))) {
                if (iMGroupGids.size() + iMMemberUids.size() > FORWARD_MESSAGE_LIMIT){
                    DialogUtil.showToast(getString(R.string.forward_limit_tips));
                    return;
                }
                ForwardingUtils.forwardingMessages(this, forwardMessages, iMGroupGids, iMMemberUids);
                finish();

            }

        } else {
            onMultipleSelect();
        }
    }

    @OnClick({R.id.lib_title_left_layout})
    public void OnClickTitleleftLayout(View v) {
        // In multi-select this button is cancel: it leaves the mode and drops every selection,
        // with the count reset to match. Otherwise it closes the screen.
        if (isMultiSelect) {
            offMultipleSelect();
            adapter.initCheckBoxState();
            selectCount = 0;
            iMGroupGids.clear();
            iMMemberUids.clear();
        } else {
            ViewUtil.preventViewMultipleClick(v, 1000);
            finish();
        }
    }

    @Override
    public void initData() {
        // New empty lists are made on each init, so no selection survives re-initialization.
        iMMemberUids = Lists.newArrayList();
        iMGroupGids = Lists.newArrayList();
        mImGroup = (IMGroup) getIntent().getExtras().get("imGroup");
        adapter = new RecentChatAdapter(this);
        // The screen starts in single-tap mode with checkboxes hidden.
        adapter.setDisplayCheckBox(false);
        ViewDisplayInfoClickable tagView = new ViewDisplayInfoClickable(this);
        tagView.setTitle(getString(R.string.contact_list));
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpSelectContactActivity();
            }
        });
        // The header row sits above the recent-chat group and opens the contact picker.
        expandableListView.addHeaderView(tagView);
    }

    public void offMultipleSelect() {
        setTitleLeftText(R.string.close);
        setTitleRightText(getString(R.string.multiselect));
        adapter.setDisplayCheckBox(false);
        adapter.notifyDataSetChanged();
        isMultiSelect = false;
    }

    public void onMultipleSelect() {
        setTitleRightText(getString(R.string.confirm));
        setTitleLeftText(R.string.cancel);
        adapter.setDisplayCheckBox(true);
        adapter.notifyDataSetChanged();
        isMultiSelect = true;
    }

    @Override
    public void initExpandable() {
        // With no data the groups are not expanded and no group-click listener is set.
        if (expandableListView.getExpandableListAdapter().isEmpty()) {
            return;
        }
        // Every group is expanded so the conversations are visible without a tap.
        for (int i = 0; i < expandableListView.getExpandableListAdapter().getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
        expandableListView.setOnGroupClickListener(this);
    }

    @Override
    public void loadRemoteData() {
        getRecentConversations();
    }

    public void jumpSelectContactActivity() {
        ActivityJumper jumper = getActivityJumper();
        if (AxtApplication.isParentClient()) {
            jumper.to(ForwardParentContactActivity.class);
        } else {
            jumper.to(ForwardTeacherContactActivity.class);
        }

        // The current selection lists travel with the request so the picker can show them
        // pre-checked.
        jumper.requestCode(REQUEST_CODE)
                .addParcelableArrayList("KEY_OPERATIONMESSAGE", forwardMessages)
                .add("iMGroupGids", iMGroupGids)
                .add("iMMemberUids", iMMemberUids)
                .jump();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Only the child position is used, so this relies on the recent-chat list being the only
        // group.
        AXTIMConversation axtimConversation = axtImConversations.get(childPosition);
        if (adapter.isDisplayCheckBox()) {

            CheckBox checkBox = ((ContactChildItemView) v.getTag()).getSelectCheckBox();
            checkBox.toggle();
            // The adapter's map, keyed by conversation id, records the state so redrawn rows keep
            // their check.
            adapter.getIsSelected().put(axtimConversation.getId(), checkBox.isChecked());
            if (checkBox.isChecked()) {
                // Group chats are added by conversation id and single chats by the other party's
                // id.
                if (axtimConversation.isGroupChat()) {
                    iMGroupGids.add(axtimConversation.getConversation().getConversationId());
                } else {
                    iMMemberUids.add(axtimConversation.otherId());
                }
            } else {
                if (axtimConversation.isGroupChat()) {
                    iMGroupGids.remove(axtimConversation.getConversation().getConversationId());
                } else {
                    iMMemberUids.remove(axtimConversation.otherId());
                }
            }
            // With 2 groups and 1 member chosen, for example, the button reads confirm(3).
            selectCount = iMGroupGids.size() + iMMemberUids.size();
            setTitleRightText(getString(R.string.confirm)+"("+selectCount+")");

        } else {
            // In single-tap mode the tapped target is added and the forward is sent at once.
            if (axtimConversation.isGroupChat()) {
                iMGroupGids.add(axtimConversation.getConversation().getConversationId());
            } else {
                iMMemberUids.add(axtimConversation.otherId());
            }
            ForwardingUtils.forwardingMessages(this, forwardMessages, iMGroupGids, iMMemberUids);
            setResult(RESULT_OK);
            finish();
        }
        return true;
    }

    protected void getRecentConversations() {
        AVImClientManager.getInstance().fetchAllConversation(new AXTConversationQueryCallback() {
            @Override
            public void done(List<AXTIMConversation> conversationIMList, AVIMException e) {
                // On an error nothing in this callback runs, so the list stays as it was.
                if (e == null) {
                    // A null result is treated as an empty list.
                    if (conversationIMList == null) {
                        conversationIMList = new ArrayList<AXTIMConversation>();
                    }

                    axtImConversations = AXTIMConversationManager.getInstance().filterOffConversations(conversationIMList);
                    hideProgressDialog();
                    ((RecentChatAdapter) adapter).setDataLists(getString(R.string.recent_chat_list), axtImConversations);
                    adapter.notifyDataSetChanged();
                    // The groups are expanded after the data is set, so the group count already
                    // includes the new list.
                    initExpandable();
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result closes this screen too, with OK passed back to the caller.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

}
