/*
 * Binds contact groups and their members to an expandable list, with each group as a header row
 * and its members as child rows. getGroupView and getChildView reuse or create a row view and
 * store it in the shared groupView or childView field. They then call the protected hooks
 * setGroupItemView, setGroupData and setChildData, which subclasses may override. Public helpers
 * such as setGroupName, showArrow and setHeaderLineHeight act on whichever row view was bound
 * last, so they only make sense during or after binding a row. Checkboxes are drawn only while
 * display is switched on, and their state comes from the isSelected map.
 */
package com.alvivel.axt.im.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;

import com.alvivel.axt.R;
import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.model.IMMember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseContactExpandableListViewAdapter extends BaseExpandableListAdapter {
    /**
     * Starts empty, so every count is zero until setGroupList is called.
     */
    protected List<IMGroup> groupList = new ArrayList<IMGroup>();
    /**
     * The group row bound most recently; each getGroupView call reassigns it, and the helper
     * methods below read it.
     */
    protected ContactGroupItemView groupView;
    protected ContactChildItemView childView;
    protected Context mContext;
    /**
     * Keys are a group id for members that carry a group and a member chat uid otherwise; a key
     * that is absent counts as unchecked.
     */
    protected HashMap<String, Boolean> isSelected = new HashMap<String, Boolean>();
    private boolean isDisplayCheckBox = false;

    public BaseContactExpandableListViewAdapter(Context context) {
        mContext = context;
    }

    public void setGroupList(List<IMGroup> groupList) {
        // Holds the caller's list itself, so later changes to that list show up on the next bind.
        this.groupList = groupList;
    }

    public void initCheckBoxState() {

    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if groupPosition is out of range; each group's member list must be non-null.
        return groupList.get(groupPosition).getImMembers().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getImMembers().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        groupView = null;
        // The row view is stored as its own tag, so reading the tag of a recycled convertView
        // gives back the same ContactGroupItemView.
        if (convertView == null) {
            groupView = new ContactGroupItemView(mContext);
            convertView = groupView;
            convertView.setTag(groupView);
        } else {
            groupView = (ContactGroupItemView)convertView.getTag();
        }
        groupView.showTopLine();
        // Lines and arrow are set before the data, on every bind, so a recycled row never keeps
        // the previous group's state.
        setGroupItemView(isExpanded, groupPosition);
        setGroupData(groupPosition);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        childView = null;
        if (convertView == null) {
            childView = new ContactChildItemView(mContext);
            convertView = childView;
            convertView.setTag(childView);
        } else {
            childView = (ContactChildItemView)convertView.getTag();
        }

        // Every child except the last in its group shows a bottom line; with three children,
        // positions 0 and 1 show it and position 2 hides it.
        if (childPosition < this.getChildrenCount(groupPosition) - 1 && childPosition >= 0) {
            childView.showBottomLine();
        } else {
            childView.hideBottomLine();
        }

        if (isDisplayCheckBox) {
            childView.showSelectCheckBox();
            setCheckBoxState(groupPosition, childPosition);
        } else {
            childView.hideSelectCheckBox();
        }

        setChildData(groupPosition, childPosition);
        return convertView;
    }

    /**
     * Works on childView, so it must run after childView is set for this row, as getChildView does
     * just before calling it.
     */
    public void setCheckBoxState(int groupPosition, int childPosition) {
        Boolean checkedState;
        IMMember imMember = (IMMember) getChild(groupPosition, childPosition);
        IMGroup imGroup = imMember.getImGroup();
        if (imGroup != null) {
            checkedState = getIsSelected().get(imGroup.getImGid());
        } else {
            checkedState = getIsSelected().get(imMember.getChatUid());
        }
        // A member whose key was never put in the map gives null, which is shown as unchecked.
        if (checkedState == null) {
            checkedState = false;
        }
        childView.getSelectCheckBox().setChecked(checkedState);
    }

    /**
     * The arrow's selected state follows expansion, and a collapsed group always hides its bottom
     * line.
     */
    protected void setGroupItemView(boolean isExpanded, int groupPosition) {
        if (isExpanded) {
            // An expanded group with no children hides the bottom line.
            if (this.getChildrenCount(groupPosition) > 0) {
                groupView.showBottomLine();
            } else {
                groupView.hideBottomLine();
            }
            groupView.arrow.setSelected(true);
        } else {
            groupView.hideBottomLine();
            groupView.arrow.setSelected(false);
        }
    }

    public void showArrow() {
        groupView.arrow.setVisibility(View.VISIBLE);
    }

    public void hideArrow() {
        groupView.arrow.setVisibility(View.GONE);
    }

    /**
     * Makes the top line of the last bound group row as tall as the dip20 dimension and fills it
     * with the bg_color_gray color.
     */
    public void setHeaderLineHeight() {
        groupView.topLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) mContext.getResources().getDimension(R.dimen.dip20)));
        groupView.topLine.setBackgroundColor(mContext.getResources().getColor(R.color.bg_color_gray));
    }

    // ContactGroupItemView display data refresh
    public void setGroupName(String gName) {
        groupView.setValueToView(gName);
    }

    // ContactChildItemView display data refresh
    public void setIconAndName(String iconUrl, String name) {
        childView.setValueToView(iconUrl, name);
    }

    public void showClazzOutdated() {
        groupView.showClazzOutdated();
    }

    public void hideClazzOutdated() {
        groupView.hideClazzOutdated();
    }

    protected void setGroupData(int groupPosition) {
        IMGroup imGroup = groupList.get(groupPosition);
        String name = imGroup.getName();
        setGroupName(name);

        // The outdated marker is shown or hidden on every bind, so a recycled row never carries
        // the previous group's marker.
        if (imGroup.isClazzOutDated()) {
            showClazzOutdated();
        } else {
            hideClazzOutdated();
        }
    }

    protected void setChildData(int groupPosition, int childPosition) {
        IMMember imMember = groupList.get(groupPosition).getImMembers().get(childPosition);
        // Shows the member's small photo and display name; getIcon must not return null here.
        setIconAndName(imMember.getIcon().getMinPhoto(), imMember.getDisplayName());
    }


    public HashMap<String, Boolean> getIsSelected() {
        return isSelected;
    }

    public boolean isDisplayCheckBox() {
        return isDisplayCheckBox;
    }

    /**
     * Only rows bound after this call reflect the new setting.
     */
    public void setDisplayCheckBox(boolean isDisplayCheckBox) {
        this.isDisplayCheckBox = isDisplayCheckBox;
    }
}
