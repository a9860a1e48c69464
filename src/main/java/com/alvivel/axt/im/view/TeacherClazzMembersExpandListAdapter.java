/*
 * Expandable list adapter that shows classes as groups and their members as child rows with
 * checkboxes. On every child bind, the check state is worked out again from GetChosenInfo's chosen
 * teacher ids and pids, then written into both the MemberVO and the checkbox. setData must run
 * before the list asks for counts. The fields groupView and childView hold the row currently being
 * bound, and the private helpers act on them. Those helpers therefore only work inside
 * getGroupView or getChildView, after the field has been set.
 */
package com.alvivel.axt.im.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.alvivel.axt.R;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.MemberVO;

import java.util.List;

public class TeacherClazzMembersExpandListAdapter extends BaseExpandableListAdapter {

    private Context context;

    private List<Clazz> clazzList;

    /**
     * These are not per-row state. Each one is overwritten on every bind call and only points at
     * the row bound most recently.
     */
    private ContactGroupItemView groupView;
    private ContactChildItemView childView;

    private GetChosenInfo getChosenInfo;

    public void setData(List<Clazz> clazzList, Context context, GetChosenInfo getChosenInfo) {
        this.clazzList = clazzList;
        this.context = context;
        this.getChosenInfo = getChosenInfo;
    }

    @Override
    public int getGroupCount() {
        return clazzList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // This assumes every Clazz has a non-null member list; a null list throws here.
        return clazzList.get(groupPosition).getMemberVOList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return clazzList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return clazzList.get(groupPosition).getMemberVOList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are always 0 and hasStableIds is false, so the list cannot tell rows apart by id.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // A recycled row reuses the ContactGroupItemView stored as the tag of convertView, which
        // keeps the view lookup out of each bind.
        groupView = null;
        if (convertView == null) {
            groupView = new ContactGroupItemView(context);
            convertView = groupView;
            convertView.setTag(groupView);
        } else {
            groupView = (ContactGroupItemView) convertView.getTag();
        }
        groupView.showBottomLine();
        setGroupViewByData(isExpanded, groupPosition);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {

        childView = null;
        if (convertView == null) {
            childView = new ContactChildItemView(context);
            convertView = childView;
            convertView.setTag(childView);
        } else {
            childView = (ContactChildItemView) convertView.getTag();
        }
        MemberVO memberVO = (MemberVO) getChild(groupPosition, childPosition);
        // A member counts as chosen if its teacher id is among the chosen teacher ids or its pid
        // is among the chosen pids. For example, a member with teacherId t1 and pid p9, with
        // chosen teacher ids [t1] and no chosen pids, is checked.
        if (getChosenInfo.getChosenTeacherIds().contains(memberVO.getTeacherId()) || (getChosenInfo.getChosenPids().contains(memberVO.getPid()))) {
            // Writing the state back into the model lets other code that reads MemberVO.isChecked
            // see what the checkbox shows.
            memberVO.setChecked(true);
            setBoxChecked();
        } else {
            memberVO.setChecked(false);
            setBoxUnChecked();
        }
        childView.showSelectCheckBox();
        setChildViewByData(memberVO);
        return convertView;
    }

    private void setBoxChecked() {
        childView.getSelectCheckBox().setChecked(true);
    }

    private void setBoxUnChecked() {
        childView.getSelectCheckBox().setChecked(false);
    }


    private void setGroupViewByData(boolean isExpanded, int groupPosition) {
        if (isExpanded) {
            groupView.arrow.setSelected(true);
        } else {
            groupView.arrow.setSelected(false);
        }
        Clazz clazz = clazzList.get(groupPosition);
        groupView.setValueToView(clazz.getDisplayName());
        if (clazz.isClazzEnd()) {
            groupView.showClazzOutdated();
        } else {
            groupView.hideClazzOutdated();
        }
    }

    private void setChildViewByData(MemberVO memberVO) {
        childView.hideRightArrow();
        // Members already added get the disabled checkbox icon, cannot be toggled and show the
        // added label. Their checked state from above is still applied.
        if (memberVO.isAdded()) {
            childView.getSelectCheckBox().setButtonDrawable(R.drawable.icon_checkbox_disable);
            childView.getSelectCheckBox().setEnabled(false);
            childView.setAdded(context.getString(R.string.added));
        } else {
            childView.getSelectCheckBox().setButtonDrawable(R.drawable.record_attend_checkbox);
            childView.getSelectCheckBox().setEnabled(true);
            childView.setNotAdded();
        }
        childView.showBottomLine();
        childView.setValueToView(memberVO.getMinPhoto(memberVO.getAvatar()), memberVO.getName());
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The adapter queries this interface on every child bind, so a change in the selection shows
     * up on the next redraw.
     */
    public interface GetChosenInfo {
        List<String> getChosenTeacherIds();

        List<String> getChosenPids();
    }
}
