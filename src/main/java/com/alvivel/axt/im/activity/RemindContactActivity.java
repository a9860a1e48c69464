/*
 * Lets the user pick whom to remind in a group chat. The caller passes the group as imGroup. Its
 * members are loaded locally by id and remotely by the teacher or parent helper, chosen by client
 * type, then arranged by teacher and parent into an expandable list. The at-all header returns
 * RESULT_OK with an empty bundle; a member tap returns that member under imMember.
 */
package com.alvivel.axt.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.android.lib.system.Device;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.ext.app.data.local.IMGroupManager;
import com.alvivel.axt.ext.app.data.local.IMMemberManager;
import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.model.IMMember;
import com.alvivel.axt.im.view.ContactChildItemView;
import com.alvivel.axt.im.view.RemindContactAdapter;
import com.alvivel.axt.service.retrofitservice.helper.IMParentHelper;
import com.alvivel.axt.service.retrofitservice.helper.IMTeacherHelper;

import java.util.List;

public class RemindContactActivity extends BaseContactExpandableActivity {
    /**
     * Set in initData. It must be set before loadLocalData or loadRemoteData run, since both
     * dereference it.
     */
    protected IMGroup mImGroup;

    @Override
    public void initSearchBar() {
        ViewUtil.setGone(searchContact);
    }

    @Override
    protected void setTopTitleBar() {
        lib_title_middle_text.setText(R.string.select_need_remind);
    }

    @Override
    public void initExpandable() {
        if (expandableListView.getExpandableListAdapter().isEmpty()) {
            return;
        }

        for (int i = 0; i < expandableListView.getExpandableListAdapter().getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
        expandableListView.setOnGroupClickListener(this);
    }

    @Override
    public void initData() {
        mImGroup = (IMGroup) this.getIntent().getExtras().get("imGroup");
        adapter = new RemindContactAdapter(this);
        // Header row for reminding everyone. It sits above the groups and answers taps with its
        // own listener.
        ContactChildItemView view = new ContactChildItemView(this);
        view.setValueToView(R.drawable.at_blue, this.getString(R.string.at_all));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The bundle is empty, so this result carries no imMember extra.
                intent.putExtras(bundle);
                RemindContactActivity.this.setResult(RESULT_OK, intent);
                RemindContactActivity.this.finish();
            }
        });
        expandableListView.addHeaderView(view);
    }

    @Override
    protected void loadLocalData() {
        List<IMMember> imMembers = IMMemberManager.getInstance().queryForIds(mImGroup.getImMemberIds());
        // Uses the same false argument as loadImGroupEvent, so the local and remote lists are
        // built alike.
        mImGroupList = IMGroupManager.getInstance().getIMGroupsContainTeacherAndParentByIMMembers(imMembers, false);
        adapter.setGroupList(mImGroupList);
        initExpandable();
        hideProgressDialog();
    }

    @Override
    public void loadRemoteData() {
        // Both branches send mImGroup.getClazzId(). Success arrives at loadImGroupEvent under
        // imGroup, and failure is reported as IMGROUP_ERROR.
        if (AxtApplication.isTeacherClient()) {
            IMTeacherHelper helper = HelperCenter.get(IMTeacherHelper.class, this, "imGroup");
            helper.getImGroupForTeacherByClazzId(mImGroup.getClazzId());
            helper.setErrorCallbackEvent("IMGROUP_ERROR");
        } else {
            IMParentHelper helper = HelperCenter.get(IMParentHelper.class, this, "imGroup");
            helper.getImGroupForParentByGroupId(mImGroup.getClazzId());
            helper.setErrorCallbackEvent("IMGROUP_ERROR");
        }
    }

    @OnEvent("imGroup")
    public void loadImGroupEvent(IMGroup remoteGroup) {
        // Replaces the local list with one built from the remote members, then refreshes the
        // adapter.
        mImGroupList = IMGroupManager.getInstance().getIMGroupsContainTeacherAndParentByIMMembers(remoteGroup.getImMembers(),
                false);
        notifyAdapter(mImGroupList);
        // The dialog stays open only when online with an empty result. Online with 0 groups keeps
        // it showing; offline with 0 groups hides it.
        if (!Device.isNetworkConnected() || mImGroupList.size() != 0) {
            hideProgressDialog();
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Both positions index mImGroupList directly. It must match what the adapter shows, which
        // holds because loadLocalData and loadImGroupEvent set both together.
        IMMember member = mImGroupList.get(groupPosition).getImMembers().get(childPosition);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("imMember", member);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
        // Returning true marks the click as handled.
        return true;
    }
}
