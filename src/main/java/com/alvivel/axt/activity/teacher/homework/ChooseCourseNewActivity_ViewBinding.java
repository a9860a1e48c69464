/*
 * Finds the course_list ListView in a ChooseCourseNewActivity's layout, assigns it to the
 * activity, and sets that field back to null when unbind is called.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ChooseCourseNewActivity_ViewBinding implements Unbinder {
    private ChooseCourseNewActivity target;

    public ChooseCourseNewActivity_ViewBinding(ChooseCourseNewActivity target) {
        // Searches from the window's decor view, so the layout must already be inflated into the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseCourseNewActivity_ViewBinding(ChooseCourseNewActivity target, View source) {
        this.target = target;

        target.course_list = Utils.findRequiredViewAsType(source, R.id.course_list, "field 'course_list'", ListView.class);
    }

    @Override
    public void unbind() {
        ChooseCourseNewActivity target = this.target;
        // Throws when called after the bindings have already been cleared once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.course_list = null;
    }
}
