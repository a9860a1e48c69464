/*
 * Finds the course_list ListView in a ChooseCourseActivity's layout, stores it in the activity's
 * course_list field, and clears that field again on unbind.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ChooseCourseActivity_ViewBinding implements Unbinder {
    private ChooseCourseActivity target;

    public ChooseCourseActivity_ViewBinding(ChooseCourseActivity target) {
        // Roots the lookup at the decor view so the whole window is searched. The activity's
        // content view has to be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseCourseActivity_ViewBinding(ChooseCourseActivity target, View source) {
        this.target = target;

        target.course_list = Utils.findRequiredViewAsType(source, R.id.course_list, "field 'course_list'", ListView.class);
    }

    @Override
    public void unbind() {
        ChooseCourseActivity target = this.target;
        // A repeated unbind throws rather than clearing the field twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.course_list = null;
    }
}
