/*
 * Binds the list screen's radio group, recycler and empty-state views onto
 * AzjVideoLessonListActivity, and hooks its title button. inject runs the MainFrameActivity binder
 * first. It then resolves each id through the Finder, throws IllegalStateException when a required
 * view is absent, and casts the view to the field's type. The title's right-hand layout is not
 * stored; it only gets a click listener that forwards to OnClickTitleRightLayout. reset runs the
 * base reset and nulls the five fields.
 */
package com.alvivel.axt.activity.azj;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;

public class AzjVideoLessonListActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final AzjVideoLessonListActivity target, Object source) {
        // Base views are bound first, so the subclass fields are set on top of a fully bound
        // MainFrameActivity.
        MainFrameActivity$$ViewInjector.inject(finder, target, source);
        View view;
        view = finder.findById(source, R.id.start_and_end_radio_group);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131231893" + "' for field 'mRadioGroup' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mRadioGroup = (RadioGroup) view;
        view = finder.findById(source, R.id.video_foreign_teacher_recycler_view);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131232225" + "' for field 'mRecyclerView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mRecyclerView = (RecyclerView) view;
        // The no-data layout and its image and text are bound together; the activity swaps between
        // them and the recycler whenever a tab's list is empty.
        view = finder.findById(source, R.id.no_data_ln);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131231545" + "' for field 'mNoDataLn' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mNoDataLn = (LinearLayout) view;
        view = finder.findById(source, R.id.default_image);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131231122" + "' for field 'mDefaultImage' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mDefaultImage = (ImageView) view;
        view = finder.findById(source, R.id.default_text);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131231123" + "' for field 'mDefaultText' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mDefaultText = (TextView) view;
        // This view belongs to the base title bar, yet it is looked up here so the click handler
        // declared with @OnClick on the activity can be attached.
        view = finder.findById(source, R.id.lib_title_right_layout);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131231436" + "' for method 'OnClickTitleRightLayout' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The listener keeps the final target and calls it on every click; reset does not remove
        // it.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.OnClickTitleRightLayout();
                    }
                });
    }

    public static void reset(AzjVideoLessonListActivity target) {
        MainFrameActivity$$ViewInjector.reset(target);
        target.mRadioGroup = null;
        target.mRecyclerView = null;
        target.mNoDataLn = null;
        target.mDefaultImage = null;
        target.mDefaultText = null;
    }

}
