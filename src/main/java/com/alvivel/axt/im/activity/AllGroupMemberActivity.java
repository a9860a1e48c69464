/*
 * Shows every member of a group in the expandable contact list it inherits. initData takes the
 * group from the intent and creates the adapter. loadLocalData splits the group's members into
 * sub-groups through IMGroupManager and hands them to the adapter. Tapping a member opens that
 * member's user-info pages. Remote loading does nothing here.
 */
package com.alvivel.axt.im.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.alvivel.axt.R;
import com.alvivel.axt.ext.app.data.local.IMGroupManager;
import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.model.IMMember;
import com.alvivel.axt.im.view.RemindContactAdapter;

public class AllGroupMemberActivity extends RemindContactActivity {

  @Override
  protected void setTopTitleBar() {
    lib_title_middle_text.setText(R.string.all_group_members);
  }

  @Override
  public void initData() {
    mImGroup = getModelFromIntent(IMGroup.class);
    adapter = new RemindContactAdapter(this);
  }

  @Override
  protected void loadLocalData() {
    mImGroupList =
        IMGroupManager.getInstance().getIMGroupsContainTeacherAndParentByIMMembers(
            mImGroup.getImMembers(), true);
    adapter.setGroupList(mImGroupList);
    initExpandable();
    hideProgressDialog();
  }

  @Override
  public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
      int childPosition, long id) {
    // Expandable-list positions index directly into the sub-groups built in loadLocalData, so that
    // list must be filled before any click.
    final IMMember imMember = mImGroupList.get(groupPosition).getImMembers().get(childPosition);
    BaseUserInfoPagerActivity.jumpToUserInfoPagerActivity(getActivityJumper(), mImGroup, imMember);
    // Returning true marks the click as handled.
    return true;
  }

  @Override
  public void loadRemoteData() {

  }

}
