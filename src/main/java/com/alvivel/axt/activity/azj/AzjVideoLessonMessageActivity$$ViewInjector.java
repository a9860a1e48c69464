/*
 * Binds the lesson-message recycler onto AzjVideoLessonMessageActivity after the MainFrameActivity
 * views, and throws IllegalStateException if the layout lacks it; reset clears the base views and
 * then the field.
 */
package com.alvivel.axt.activity.azj;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;

public class AzjVideoLessonMessageActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final AzjVideoLessonMessageActivity target, Object source) {
        MainFrameActivity$$ViewInjector.inject(finder, target, source);
        View view;
        // Without this view the screen cannot start, since onCreate uses mRecyclerView directly.
        view = finder.findById(source, R.id.lesson_inform_recyclerview);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131231416" + "' for field 'mRecyclerView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mRecyclerView = (RecyclerView) view;
    }

    public static void reset(AzjVideoLessonMessageActivity target) {
        MainFrameActivity$$ViewInjector.reset(target);
        target.mRecyclerView = null;
    }

}
