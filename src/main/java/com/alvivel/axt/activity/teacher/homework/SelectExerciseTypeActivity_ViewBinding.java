/*
 * Binds a SelectExerciseTypeActivity's course selector, entry layout and two clickable layouts.
 * The exercise layout and the pronounce layout both call the same showExercise method with the
 * tapped view. The activity therefore has to tell them apart from that argument, for example by
 * comparing it with exerciseLayout or pronounceLayout. unbind nulls the four fields and detaches
 * both listeners.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.custom.clazz.SelectCourseView;

public class SelectExerciseTypeActivity_ViewBinding implements Unbinder {
    private SelectExerciseTypeActivity target;

    /**
     * Saved click sources for the exercise and pronounce layouts, used only by unbind to remove
     * their listeners.
     */
    private View view7f0904e1;
    private View view7f090b6f;

    public SelectExerciseTypeActivity_ViewBinding(SelectExerciseTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectExerciseTypeActivity_ViewBinding(final SelectExerciseTypeActivity target, View source) {
        this.target = target;

        View view;
        target.courseView = Utils.findRequiredViewAsType(source, R.id.select_course_view, "field 'courseView'", SelectCourseView.class);
        view = Utils.findRequiredView(source, R.id.exercise_layout, "field 'exerciseLayout' and method 'showExercise'");
        // Stored as a plain View without a cast, so any view type under this id is accepted.
        target.exerciseLayout = view;
        view7f0904e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passing clickedView is what lets one handler serve both layouts.
                target.showExercise(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pronounce_layout, "field 'pronounceLayout' and method 'showExercise'");
        target.pronounceLayout = view;
        view7f090b6f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.showExercise(clickedView);
            }
        });
        target.chooseHomeworkTypeEntry = Utils.findRequiredViewAsType(source, R.id.choose_homework_type_entry, "field 'chooseHomeworkTypeEntry'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SelectExerciseTypeActivity target = this.target;
        if (target == null) {
            // Throws if bindings were already cleared, before any field is nulled.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.courseView = null;
        target.exerciseLayout = null;
        target.pronounceLayout = null;
        target.chooseHomeworkTypeEntry = null;

        // Removes both listeners, since the layouts could otherwise still invoke showExercise on a
        // released activity.
        view7f0904e1.setOnClickListener(null);
        view7f0904e1 = null;
        view7f090b6f.setOnClickListener(null);
        view7f090b6f = null;
    }
}
