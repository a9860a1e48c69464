/*
 * Grid adapter that reuses GroupSettingGridViewAdapter's cell handling to show float teachers. The
 * item count and each cell's icon and name come from floatTeacherList, not from the list passed to
 * the parent constructor.
 */
package com.alvivel.axt.view;

import android.content.Context;

import com.alvivel.axt.im.view.GroupSettingGridViewAdapter;
import com.alvivel.axt.model.FloatTeacher;
import com.google.common.collect.Lists;

import java.util.List;

public class TeachingTeamGridViewAdapter extends GroupSettingGridViewAdapter {

    private List<FloatTeacher> floatTeacherList = Lists.newArrayList();


    public void setFloatTeacherList(List<FloatTeacher> floatTeacherList) {
        // The given list is stored as is, not copied, and must not be null, since getCount calls
        // size on it.
        this.floatTeacherList = floatTeacherList;
    }

    public TeachingTeamGridViewAdapter(Context context) {
        super(null, context);
    }

    @Override
    public int getCount() {
        return floatTeacherList.size();
    }

    @Override
    protected void setItemData(int i) {
        FloatTeacher floatTeacher = floatTeacherList.get(i);
        holder.setIcon(floatTeacher.getAvatarUrl());
        holder.setName(floatTeacher.getFullName());
    }
}
