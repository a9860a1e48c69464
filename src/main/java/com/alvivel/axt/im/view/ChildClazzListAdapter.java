/*
 * Lists a student's classes, with each row showing the class icon and display name. Tapping a row
 * opens ParentReportActivity with that class and the student. setData must be called before the
 * list asks for a count.
 */
package com.alvivel.axt.im.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.axt.activity.parent.report.ChildClazzListActivity;
import com.alvivel.axt.activity.parent.report.ParentReportActivity;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.view.ViewForAvatarWithLeftRightText;

import java.util.List;

public class ChildClazzListAdapter extends BaseAdapter {

    List<Clazz> clazzList;
    Student currentStudent;
    Context context;

    public ChildClazzListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Clazz> clazzList, Student currentStudent) {
        this.clazzList = clazzList;
        this.currentStudent = currentStudent;
    }

    @Override
    public int getCount() {
        return clazzList.size();
    }

    @Override
    public Object getItem(int position) {
        return clazzList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewForAvatarWithLeftRightText holderView  = null;
        if(convertView == null) {
            convertView = new ViewForAvatarWithLeftRightText(context);
            holderView = (ViewForAvatarWithLeftRightText)convertView;
            // The row view is stored as its own tag, so a recycled convertView gives back the same
            // holder.
            convertView.setTag(holderView);
        } else {
            holderView = (ViewForAvatarWithLeftRightText)convertView.getTag();
        }
        final Clazz clazz = clazzList.get(position);
        // The last row passes false as the third argument and all others pass true; with three
        // classes, rows 0 and 1 get true and row 2 gets false.
        if(position == clazzList.size()-1) {
            holderView.setValueToView(clazz.getMinPhoto(clazz.getIconUrl()), clazz.getDisplayName(), false);
        } else {
            holderView.setValueToView(clazz.getMinPhoto(clazz.getIconUrl()), clazz.getDisplayName(), true);
        }

        // The listener is replaced on each bind and captures this position's class, so a recycled
        // row opens the class it now shows.
        holderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("KEY_CLAZZ", clazz);
                bundle.putSerializable("KEY_STUDENT", currentStudent);
                // The context must be a ChildClazzListActivity or the cast throws; the class and
                // student go under KEY_CLAZZ and KEY_STUDENT with request code 1.
                ActivityUtil.jump((ChildClazzListActivity) context, ParentReportActivity.class, 1, bundle);
            }
        });
        return convertView;
    }
}
