/*
 * Extends the confirm-assign binding for a HomeworkPublishOnTimeDetailActivity and adds one click
 * handler on the title bar's right layout, which calls deleteHomework. The superclass binds all
 * shared fields first. unbind removes this handler and then delegates to the superclass.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class HomeworkPublishOnTimeDetailActivity_ViewBinding extends ConfirmClazzHomeworkAssignActivity_ViewBinding {
    /**
     * Shadows the superclass's private target field, so each class tracks its own unbind state.
     */
    private HomeworkPublishOnTimeDetailActivity target;

    private View view7f090792;

    public HomeworkPublishOnTimeDetailActivity_ViewBinding(HomeworkPublishOnTimeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeworkPublishOnTimeDetailActivity_ViewBinding(final HomeworkPublishOnTimeDetailActivity target, View source) {
        // Must run first so that the inherited fields and listeners are bound before this handler
        // is added.
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.lib_title_right_layout, "method 'deleteHomework'");
        view7f090792 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.deleteHomework();
            }
        });
    }

    @Override
    public void unbind() {
        // A repeated unbind throws here, before super.unbind is reached.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        view7f090792.setOnClickListener(null);
        view7f090792 = null;

        // Called last, so the inherited fields and listeners are cleared after this class's own
        // listener is removed.
        super.unbind();
    }
}
