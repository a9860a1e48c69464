/*
 * An expandable list adapter that shows classes as groups and their members as checkable children.
 * setData must run before the list asks for counts, because clazzList and getChosenInfo start out
 * null. Each time a child row is drawn, its checked state is worked out again from the
 * GetChosenInfo callback and written onto the MemberVO, so the selection lives with the caller and
 * not in the rows. Members already added get a disabled box and an added label. groupView and
 * childView hold the row being bound, and the private helpers read them.
 */
package com.alvivel.axt.activity.teacher.members;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.model.MemberVO;
import com.alvivel.axt.teacher.model.ClazzV2;

import java.util.List;
import java.util.Map;

public class TeacherClazzMembersExpandListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<ClazzV2> clazzList;
    private ContactGroupItemView groupView;
    private ContactChildItemView childView;
    private GetChosenInfo getChosenInfo;


    public void setData(List<ClazzV2> clazzList, Context context, GetChosenInfo getChosenInfo) {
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
        // A class with a null or empty member list shows no children, and the list never asks for
        // one.
        List<MemberVO> memberVOList = clazzList.get(groupPosition).getMemberVOList();
        if (CollectionUtil.isEmpty(memberVOList)) {
            return 0;
        } else {
            return memberVOList.size();
        }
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
        // Every id is 0 and hasStableIds is false, so the list has to rely on positions, not ids.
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

    // 获取group View
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        groupView = null;
        if (convertView == null) {
            groupView = new ContactGroupItemView(context);
            convertView = groupView;
            convertView.setTag(convertView);
        } else {
            groupView = (ContactGroupItemView) (convertView.getTag());
        }
        groupView.showBottomLine();
        setGroupViewByData(isExpanded, groupPosition);

        return convertView;
    }

    private void setGroupViewByData(boolean isExpanded, int groupPosition) {
        // The arrow's selected state follows isExpanded, which lets its drawable flip when the
        // group opens or closes.
        if (isExpanded) {
            groupView.arrow.setSelected(true);
        } else {
            groupView.arrow.setSelected(false);
        }
        ClazzV2 clazz = clazzList.get(groupPosition);
        String className = clazz.getDisplayName();
        groupView.setValueToView(className);
        // The else branch matters because a recycled header may still show the outdated mark from
        // another class.
        if (clazz.isClazzEnd()) {
            groupView.showClazzOutdated();
        } else {
            groupView.hideClazzOutdated();
        }
    }

    // 获取下面的child view
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        childView = null;
        if (convertView == null) {
            childView = new ContactChildItemView(context);
            convertView = childView;
            convertView.setTag(convertView);
        } else {
            childView = (ContactChildItemView) (convertView.getTag());
        }
        MemberVO memberVO = clazzList.get(groupPosition).getMemberVOList().get(childPosition);

        // A member counts as chosen if its teacher id is in the chosen list or its pid is a key of
        // the chosen-pid map; the map's values are not used. The result overwrites the MemberVO's
        // checked flag every time the row is drawn.
        if (getChosenInfo.getChosenTeacherIds().contains(memberVO.getTeacherId()) || getChosenInfo.getChosenPids().keySet().contains(memberVO.getPid())) {
            memberVO.setChecked(true);
            setBoxChecked();
        } else {
            memberVO.setChecked(false);
            setBoxUnChecked();
        }

        // The checkbox is shown on every child, so the only thing that changes per row is whether
        // it can be clicked.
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

    private void setChildViewByData(MemberVO memberVO) {
        childView.hideRightArrow();
        // An added member keeps the checked state set just above but can't toggle it, because the
        // box is disabled and given the disabled icon.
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
        // The avatar URL comes from getMinPhoto applied to the member's own avatar value.
        childView.setValueToView(memberVO.getMinPhoto(memberVO.getAvatar()), memberVO.getName());
    }


    // view是否可以选择
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports itself selectable, so the list sends child clicks for members
        // already added too.
        return true;
    }

    /**
     * Supplies the current selection. Both methods are called for each child row drawn, so they
     * must not return null.
     */
    public interface GetChosenInfo {
        List<String> getChosenTeacherIds();

        Map<String, String> getChosenPids();
    }
}
