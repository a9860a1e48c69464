/*
 * Parent-side contact screen that shows IM groups in an expandable list with search hidden.
 * loadLocalData and loadRemoteData request groups through IMParentHelper under the LOCAL_IMGROUP
 * and IMGROUP event names, with errors reported as IMGROUP_ERROR. When groups arrive,
 * loadImGroupEvent filters their members, passes the list to the base class and then expands every
 * group.
 */
package com.alvivel.axt.im.activity;

import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.ext.app.data.local.IMGroupManager;
import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.view.ParentContactExpandableListViewAdapter;
import com.alvivel.axt.service.retrofitservice.helper.IMParentHelper;

import java.util.List;

public class ParentContactExpandableActivity extends BaseContactExpandableActivity {
    @Override
    public void initSearchBar() {
        ViewUtil.setGone(searchContact);
    }

    @Override
    public void initExpandable() {
        // An empty adapter returns early, leaving no group expanded and no group click listener
        // set.
        if(expandableListView.getExpandableListAdapter().isEmpty()) {
            return;
        }

        for (int i = 0; i < expandableListView.getExpandableListAdapter().getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
        expandableListView.setOnGroupClickListener(this);
    }

    @Override
    public void initData() {
        adapter = new ParentContactExpandableListViewAdapter(this);
    }

    @Override
    public void loadRemoteData() {
        IMParentHelper helper = HelperCenter.get(IMParentHelper.class, this, "IMGROUP");
        helper.getIMGroupsForParent();
        helper.setErrorCallbackEvent("IMGROUP_ERROR");
    }

    @Override
    public void loadImGroupEvent(List<IMGroup> groupList) {
        // Filtering runs before the base handler. initExpandable comes last so it sees the
        // adapter's new group count.
        IMGroupManager.getInstance().filterGroupChatIMMemberByLeanCloudGid(groupList);
        super.loadImGroupEvent(groupList);
        initExpandable();
    }

    @Override
    protected void loadLocalData() {
        IMParentHelper helper = HelperCenter.get(IMParentHelper.class, this, "LOCAL_IMGROUP");
        helper.getLocalGroupsWithMembers();
    }
}
