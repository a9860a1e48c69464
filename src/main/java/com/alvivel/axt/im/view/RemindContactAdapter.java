/*
 * Renders group headers of the inherited expandable contact list as a SearchGroupItemView showing
 * only the group's name, reusing a recycled header through its tag.
 */
package com.alvivel.axt.im.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.axt.im.model.IMGroup;

public class RemindContactAdapter extends BaseContactExpandableListViewAdapter {

    protected SearchGroupItemView groupView;

    public RemindContactAdapter(Context context) {
        super(context);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        // groupView is shared with setGroupData, so it must point at the row being bound before
        // that call.
        groupView = null;

        if (null == convertView) {
            groupView = new SearchGroupItemView(mContext);
            convertView = groupView;

            convertView.setTag(groupView);
        } else {
            groupView = (SearchGroupItemView) convertView.getTag();
        }

        setGroupData(groupPosition);

        return convertView;
    }

    @Override
    protected void setGroupData(int groupPosition) {
        IMGroup imGroup = groupList.get(groupPosition);
        groupView.setSearchGroupName(imGroup.getName());
    }

    /**
     * Left empty, so headers get no expand-state change.
     */
    @Override
    protected void setGroupItemView(boolean isExpanded, int groupPosition) {
    }
}
