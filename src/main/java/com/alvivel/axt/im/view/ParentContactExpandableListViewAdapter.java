package com.alvivel.axt.im.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Parent's contact list: every group is always expanded (headers do not fold), so headers show
 * no arrow.
 */
public class ParentContactExpandableListViewAdapter extends BaseContactExpandableListViewAdapter {

    public ParentContactExpandableListViewAdapter(Context context) {
        super(context);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = super.getGroupView(groupPosition, isExpanded, convertView, parent);
        hideArrow();
        return view;
    }
}
