package com.alvivel.axt.im.view;

import android.content.Context;

/**
 * Teacher's contact list: one header per class group (marked when the class is outdated), the
 * group entry and its members under it.
 */
public class TeacherContactExpandableListViewAdapter extends BaseContactExpandableListViewAdapter {

    public TeacherContactExpandableListViewAdapter(Context context) {
        super(context);
    }
}
