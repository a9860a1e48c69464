/*
 * Extends the teacher contact expandable list adapter for forwarding; it marks given ids as
 * selected and, for the parent client, restyles the group headers.
 */
package com.alvivel.axt.im.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.axt.AxtApplication;

import java.util.List;

public class ForwardContactAdapter extends TeacherContactExpandableListViewAdapter {


    public ForwardContactAdapter(Context context) {
        super(context);
    }

    /**
     * Both lists must be non-null. Each id is put with true into the same getIsSelected store, so
     * teacher and student ids share keys, and nothing here clears earlier selections.
     */
    public void setSelectedData(List<String> selectedTeacherIds, List<String> selectedStudentIds) {
        for (String selectId : selectedTeacherIds) {
            getIsSelected().put(selectId, true);
        }
        for (String selectId : selectedStudentIds) {
            getIsSelected().put(selectId, true);
        }
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The parent adapter builds the group view first; only then, for the parent client, do
        // hideArrow and setHeaderLineHeight adjust it.
        View groupView = super.getGroupView(groupPosition, isExpanded, convertView, parent);
        if(AxtApplication.isParentClient()){
            hideArrow();
            setHeaderLineHeight();
        }
        return groupView;
    }

}
