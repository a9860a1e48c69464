/*
 * Binds the views of MyChildrenActivity's layout to its fields and wires three click handlers to
 * its methods. inject first runs MainFrameActivity's binding on the same target, then looks up
 * each id through the finder, casts the view and assigns the matching field. reset undoes this in
 * the same parent-first order by nulling every field it set. Every lookup here is required: a
 * missing id throws IllegalStateException naming the field.
 */
package com.alvivel.axt.activity.parent.my;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;
import com.alvivel.axt.view.ViewForAvatarWithLeftRightText;
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;

public class MyChildrenActivity$$ViewInjector {
    /**
     * The finder hides how ids are resolved against source, so the same code works whatever source
     * is. Lookups run in order, and a failure stops binding part way, leaving fields bound before
     * it set and the rest unset.
     */
    public static void inject(ButterKnife.Finder finder, final MyChildrenActivity target, Object source) {
        // Inherited fields from MainFrameActivity are bound before this class's own fields.
        MainFrameActivity$$ViewInjector.inject(finder, target, source);
        // One local is reused for every lookup; each block reassigns it before casting.
        View view;
        view = finder.findById(source, R.id.child_avatar_list);
        // None of these views is marked optional, so any missing id aborts the whole injection
        // instead of leaving a null field.
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                "2131230921" + "' for field 'childHorizonScrollView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.childHorizonScrollView = (RecyclerView) view;
        view = finder.findById(source, R.id.avatar_with_student_info);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                "2131230814" + "' for field 'avatarWithStudentInfo' and method 'clickToStudentInfo' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.avatarWithStudentInfo = (ViewForAvatarWithLeftRightText) view;
        // The listener captures the final target and passes the clicked view on to
        // clickToStudentInfo.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.clickToStudentInfo(p0);
            }
        });
        view = finder.findById(source, R.id.clazz_list);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                "2131230982" + "' for field 'clazzListLayout' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.clazzListLayout = (LinearLayout) view;
        view = finder.findById(source, R.id.add_clazz_layout);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                "2131230769" + "' for field 'addClazzLayout' and method 'setAddClazzLayout' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.addClazzLayout = (LinearLayout) view;
        // setAddClazzLayout takes no arguments, so the clicked view is dropped here.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.setAddClazzLayout();
            }
        });
        view = finder.findById(source, R.id.game_control);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                "2131231266" + "' for field 'gameControl' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.gameControl = (ViewDisplayInfoClickable) view;
        view = finder.findById(source, R.id.add_on_visa_layouts);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                "2131230774" + "' for field 'addOnVisaLayouts' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.addOnVisaLayouts = (LinearLayout) view;
        view = finder.findById(source, R.id.delete_child);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                "2131231126" + "' for field 'deleteChild' and method 'deleteChild' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.deleteChild = (TextView) view;
        // The activity may later call setClickable(false) on this view, which stops these clicks
        // from reaching deleteChild.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.deleteChild();
            }
        });
    }

    /**
     * Mirrors inject: the parent's fields are cleared first, then each of this class's seven
     * fields is nulled so the activity no longer holds its views.
     */
    public static void reset(MyChildrenActivity target) {
        MainFrameActivity$$ViewInjector.reset(target);
        target.childHorizonScrollView = null;
        target.avatarWithStudentInfo = null;
        target.clazzListLayout = null;
        target.addClazzLayout = null;
        target.gameControl = null;
        target.addOnVisaLayouts = null;
        target.deleteChild = null;
    }
}
